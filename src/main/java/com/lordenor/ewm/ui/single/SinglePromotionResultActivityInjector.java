/*
 * Fills the injected fields of a SinglePromotionResultActivity. inject runs the BaseActivity
 * injector on the instance first, then sets toaster and imageHelper from their providers.
 * productData is not set here; SinglePromotionResultActivity_ reads it from the intent extras. A
 * null activity throws NullPointerException, and injectMembers casts its argument, so any other
 * type fails with ClassCastException.
 */
package com.lordenor.ewm.ui.single;

import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePromotionResultActivityInjector implements MembersInjector {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ToastUtil> toasterProvider;
  private final Provider<QrImageSaver> serviceProvider;

  @Override
  public void injectMembers(Object object) {
    inject((SinglePromotionResultActivity) object);
  }

  /**
   * The asserts check the providers for null only when Java assertions are enabled.
   */
  public SinglePromotionResultActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<ToastUtil> toasterProvider, Provider<QrImageSaver> serviceProvider) {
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
    baseInjector.injectMembers(singlePromotionResultActivity);
    singlePromotionResultActivity.toaster = toasterProvider.get();
    singlePromotionResultActivity.imageHelper = serviceProvider.get();
  }

  /**
   * Static factory used in place of the constructor.
   */
  public static MembersInjector<SinglePromotionResultActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ToastUtil> toasterProvider, Provider<QrImageSaver> serviceProvider) {
    return new SinglePromotionResultActivityInjector(baseInjector, toasterProvider, serviceProvider);
  }
}
