package com.lordenor.ewm;

import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application for the tests (it takes "Test" + the manifest's application class).
 * SoLoader finds no native library folder here, so it is put in test mode before App starts
 * Fresco; Fresco then starts again without native code and with a plain BitmapFactory decoder,
 * since Robolectric's BitmapFactory does not reuse bitmaps. Stream work is counted for
 * Screens.settle().
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Screens.trackStreams();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .experiment().setNativeCodeDisabled(true)
                .setImageDecoder(new ImageDecoder() {
                    @Override
                    public CloseableImage decode(EncodedImage image, int length, QualityInfo quality,
                            ImageDecodeOptions options) {
                        return new CloseableStaticBitmap(BitmapFactory.decodeStream(image.getInputStream()),
                                SimpleBitmapReleaser.getInstance(), quality, image.getRotationAngle());
                    }
                })
                .build());
    }
}
