/*
 * Drives the shop promotion result screen under Robolectric with native graphics, reaching it as a
 * user does: create() picks a template on the shop screen, taps create and builds the result
 * activity from the Intent that tap started. The tests read pixels and QR text off its bitmaps.
 * They then check what tapping save and close leaves behind: the JPEG, the toasts and the paths
 * ShadowGallery recorded.
 */
package com.lordenor.ewm.ui;

import static com.lordenor.ewm.Screens.qrText;
import static com.lordenor.ewm.Screens.settle;
import static com.lordenor.ewm.Screens.started;
import static com.lordenor.ewm.Screens.string;
import static com.lordenor.ewm.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.ShadowGallery;
import com.lordenor.ewm.helper.FileStorage;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.ui.shop.ShopPromotionActivity_;
import com.lordenor.ewm.ui.shop.ShopPromotionResultActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGallery.class)
public class ShopResultScreenTest {

    /**
     * Only compared as text, since no server runs in this test, though the value has the host,
     * port and /s/N form that AppServer.shorten hands out.
     */
    private static final String SHORT_LINK = "http://127.0.0.1:18080/s/1";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void saveShop() {
        // ShopScreenTest shows create staying disabled until a short link is saved, so this has to
        // come before create().
        new ConfigStore(app).shortUrl().put(SHORT_LINK);
        // inserted is static, so saves from an earlier test would otherwise count toward the size
        // checks here.
        ShadowGallery.inserted.clear();
    }

    /** Chooses the template on the shop screen and opens the result screen with "create". */
    private ShopPromotionResultActivity_ create(int template) {
        ShopPromotionActivity_ shop = Robolectric.buildActivity(ShopPromotionActivity_.class).setup().get();
        // Index 0, 1 and 2 click llTemplateRed, llTemplateBlack and llTemplateBlue; any other
        // index throws ArrayIndexOutOfBoundsException before anything is clicked.
        shop.findViewById(new int[] {R.id.llTemplateRed, R.id.llTemplateBlack, R.id.llTemplateBlue}[template])
                .performClick();
        shop.findViewById(R.id.btnCreate).performClick();
        // Building from the very Intent the tap started hands the result screen the chosen
        // template, which ShopScreenTest finds in the mTemplateType extra.
        Intent intent = started(shop);
        ShopPromotionResultActivity_ result = Robolectric.buildActivity(ShopPromotionResultActivity_.class, intent)
                .setup().get();
        settle();
        return result;
    }

    private static Bitmap picture(ShopPromotionResultActivity_ result, int id) {
        return ((BitmapDrawable) ((ImageView) result.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void templateWithQrCodeIsSavedOnce() throws Exception {
        ShopPromotionResultActivity_ result = create(2);
        // Template 2 was chosen, so the top-left pixel of the template picture must be that
        // template's colour; indexes 0 and 1 are checked in eachTemplateShowsItsPicture.
        assertEquals(0xFF1E88E5, picture(result, R.id.ivTemplate).getPixel(0, 0));
        assertEquals(SHORT_LINK, qrText(picture(result, R.id.ivQRCode)));

        result.findViewById(R.id.tvSavePic).performClick();
        settle();
        assertEquals(string(R.string.app_save_success), toast());
        File[] saved = new FileStorage().getSaveDir().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // Finding the link in the decoded JPEG shows the saved file includes the QR code, not just
        // the template picture.
        assertEquals(SHORT_LINK, qrText(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        assertEquals(saved[0].getAbsolutePath(), ShadowGallery.inserted.get(0));

        // Saved already: a later tap only toasts.
        result.findViewById(R.id.tvSavePic).performClick();
        settle();
        // One toast comes from the first save and one from this tap, so the count is two.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, new FileStorage().getSaveDir().listFiles().length);
        assertEquals(1, ShadowGallery.inserted.size());

        result.findViewById(R.id.ivClose).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void eachTemplateShowsItsPicture() {
        assertEquals(0xFFE53935, picture(create(0), R.id.ivTemplate).getPixel(0, 0));
        assertEquals(0xFF212121, picture(create(1), R.id.ivTemplate).getPixel(0, 0));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void closeButtonMovesDownToCentreTheContent() {
        // The QR code is in before the first layout, so no later change lays the screen out again.
        ActivityController<ShopPromotionResultActivity_> result =
                Robolectric.buildActivity(ShopPromotionResultActivity_.class).create().start().resume();
        settle();
        View close = result.visible().get().findViewById(R.id.ivClose);
        settle();
        // A positive top margin that equals the view's top means the margin alone places the close
        // button, and the 800dp height leaves room to push it down.
        int top = ((ViewGroup.MarginLayoutParams) close.getLayoutParams()).topMargin;
        assertTrue(top > 0);
        assertEquals(top, close.getTop());
    }

    @Test
    public void unwritableSaveFolderToastsFailure() throws Exception {
        File folder = new FileStorage().getSaveDir();
        // Replacing the save folder with a plain file of the same name leaves nowhere to write. If
        // the folder is absent, delete() returns false and that does no harm, but createNewFile
        // must succeed for the test to mean anything.
        folder.delete();
        assertTrue(folder.createNewFile());
        ShopPromotionResultActivity_ result = create(0);
        result.findViewById(R.id.tvSavePic).performClick();
        settle();
        assertEquals(string(R.string.app_save_failure), toast());
        // A failed save must not be reported to the gallery.
        assertTrue(ShadowGallery.inserted.isEmpty());
    }
}
