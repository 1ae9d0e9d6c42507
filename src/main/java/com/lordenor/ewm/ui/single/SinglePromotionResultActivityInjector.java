package com.lordenor.ewm.ui.single;

import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

/**
 * Sets toaster and imageHelper on a SinglePromotionResultActivity; productData comes from intent
 * extras instead.
 */
public final class SinglePromotionResultActivityInjector implements c.a_2 {
  private final c.a_2<BaseActivity> baseInjector;
  private final javax.a.a_2<ToastUtil> toasterProvider;
  private final javax.a.a_2<QrImageSaver> serviceProvider;

  @Override
  public void injectMembers(Object object) {
    // An object of any other type fails here with ClassCastException.
    inject((SinglePromotionResultActivity) object);
  }

  public SinglePromotionResultActivityInjector(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ToastUtil> toasterProvider, javax.a.a_2<QrImageSaver> serviceProvider) {
    // Asserts run only when Java assertions are enabled; otherwise a null provider is stored and
    // fails when inject runs.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public void inject(SinglePromotionResultActivity singlePromotionResultActivity) {
    if (singlePromotionResultActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity fields are injected before this class's own.
    baseInjector.injectMembers(singlePromotionResultActivity);
    singlePromotionResultActivity.toaster = toasterProvider.b();
    singlePromotionResultActivity.imageHelper = serviceProvider.b();
  }

  public static c.a_2<SinglePromotionResultActivity> create(c.a_2<BaseActivity> baseInjector, javax.a.a_2<ToastUtil> toasterProvider, javax.a.a_2<QrImageSaver> serviceProvider) {
    return new SinglePromotionResultActivityInjector(baseInjector, toasterProvider, serviceProvider);
  }
}
