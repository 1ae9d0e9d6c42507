/*
 * Drives the home screen through Robolectric as a user would. It is launched from the manifest's
 * launcher intent; its cards and settings icon start the other screens, and the toolbar's home
 * button opens a link or QqGroupDialog. Pressing back twice exits the process, and at launch the
 * screen asks the local AppServer for an upgrade. Tests that need the server create one with a
 * version code and name and start it, and the @After hook stops it so the next test can start its
 * own. settle() follows every action that starts a request, so the io-thread work and the
 * main-thread result have both run before asserting.
 */
package com.lordenor.ewm.ui;

import static com.lordenor.ewm.Screens.settle;
import static com.lordenor.ewm.Screens.started;
import static com.lordenor.ewm.Screens.string;
import static com.lordenor.ewm.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.service.UpgradeService;
import com.lordenor.ewm.ui.base.view.QqGroupDialog;
import com.lordenor.ewm.ui.set.SetActivity_;
import com.lordenor.ewm.ui.shop.ShopPromotionActivity_;
import com.lordenor.ewm.ui.single.SinglePromotionActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null in tests that start no server.
     */
    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the manifest's launcher activity, as a launcher does. */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        // Looking the activity up through the launch intent, rather than naming its class, also
        // tests that the manifest's launcher is the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> main = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before clicks.
        return Robolectric.buildActivity(main, launcher).setup();
    }

    @Test
    public void launcherOpensHomeScreen() throws Exception {
        ActivityController<Activity> controller = launch();
        Activity home = controller.get();
        assertEquals(string(R.string.app_name), ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon());
        // Nothing is stored in ConfigStore yet, which is why the tip shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvMainTip).getVisibility());

        home.findViewById(R.id.cvShopPromotion).performClick();
        // started() consumes the recorded intent, so each click is checked against its own intent,
        // not an earlier one.
        assertEquals(ShopPromotionActivity_.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.cvSinglePromotion).performClick();
        assertEquals(SinglePromotionActivity_.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.ivSet).performClick();
        assertEquals(SetActivity_.class.getName(), started(home).getComponent().getClassName());

        new ConfigStore(home).url().put("https://shop.example.cn/index?shopId=3721");
        // The tip is worked out again on resume, so pausing and resuming after storing a link
        // hides it.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.tvMainTip).getVisibility());
    }

    @Test
    public void homeButtonOpensQqGroupOrItsDialog() throws Exception {
        Activity home = launch().get();
        // With activity checking off, Robolectric records any started intent, so the mqqopensdkapi
        // link goes through and no dialog shows.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals("mqqopensdkapi", started(home).getData().getScheme());
        assertNull(ShadowDialog.getLatestDialog());

        // Nothing handles the link: the group dialog shows instead.
        shadowOf(app).checkActivities(true);
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, the case this click exercises.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QqGroupDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backOnceToastsAndBackAgainExits() throws Exception {
        Activity home = launch().get();
        SecurityManager previous = System.getSecurityManager();
        // The second back press calls System.exit. This manager turns that into a
        // SecurityException so the test JVM survives. checkPermission allows everything else,
        // including restoring the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(string(R.string.app_base_exit), toast());
            assertFalse(home.isFinishing());
            try {
                home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                fail("the process did not end");
            } catch (SecurityException e) {
                // Status 0, the exit code the screen passes to System.exit.
                assertEquals("exit 0", e.getMessage());
            }
            // The screen is finishing even though exit was stopped, so finish() ran before
            // System.exit.
            assertTrue(home.isFinishing());
        } finally {
            // Restored in finally, so a failed assertion still leaves later tests under the normal
            // manager.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void newerVersionOffersUpgradeThatDownloadsAndInstalls() throws Exception {
        // Version code 2, name 1.1, newer than the app's own code 1, which upgradeIgnoredOrAbsent
        // serves as "the app's own".
        server = new AppServer(2, "1.1");
        server.start();
        Activity home = launch().get();
        // The upgrade check starts at launch; settle waits for its request and the dialog posted
        // with the result.
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), download.getComponent().getClassName());
        assertEquals("1.1", download.getStringExtra("version"));
        assertEquals("http://127.0.0.1:18080/download/ewm-1.1.apk", download.getStringExtra("url"));

        // Robolectric does not run started services, so the test builds UpgradeService with the
        // captured intent itself. handleIntent then runs it on the test thread, making a real HTTP
        // download from the AppServer.
        Robolectric.buildIntentService(UpgradeService.class, download).create().handleIntent();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ewm_1.1.apk");
        // The file holds the bytes the server sent, "ewm 1.1", which shows the download came from
        // it.
        assertEquals("ewm 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // Robolectric keeps one shared record of started activities, so the application's shadow
        // sees the intent the service started.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Uri.fromFile gives a file: URI whose path is the absolute file path.
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void upgradeIgnoredOrAbsent() throws Exception {
        server = new AppServer(2, "1.1");
        server.start();
        launch();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button declines the upgrade.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        // The server's latest version is the app's own: no dialog.
        server.stop();
        // A fresh server whose version code, 1, is the app's own.
        server = new AppServer(1, "1.0");
        server.start();
        // Clears the dialog kept from the first launch, so the null check below sees only the
        // second launch.
        ShadowAlertDialog.reset();
        launch();
        // Waiting first matters: a check right after launch would pass even if a late dialog came
        // with the answer.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
