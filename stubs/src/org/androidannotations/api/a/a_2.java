package org.androidannotations.api.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Stand-in for the annotations runtime's activity intent builder: a holds the start options, b
 * the context and c the intent; a() starts the activity with no request code.
 */
public abstract class a_2<I extends a_2<I>> {
    protected Bundle a;
    protected final Context b;
    protected final Intent c;

    public a_2(Context context, Class<?> activityClass) {
        b = context;
        c = new Intent(context, activityClass);
    }

    public void a() {
        a(-1);
    }

    public abstract void a(int requestCode);

    @SuppressWarnings("unchecked")
    public I a(String name, int value) {
        c.putExtra(name, value);
        return (I) this;
    }

    @SuppressWarnings("unchecked")
    public I a(String name, Serializable value) {
        c.putExtra(name, value);
        return (I) this;
    }
}
