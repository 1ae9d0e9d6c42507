package com.lordenor.ewm.ui.set;

import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

/**
 * Fills SetActivity's injected fields: the API client, dialog helper and toaster.
 */
public final class SetActivityInjector implements c.a_2 {
    private final c.a_2<BaseActivity> baseInjector;
    private final javax.a.a_2<ApiClient> shopApiProvider;
    private final javax.a.a_2<DialogHelper> dialogHelperProvider;
    private final javax.a.a_2<ToastUtil> toasterProvider;

    @Override
    public void injectMembers(Object instance) {
        inject((SetActivity) instance);
    }

    public SetActivityInjector(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ApiClient> shopApiProvider, javax.a.a_2<DialogHelper> dialogHelperProvider, javax.a.a_2<ToastUtil> toasterProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider fails
        // later, inside inject.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert shopApiProvider != null;
        this.shopApiProvider = shopApiProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
    }

    public void inject(SetActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected before this class's own fields.
            this.baseInjector.injectMembers(instance);
            // Each field receives whatever its provider returns at the moment inject is called.
            instance.shopApi = this.shopApiProvider.b();
            instance.dialogHelper = this.dialogHelperProvider.b();
            instance.toaster = this.toasterProvider.b();
        }
    }

    public static c.a_2<SetActivity> create(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ApiClient> shopApiProvider, javax.a.a_2<DialogHelper> dialogHelperProvider, javax.a.a_2<ToastUtil> toasterProvider) {
        return new SetActivityInjector(baseInjector, shopApiProvider, dialogHelperProvider, toasterProvider);
    }
}
