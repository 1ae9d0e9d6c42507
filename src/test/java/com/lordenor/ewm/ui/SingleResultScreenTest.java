/*
 * Opens the single product result screen with the Intent that the single product screen starts
 * after a real lookup against AppServer. It then checks the product's texts, pictures and QR code,
 * saving and closing, and when the sold-type icon is shown. Each test starts its own server and
 * stops it afterwards.
 */
package com.lordenor.ewm.ui;

import static com.lordenor.ewm.Screens.qrText;
import static com.lordenor.ewm.Screens.settle;
import static com.lordenor.ewm.Screens.string;
import static com.lordenor.ewm.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lordenor.ewm.R;
import com.lordenor.ewm.ShadowGallery;
import com.lordenor.ewm.beans.ProductData;
import com.lordenor.ewm.helper.FileStorage;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.ui.single.SinglePromotionResultActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGallery.class)
public class SingleResultScreenTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // The lookups expect a found product. A sharer is stored first, and AppServer answers a
        // product request without a key with StateCode 3.
        new ConfigStore(RuntimeEnvironment.getApplication()).sharer().put("3721");
        ShadowGallery.inserted.clear();
        // The server binds the fixed port 18080, so stopServer must run after every test or the
        // next bind fails.
        server = new AppServer(1, "1.0");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Looks the product up on the single product screen and opens the result it leads to. */
    private static SinglePromotionResultActivity_ open(String productId) {
        // Going through SingleScreenTest.lookUp gives the result screen the ProductData the server
        // returned rather than one built here.
        SinglePromotionResultActivity_ result = Robolectric.buildActivity(SinglePromotionResultActivity_.class,
                SingleScreenTest.lookUp("https://shop.example.cn/item?productId=" + productId)).setup().get();
        settle();
        return result;
    }

    private static String text(SinglePromotionResultActivity_ result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void productWithPictureAndQrCodeIsSaved() throws Exception {
        SinglePromotionResultActivity_ result = open("1001");
        final SimpleDraweeView picture = (SimpleDraweeView) result.findViewById(R.id.ivProductPic);
        final SimpleDraweeView soldType = (SimpleDraweeView) result.findViewById(R.id.ivSoldType);
        // The drawee views load their pictures from the server's /img/ URLs asynchronously, so the
        // test waits until both report an image before reading anything.
        settle(() -> picture.getHierarchy().hasImage() && soldType.getHierarchy().hasImage());
        assertEquals("澳洲进口全脂高钙奶粉 1kg", text(result, R.id.tvProductName));
        assertEquals("售价：¥89.9", text(result, R.id.tvPrice));
        assertEquals("原价：¥129", text(result, R.id.tvOrigPrice));
        assertEquals("澳大利亚", text(result, R.id.tvOrigCountry));
        assertEquals("Devondale", text(result, R.id.tvProductBrand));
        assertEquals("杭州保税仓", text(result, R.id.tvWareHouse));
        ProductData product = (ProductData) result.getIntent().getSerializableExtra("mProductData");
        ImageView qrCode = (ImageView) result.findViewById(R.id.ivQRCode);
        // The QR code must hold the ShortUrl the server gave this product, which AppServer builds
        // by shortening the product link with the sharer appended.
        assertEquals(product.ShortUrl, qrText(((BitmapDrawable) qrCode.getDrawable()).getBitmap()));

        result.findViewById(R.id.tvSavePic).performClick();
        settle();
        assertEquals(string(R.string.app_save_success), toast());
        assertEquals(1, new FileStorage().getSaveDir().listFiles().length);
        assertEquals(1, ShadowGallery.inserted.size());
        result.findViewById(R.id.ivClose).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void soldTypeIconShowsOnlyForSelfOrCrossSale() {
        // Product 1002 is expected to carry a self or cross icon URL and 1003 neither; AppServer
        // sets at most one of IsSelf and IsCross.
        assertEquals(View.VISIBLE, open("1002").findViewById(R.id.ivSoldType).getVisibility());
        assertEquals(View.GONE, open("1003").findViewById(R.id.ivSoldType).getVisibility());
    }
}
