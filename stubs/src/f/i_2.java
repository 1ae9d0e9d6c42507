package f;

import rx.Subscriber;

/** Stand-in for the stream library's subscriber f.i_2: an RxJava 1 Subscriber. */
public abstract class i_2<T> extends Subscriber<T> {
}
