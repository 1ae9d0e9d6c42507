package c;

import dagger.MembersInjector;

/** Stand-in for the injection library's members injector c.a_2: Dagger's MembersInjector. */
public interface a_2<T> extends MembersInjector<T> {
}
