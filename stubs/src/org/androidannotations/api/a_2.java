package org.androidannotations.api;

import android.os.Build;

/** Stand-in for the annotations runtime's SDK check: a() is the running SDK level. */
public final class a_2 {
    private a_2() {
    }

    public static int a() {
        return Build.VERSION.SDK_INT;
    }
}
