package com.lordenor.ewm;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application for the tests (it takes "Test" + the manifest's application class):
 * SoLoader finds no native library folder here, so it is put in test mode before App starts Fresco;
 * stream work is counted for Screens.settle().
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Screens.trackStreams();
        super.onCreate();
    }
}
