/*
 * Checks where ChannelManager gets its channel. It comes from a META-INF/channel_ entry in the
 * installed APK and is kept afterwards while the saved version matches. It is read again when
 * another version saved it, falling back to "tui" when the APK names none. install() writes a fake
 * APK zip, points the application's sourceDir at it, and clears ChannelManager's static channel by
 * reflection, so each step must look again.
 */
package com.lordenor.ewm.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an APK with the given entries and forgets the channel read so far. */
    private void install(String... entries) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        for (String entry : entries) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        zip.close();
        // getChannel reads the APK at sourceDir, so redirecting it swaps the installed package.
        app.getApplicationInfo().sourceDir = apk.getPath();
        Field channel = ChannelManager.class.getDeclaredField("channel");
        channel.setAccessible(true);
        // Without clearing it, the static field would keep the first channel for the rest of the
        // JVM run.
        channel.set(null, null);
    }

    @Test
    public void channelComesFromTheApkAndIsKeptPerVersion() throws Exception {
        install("classes.dex", "META-INF/channel_xiaomi");
        assertEquals("xiaomi", new ChannelManager().getChannel(app));

        install("classes.dex");
        // This APK has no channel entry, yet the first APK's channel returns: it comes from what
        // was saved for this version, since the static field was cleared.
        assertEquals("xiaomi", new ChannelManager().getChannel(app));

        // Saved by another version: read again, and the APK names none.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("channel_version_key", 7).commit();
        install("classes.dex");
        assertEquals("tui", new ChannelManager().getChannel(app));
    }
}
