/*
 * Covers the settings screen where the shop link is entered. save() types a link into etContent,
 * taps btnSave and settles, so the check against AppServer and its toast or save have finished. A
 * link the server accepts is stored in ConfigStore with its short link and sharer, and the screen
 * closes. An empty field, an unreachable server or a link without shopId leaves the store empty. A
 * web link on the clipboard is offered in a dialog unless the field already holds it.
 */
package com.lordenor.ewm.ui;

import static com.lordenor.ewm.Screens.settle;
import static com.lordenor.ewm.Screens.string;
import static com.lordenor.ewm.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.ui.set.SetActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SetScreenTest {

    /**
     * Its shopId, 3721, is what the first test expects as the stored sharer.
     */
    private static final String SHOP_LINK = "https://shop.example.cn/index?shopId=3721";

    /**
     * Robolectric gives each test a fresh application and preferences, so every test starts with
     * nothing stored.
     */
    private final ConfigStore store = new ConfigStore(RuntimeEnvironment.getApplication());
    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private SetActivity_ save(String link) {
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        ((EditText) set.findViewById(R.id.etContent)).setText(link);
        set.findViewById(R.id.btnSave).performClick();
        // The check runs on an io thread; settle waits for it and for its result on the main
        // looper.
        settle();
        return set;
    }

    @Test
    public void checkedShopLinkIsSavedAndFillsTheField() throws Exception {
        server = new AppServer(1, "1.0");
        server.start();
        // The surrounding spaces are trimmed before the link is stored, as the stored value shows.
        SetActivity_ set = save(" " + SHOP_LINK + " ");
        assertEquals(string(R.string.app_save_success), toast());
        assertTrue(set.isFinishing());
        assertEquals(SHOP_LINK, store.url().get());
        // The short link points back at the local server.
        assertTrue(store.shortUrl().get().startsWith("http://127.0.0.1:18080/s/"));
        assertEquals("3721", store.sharer().get());

        // A new screen fills etContent from the stored link.
        SetActivity_ again = Robolectric.buildActivity(SetActivity_.class).setup().get();
        assertEquals(SHOP_LINK, ((EditText) again.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void refusedEmptyOrUnsentLinkIsNotSaved() throws Exception {
        // No server runs yet, so getting the empty-link hint rather than the network failure shows
        // the check happens before any request.
        save("");
        assertEquals(string(R.string.app_shop_promotion_link_empty_hint), toast());

        // A well-formed link with no server listening ends in the network failure hint.
        save(SHOP_LINK);
        assertEquals(string(R.string.app_net_failure_hint), toast());

        server = new AppServer(1, "1.0");
        server.start();
        SetActivity_ set = save("https://shop.example.cn/index");
        // A link without shopId is refused with this message; the screen stays open and nothing is
        // stored.
        assertEquals("不是店铺链接：链接中没有 shopId", toast());
        assertFalse(set.isFinishing());
        assertEquals("", store.url().get());

        // The toolbar's up arrow closes the screen.
        shadowOf(set).clickMenuItem(android.R.id.home);
        assertTrue(set.isFinishing());
    }

    @Test
    public void webLinkOnClipboardIsOffered() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Text without a scheme is not offered, so no dialog shows.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "shop.example.cn/index?shopId=1"));
        Robolectric.buildActivity(SetActivity_.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        clipboard.setPrimaryClip(ClipData.newPlainText("", SHOP_LINK));
        SetActivity_ set = Robolectric.buildActivity(SetActivity_.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting copies the clipboard link into the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(SHOP_LINK, ((EditText) set.findViewById(R.id.etContent)).getText().toString());

        // The field holds the clipboard's link: nothing is offered.
        ShadowAlertDialog.reset();
        // The stored link fills the field on setup and equals the clipboard's, so no offer is
        // made.
        store.url().put(SHOP_LINK);
        Robolectric.buildActivity(SetActivity_.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
