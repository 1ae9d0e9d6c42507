package f.c;

import rx.functions.Action1;

/** Stand-in for the stream library's action f.c.b_2: an RxJava 1 Action1. */
public interface b_2<T> extends Action1<T> {
}
