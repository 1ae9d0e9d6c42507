/*
 * Dagger members injector for ShopPromotionActivity. It runs the BaseActivity injector and then
 * sets toaster from its provider; ShopPromotionActivity_ creates prefs instead.
 */
package com.lordenor.ewm.ui.shop;

import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopPromotionActivityInjector implements MembersInjector {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<ToastUtil> toasterProvider;

    @Override
    public void injectMembers(Object instance) {
        inject((ShopPromotionActivity) instance);
    }

    public ShopPromotionActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<ToastUtil> toasterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
    }

    /**
     * Rejects a null activity with NullPointerException; base injection runs first, so base
     * members are set before toaster.
     */
    public void inject(ShopPromotionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.toaster = this.toasterProvider.get();
        }
    }

    /**
     * Static factory wrapping the constructor with the same two arguments.
     */
    public static MembersInjector<ShopPromotionActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ToastUtil> toasterProvider) {
        return new ShopPromotionActivityInjector(baseInjector, toasterProvider);
    }
}
