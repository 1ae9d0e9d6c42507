package com.lordenor.ewm.ui.shop;

import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

/**
 * Sets the injected fields of a ShopPromotionResultActivity.
 */
public final class ShopPromotionResultActivityInjector implements c.a_2 {
	private final c.a_2<BaseActivity> baseInjector;
	private final javax.a.a_2<QrImageSaver> saverProvider;
	private final javax.a.a_2<ToastUtil> toasterProvider;

	@Override
	public void injectMembers(Object object) {
		// An object of any other type fails here with ClassCastException.
		inject((ShopPromotionResultActivity) object);
	}

	public ShopPromotionResultActivityInjector(c.a_2<BaseActivity> baseInjector, javax.a.a_2<QrImageSaver> saverProvider, javax.a.a_2<ToastUtil> toasterProvider) {
		// These asserts only run when Java assertions are enabled; otherwise a null provider is
		// stored and fails when inject runs.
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
		// BaseActivity fields go first, then the fields this activity declares.
		baseInjector.injectMembers(shopPromotionResultActivity);
		shopPromotionResultActivity.qrGenerator = saverProvider.b();
		shopPromotionResultActivity.toaster = toasterProvider.b();
	}

	public static c.a_2<ShopPromotionResultActivity> create(c.a_2<BaseActivity> baseInjector, javax.a.a_2<QrImageSaver> saverProvider, javax.a.a_2<ToastUtil> toasterProvider) {
		return new ShopPromotionResultActivityInjector(baseInjector, saverProvider, toasterProvider);
	}
}
