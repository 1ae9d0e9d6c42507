package com.b.b;

import android.content.Context;

/** Stand-in for the analytics service com.b.b.b_2: c() would flush it before exit; it does nothing here. */
public class b_2 {
    public static void c(Context context) {
    }
}
