package f.h;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** Stand-in for the stream library's schedulers f.h.a_2: b() is RxJava 1's io scheduler. */
public final class a_2 {
    private a_2() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
