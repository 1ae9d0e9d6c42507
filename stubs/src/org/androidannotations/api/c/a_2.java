package org.androidannotations.api.c;

import android.view.View;

/** Stand-in for the annotations runtime's has-views: what views are looked up in. */
public interface a_2 {
    <T extends View> T findViewById(int id);
}
