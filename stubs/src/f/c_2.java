package f;

import f.c.b_2;
import f.c.f_2;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

/**
 * Stand-in for the stream library that the app calls under the name f.c_2: a thin wrapper that
 * hands every call on to an RxJava 1 Observable.
 */
public class c_2<T> {
    private final Observable<T> observable;

    private c_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** A stream of the one value. */
    public static <T> c_2<T> a(T value) {
        return new c_2<T>(Observable.just(value));
    }

    /** Subscribes on the scheduler. */
    public c_2<T> b(Scheduler scheduler) {
        return new c_2<T>(observable.subscribeOn(scheduler));
    }

    /** Delivers on the scheduler. */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<T>(observable.observeOn(scheduler));
    }

    /** Maps each value. */
    public <R> c_2<R> a(f_2<? super T, ? extends R> function) {
        return new c_2<R>(observable.map(function));
    }

    /** The same stream. */
    public c_2<T> b() {
        return this;
    }

    public Subscription a(b_2<? super T> onNext) {
        return observable.subscribe(onNext);
    }

    public Subscription b(i_2<? super T> subscriber) {
        return observable.subscribe(subscriber);
    }
}
