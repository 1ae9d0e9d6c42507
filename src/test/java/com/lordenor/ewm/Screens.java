package com.lordenor.ewm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;

/**
 * Test helpers. Every stream action is counted from when it is scheduled until it has run, so
 * settle() can wait for the io thread and idle the main looper until nothing is left to do.
 */
public final class Screens {

    private static final AtomicInteger scheduled = new AtomicInteger();

    private Screens() {
    }

    static void trackStreams() {
        scheduled.set(0);
        RxJavaHooks.setOnScheduleAction(action -> {
            scheduled.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    scheduled.decrementAndGet();
                }
            };
        });
    }

    /** Runs the main looper until no stream work is pending, for 10 s at most. */
    public static void settle() {
        settle(() -> true);
    }

    /** Runs the main looper until no stream work is pending and done says so, for 10 s at most. */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (scheduled.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("still waiting");
    }

    /** The text of the QR code in the picture. */
    public static String qrText(Bitmap picture) throws Exception {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        LuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The activity the given one started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
