package com.lordenor.ewm;

import android.content.Context;

import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.FileStorage;
import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.QrImageSaverFactory;
import com.lordenor.ewm.helper.QrImageSaverInjector;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;
import com.lordenor.ewm.ui.main.MainActivity;
import com.lordenor.ewm.ui.main.MainActivityMembersInjector;
import com.lordenor.ewm.ui.set.SetActivity;
import com.lordenor.ewm.ui.set.SetActivityInjector;
import com.lordenor.ewm.ui.shop.ShopPromotionActivity;
import com.lordenor.ewm.ui.shop.ShopPromotionActivityInjector;
import com.lordenor.ewm.ui.shop.ShopPromotionResultActivity;
import com.lordenor.ewm.ui.shop.ShopPromotionResultActivityInjector;
import com.lordenor.ewm.ui.single.SinglePromotionActivity;
import com.lordenor.ewm.ui.single.SinglePromotionActivityInjector;
import com.lordenor.ewm.ui.single.SinglePromotionResultActivity;
import com.lordenor.ewm.ui.single.SinglePromotionResultActivityInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The application's one component: it makes the shared instances and injects each screen
 * through that screen's own injector.
 */
public class AppComponent {

    private final c.a_2<MainActivity> mainActivityInjector;
    private final c.a_2<SetActivity> setActivityInjector;
    private final c.a_2<ShopPromotionActivity> shopPromotionActivityInjector;
    private final c.a_2<ShopPromotionResultActivity> shopPromotionResultActivityInjector;
    private final c.a_2<SinglePromotionActivity> singlePromotionActivityInjector;
    private final c.a_2<SinglePromotionResultActivity> singlePromotionResultActivityInjector;

    public AppComponent(final Context context) {
        // BaseActivity has no injected members.
        c.a_2<BaseActivity> baseInjector = new c.a_2<BaseActivity>() {
            @Override
            public void injectMembers(BaseActivity instance) {
            }
        };
        javax.a.a_2<ApiClient> apiProvider = provider(new ApiClient(context));
        javax.a.a_2<ToastUtil> toasterProvider = provider(new ToastUtil(context));
        javax.a.a_2<DialogHelper> dialogHelperProvider = provider(new DialogHelper());
        final Factory<QrImageSaver> saverFactory = QrImageSaverFactory.create(
                QrImageSaverInjector.create(new Provider<FileStorage>() {
                    @Override
                    public FileStorage get() {
                        return new FileStorage();
                    }
                }),
                new Provider<Context>() {
                    @Override
                    public Context get() {
                        return context;
                    }
                });
        javax.a.a_2<QrImageSaver> saverProvider = new javax.a.a_2<QrImageSaver>() {
            @Override
            public QrImageSaver b() {
                return saverFactory.get();
            }
        };

        mainActivityInjector = MainActivityMembersInjector.create(baseInjector, apiProvider, toasterProvider);
        setActivityInjector = SetActivityInjector.create(baseInjector, apiProvider, dialogHelperProvider, toasterProvider);
        shopPromotionActivityInjector = ShopPromotionActivityInjector.create(baseInjector, toasterProvider);
        shopPromotionResultActivityInjector = ShopPromotionResultActivityInjector.create(baseInjector, saverProvider, toasterProvider);
        singlePromotionActivityInjector = SinglePromotionActivityInjector.create(baseInjector, apiProvider, dialogHelperProvider, toasterProvider);
        singlePromotionResultActivityInjector = SinglePromotionResultActivityInjector.create(baseInjector, toasterProvider, saverProvider);
    }

    private static <T> javax.a.a_2<T> provider(final T instance) {
        return new javax.a.a_2<T>() {
            @Override
            public T b() {
                return instance;
            }
        };
    }

    public void inject(MainActivity activity) {
        mainActivityInjector.injectMembers(activity);
    }

    public void inject(SetActivity activity) {
        setActivityInjector.injectMembers(activity);
    }

    public void inject(ShopPromotionActivity activity) {
        shopPromotionActivityInjector.injectMembers(activity);
    }

    public void inject(ShopPromotionResultActivity activity) {
        shopPromotionResultActivityInjector.injectMembers(activity);
    }

    public void inject(SinglePromotionActivity activity) {
        singlePromotionActivityInjector.injectMembers(activity);
    }

    public void inject(SinglePromotionResultActivity activity) {
        singlePromotionResultActivityInjector.injectMembers(activity);
    }
}
