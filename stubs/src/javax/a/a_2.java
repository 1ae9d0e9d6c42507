package javax.a;

/** Stand-in for the injection library's provider javax.a.a_2: b() gives an instance. */
public interface a_2<T> {
    T b();
}
