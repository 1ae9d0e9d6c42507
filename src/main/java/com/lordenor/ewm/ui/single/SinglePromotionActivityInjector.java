/*
 * Sets the injected fields of a SinglePromotionActivity. inject runs the BaseActivity injector
 * first, then assigns apiService, dialogHelper and toaster, calling each provider's get() once per
 * injection. settingsStore is not set here; SinglePromotionActivity_ creates it in initComponents.
 * A null activity throws NullPointerException before anything is assigned, and injectMembers casts
 * its untyped argument, so any other type fails with ClassCastException.
 */
package com.lordenor.ewm.ui.single;

import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePromotionActivityInjector implements MembersInjector {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ApiClient> apiProvider;
  private final Provider<DialogHelper> dialogProvider;
  private final Provider<ToastUtil> toasterProvider;

  @Override
  public void injectMembers(Object object) {
    inject((SinglePromotionActivity) object);
  }

  /**
   * The asserts reject null providers only when Java assertions are enabled.
   */
  public SinglePromotionActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<ApiClient> apiProvider, Provider<DialogHelper> dialogProvider, Provider<ToastUtil> toasterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  public void inject(SinglePromotionActivity singlePromotionActivity) {
    if (singlePromotionActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(singlePromotionActivity);
    singlePromotionActivity.apiService = apiProvider.get();
    singlePromotionActivity.dialogHelper = dialogProvider.get();
    singlePromotionActivity.toaster = toasterProvider.get();
  }

  /**
   * Static factory used in place of the constructor.
   */
  public static MembersInjector<SinglePromotionActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ApiClient> apiProvider, Provider<DialogHelper> dialogProvider, Provider<ToastUtil> toasterProvider) {
    return new SinglePromotionActivityInjector(baseInjector, apiProvider, dialogProvider, toasterProvider);
  }
}
