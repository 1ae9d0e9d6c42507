/*
 * Tests the single product screen through lookUp, which types a link, taps create and returns the
 * Intent the screen started, or null when the screen only showed a toast. SingleResultScreenTest
 * shares lookUp. A server is started only by the tests that need an answer from it, and the order
 * of steps in unknownEmptyOrUnsentLinkOnlyToasts depends on that.
 */
package com.lordenor.ewm.ui;

import static com.lordenor.ewm.Screens.settle;
import static com.lordenor.ewm.Screens.started;
import static com.lordenor.ewm.Screens.string;
import static com.lordenor.ewm.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lordenor.ewm.R;
import com.lordenor.ewm.beans.ProductData;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.ui.single.SinglePromotionActivity_;
import com.lordenor.ewm.ui.single.SinglePromotionResultActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SingleScreenTest {

    static final String PRODUCT_LINK = "https://shop.example.cn/item?productId=1001";

    private AppServer server;

    @Before
    public void saveShop() {
        new ConfigStore(RuntimeEnvironment.getApplication()).sharer().put("3721");
    }

    @After
    public void stopServer() {
        // Only some tests start a server, and one starts it part way through, so it may still be
        // null here.
        if (server != null) {
            server.stop();
        }
    }

    static Intent lookUp(String link) {
        SinglePromotionActivity_ single = Robolectric.buildActivity(SinglePromotionActivity_.class).setup().get();
        ((EditText) single.findViewById(R.id.etContent)).setText(link);
        single.findViewById(R.id.btnCreate).performClick();
        settle();
        return started(single);
    }

    @Test
    public void foundProductOpensResultScreen() throws Exception {
        server = new AppServer(1, "1.0");
        server.start();
        Intent result = lookUp(PRODUCT_LINK);
        assertEquals(SinglePromotionResultActivity_.class.getName(), result.getComponent().getClassName());
        ProductData product = (ProductData) result.getSerializableExtra("mProductData");
        assertEquals("澳洲进口全脂高钙奶粉 1kg", product.Name);
        assertEquals("89.9", product.Price.toString());
        assertEquals("Devondale", product.Brand);
        // Product 1001 is expected to be a cross sale: AppServer fills IsCross and leaves IsSelf
        // out.
        assertNotNull(product.IsCross);
        assertNull(product.IsSelf);
    }

    @Test
    public void unknownEmptyOrUnsentLinkOnlyToasts() throws Exception {
        // No server runs yet, so the empty-link hint rather than a network failure shows the link
        // was turned away on the device.
        assertNull(lookUp(""));
        assertEquals(string(R.string.app_single_promotion_link_empty_hint), toast());

        // The server is still not started, so this lookup fails on the network.
        assertNull(lookUp(PRODUCT_LINK));
        assertEquals(string(R.string.app_net_failure_hint), toast());

        server = new AppServer(1, "1.0");
        server.start();
        assertNull(lookUp("https://shop.example.cn/item?productId=9999"));
        // The server's StateCode 2 message for an unknown product reaches the toast as sent.
        assertEquals("未找到该商品", toast());
    }

    @Test
    public void webLinkOnClipboardIsOffered() {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", PRODUCT_LINK));
        SinglePromotionActivity_ single = Robolectric.buildActivity(SinglePromotionActivity_.class).setup().get();
        // Setup finds a web link on the clipboard and offers it in a dialog; accepting copies the
        // link into the input.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(PRODUCT_LINK, ((EditText) single.findViewById(R.id.etContent)).getText().toString());
    }
}
