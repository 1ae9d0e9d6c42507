package com.a.a.a;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the channel reader com.a.a.a.g: the channel is the name of the installed APK's
 * entry META-INF/channel_NAME; with no such entry, or no readable APK, the default.
 */
public class g {
    private static final String PREFIX = "META-INF/channel_";

    public static String a(Context context, String defaultChannel) {
        ZipFile apk = null;
        try {
            apk = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException | RuntimeException e) {
            // no readable APK: the default
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignore) {
                }
            }
        }
        return defaultChannel;
    }
}
