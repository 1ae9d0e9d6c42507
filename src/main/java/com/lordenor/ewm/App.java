/*
 * When the process starts, initializes Fresco and then builds the one AppComponent that every
 * BaseActivity fetches through getComponent() to inject itself.
 */
package com.lordenor.ewm;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        component = new AppComponent(this);
    }

    public AppComponent getComponent() {
        return component;
    }
}
