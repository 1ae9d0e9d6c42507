package org.androidannotations.api.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the annotations runtime's view-changed notifier: listeners register on the current
 * notifier, which a(c_2) swaps; a(hasViews) tells them the content view is set.
 */
public class c_2 {
    private static c_2 current;

    private final List<b_2> listeners = new ArrayList<b_2>();

    /** Makes the notifier current and returns the one it replaces. */
    public static c_2 a(c_2 notifier) {
        c_2 previous = current;
        current = notifier;
        return previous;
    }

    public static void registerOnViewChangedListener(b_2 listener) {
        if (current != null) {
            current.listeners.add(listener);
        }
    }

    public void a(a_2 hasViews) {
        for (b_2 listener : listeners) {
            listener.a(hasViews);
        }
    }
}
