package com.lordenor.ewm.ui.main;

import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

/**
 * Sets upgradeApi and toaster on a MainActivity after the BaseActivity members are injected.
 */
public final class MainActivityMembersInjector
    implements c.a_2<MainActivity>
{

    private final c.a_2<BaseActivity> baseMembersInjector;
    private final javax.a.a_2<ApiClient> upgradeApiProvider;
    private final javax.a.a_2<ToastUtil> toasterProvider;

    public MainActivityMembersInjector(c.a_2<BaseActivity> baseMembersInjector, javax.a.a_2<ApiClient> upgradeApiProvider, javax.a.a_2<ToastUtil> toasterProvider) {
        // These checks run only when assertions are enabled; otherwise null providers are accepted
        // here and fail only at injection.
        assert(baseMembersInjector!= null);
        this.baseMembersInjector = baseMembersInjector;
        assert(upgradeApiProvider!= null);
        this.upgradeApiProvider = upgradeApiProvider;
        assert(toasterProvider!= null);
        this.toasterProvider = toasterProvider;
    }

    @Override
    public void injectMembers(MainActivity membersInjectionTarget) {
        if (membersInjectionTarget == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members first, so BaseActivity fields are set before the ones below.
        baseMembersInjector.injectMembers(membersInjectionTarget);
        // The providers are queried again on every injection.
        membersInjectionTarget.upgradeApi = upgradeApiProvider.b();
        membersInjectionTarget.toaster = toasterProvider.b();
    }

    public static c.a_2<MainActivity> create(c.a_2<BaseActivity> baseMembersInjector, javax.a.a_2<ApiClient> upgradeApiProvider, javax.a.a_2<ToastUtil> toasterProvider) {
        return new MainActivityMembersInjector(baseMembersInjector, upgradeApiProvider, toasterProvider);
    }

}
