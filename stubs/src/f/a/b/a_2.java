package f.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the Android schedulers f.a.b.a_2: a() runs RxJava 1 work on the main thread by
 * posting it to the main looper.
 */
public final class a_2 {
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    private a_2() {
    }

    public static Scheduler a() {
        return MAIN_THREAD;
    }
}
