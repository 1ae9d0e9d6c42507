package com.lordenor.ewm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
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
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                scheduled.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            scheduled.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    /** Runs the main looper until no stream work is pending, for 10 s at most. */
    public static void settle() {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (scheduled.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("stream work still pending");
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
