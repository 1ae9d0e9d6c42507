package f.c;

import rx.functions.Func1;

/** Stand-in for the stream library's function f.c.f_2: an RxJava 1 Func1. */
public interface f_2<T, R> extends Func1<T, R> {
}
