/*
 * Fills the dependency fields of a ShopPromotionResultActivity. inject first runs the BaseActivity
 * member injector on the same instance, then sets qrGenerator and toaster from their providers.
 * create builds the injector from these three sources. injectMembers takes an untyped object and
 * casts it, so passing any other type fails with ClassCastException.
 */
package com.lordenor.ewm.ui.shop;

import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopPromotionResultActivityInjector implements MembersInjector {
	private final MembersInjector<BaseActivity> baseInjector;
	private final Provider<QrImageSaver> saverProvider;
	private final Provider<ToastUtil> toasterProvider;

	@Override
	public void injectMembers(Object object) {
		inject((ShopPromotionResultActivity) object);
	}

	/**
	 * The asserts reject null sources only when Java assertions are enabled; otherwise a null
	 * provider is stored and fails later at get().
	 */
	public ShopPromotionResultActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<QrImageSaver> saverProvider, Provider<ToastUtil> toasterProvider) {
		assert baseInjector != null;
		this.baseInjector = baseInjector;
		assert saverProvider != null;
		this.saverProvider = saverProvider;
		assert toasterProvider != null;
		this.toasterProvider = toasterProvider;
	}

	public void inject(ShopPromotionResultActivity shopPromotionResultActivity) {
		if (shopPromotionResultActivity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited fields are filled before the subclass's own fields.
		baseInjector.injectMembers(shopPromotionResultActivity);
		shopPromotionResultActivity.qrGenerator = saverProvider.get();
		shopPromotionResultActivity.toaster = toasterProvider.get();
	}

	public static MembersInjector<ShopPromotionResultActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<QrImageSaver> saverProvider, Provider<ToastUtil> toasterProvider) {
		return new ShopPromotionResultActivityInjector(baseInjector, saverProvider, toasterProvider);
	}
}
