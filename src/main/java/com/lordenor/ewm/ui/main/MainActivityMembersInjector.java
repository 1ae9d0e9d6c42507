/*
 * Dagger members injector that fills MainActivity's injected fields. It runs the BaseActivity
 * injector first, then sets upgradeApi and toaster from their providers, calling get() on each
 * injection. userSession is not set here because MainActivity_ creates it.
 */
package com.lordenor.ewm.ui.main;

import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector
    implements MembersInjector<MainActivity>
{

    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<ApiClient> upgradeApiProvider;
    private final Provider<ToastUtil> toasterProvider;

    public MainActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<ApiClient> upgradeApiProvider, Provider<ToastUtil> toasterProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider
        // surfaces as a NullPointerException inside injectMembers.
        assert(baseMembersInjector!= null);
        this.baseMembersInjector = baseMembersInjector;
        assert(upgradeApiProvider!= null);
        this.upgradeApiProvider = upgradeApiProvider;
        assert(toasterProvider!= null);
        this.toasterProvider = toasterProvider;
    }

    @Override
    public void injectMembers(MainActivity membersInjectionTarget) {
        // A null target is rejected before any provider is touched.
        if (membersInjectionTarget == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are filled before this class's own fields.
        baseMembersInjector.injectMembers(membersInjectionTarget);
        membersInjectionTarget.upgradeApi = upgradeApiProvider.get();
        membersInjectionTarget.toaster = toasterProvider.get();
    }

    public static MembersInjector<MainActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<ApiClient> upgradeApiProvider, Provider<ToastUtil> toasterProvider) {
        return new MainActivityMembersInjector(baseMembersInjector, upgradeApiProvider, toasterProvider);
    }

}
