package com.lordenor.ewm.ui.shop;

import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

/**
 * Fills ShopPromotionActivity's toaster after the base-class members.
 */
public final class ShopPromotionActivityInjector implements c.a_2 {
    private final c.a_2<BaseActivity> baseInjector;
    private final javax.a.a_2<ToastUtil> toasterProvider;

    @Override
    public void injectMembers(Object instance) {
        inject((ShopPromotionActivity) instance);
    }

    public ShopPromotionActivityInjector(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ToastUtil> toasterProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider fails later, inside
        // inject.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
    }

    public void inject(ShopPromotionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected before this class's own field.
            this.baseInjector.injectMembers(instance);
            instance.toaster = this.toasterProvider.b();
        }
    }

    public static c.a_2<ShopPromotionActivity> create(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ToastUtil> toasterProvider) {
        return new ShopPromotionActivityInjector(baseInjector, toasterProvider);
    }
}
