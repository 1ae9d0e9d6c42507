/*
 * Dagger members injector for SetActivity. It runs the BaseActivity injector first, then fills
 * shopApi, dialogHelper and toaster from their providers; prefs is left for SetActivity_ to
 * create.
 */
package com.lordenor.ewm.ui.set;

import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivityInjector implements MembersInjector {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<ApiClient> shopApiProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<ToastUtil> toasterProvider;

    @Override
    public void injectMembers(Object instance) {
        inject((SetActivity) instance);
    }

    /**
     * The null checks are plain asserts, so they only run when assertions are enabled.
     */
    public SetActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<ApiClient> shopApiProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ToastUtil> toasterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert shopApiProvider != null;
        this.shopApiProvider = shopApiProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
    }

    /**
     * A null activity is rejected with NullPointerException before anything is set. Each
     * provider's get is called once per injection, so whether instances are shared depends on the
     * provider.
     */
    public void inject(SetActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.shopApi = this.shopApiProvider.get();
            instance.dialogHelper = this.dialogHelperProvider.get();
            instance.toaster = this.toasterProvider.get();
        }
    }

    /**
     * Static factory that wraps the constructor with the same four arguments.
     */
    public static MembersInjector<SetActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ApiClient> shopApiProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ToastUtil> toasterProvider) {
        return new SetActivityInjector(baseInjector, shopApiProvider, dialogHelperProvider, toasterProvider);
    }
}
