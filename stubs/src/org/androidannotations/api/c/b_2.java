package org.androidannotations.api.c;

/** Stand-in for the annotations runtime's view-changed listener: a() binds the views. */
public interface b_2 {
    void a(a_2 hasViews);
}
