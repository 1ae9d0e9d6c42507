package com.lordenor.ewm.ui.single;

import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

/**
 * Sets the injected fields of a SinglePromotionActivity. settingsStore is not among them; it is
 * created in SinglePromotionActivity_.
 */
public final class SinglePromotionActivityInjector implements c.a_2 {
  private final c.a_2<BaseActivity> baseInjector;
  private final javax.a.a_2<ApiClient> apiProvider;
  private final javax.a.a_2<DialogHelper> dialogProvider;
  private final javax.a.a_2<ToastUtil> toasterProvider;

  @Override
  public void injectMembers(Object object) {
    // An object of any other type fails here with ClassCastException.
    inject((SinglePromotionActivity) object);
  }

  public SinglePromotionActivityInjector(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ApiClient> apiProvider, javax.a.a_2<DialogHelper> dialogProvider, javax.a.a_2<ToastUtil> toasterProvider) {
    // Asserts run only when Java assertions are enabled; otherwise a null provider is stored and
    // fails when inject runs.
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
    // BaseActivity fields go first, then the three declared here.
    baseInjector.injectMembers(singlePromotionActivity);
    singlePromotionActivity.apiService = apiProvider.b();
    singlePromotionActivity.dialogHelper = dialogProvider.b();
    singlePromotionActivity.toaster = toasterProvider.b();
  }

  public static c.a_2<SinglePromotionActivity> create(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ApiClient> apiProvider, javax.a.a_2<DialogHelper> dialogProvider, javax.a.a_2<ToastUtil> toasterProvider) {
    return new SinglePromotionActivityInjector(baseInjector, apiProvider, dialogProvider, toasterProvider);
  }
}
