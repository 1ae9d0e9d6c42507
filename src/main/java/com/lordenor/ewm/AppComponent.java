/*
 * Hand-wired dependency graph, built once when the application starts. The constructor creates one
 * ApiClient, one ToastUtil and one DialogHelper, wraps each as a constant provider, builds a
 * QrImageSaver factory, and makes one members injector per screen from these. Each inject overload
 * only forwards the activity to its injector. InstanceFactory hands back the same object on every
 * get(), so all screens share those three instances. The Context passed in is kept by them and by
 * the Context provider for the whole process, which is why App passes the Application itself.
 */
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

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The application's one component: it makes the shared instances and injects each screen
 * through that screen's own injector.
 */
public class AppComponent {

    /**
     * Built once in the constructor and reused for every inject call; final, so they are set
     * before any screen can call inject.
     */
    private final MembersInjector<MainActivity> mainActivityInjector;
    private final MembersInjector<SetActivity> setActivityInjector;
    private final MembersInjector<ShopPromotionActivity> shopPromotionActivityInjector;
    private final MembersInjector<ShopPromotionResultActivity> shopPromotionResultActivityInjector;
    private final MembersInjector<SinglePromotionActivity> singlePromotionActivityInjector;
    private final MembersInjector<SinglePromotionResultActivity> singlePromotionResultActivityInjector;

    public AppComponent(final Context context) {
        // BaseActivity has no injected members.
        MembersInjector<BaseActivity> baseInjector = new MembersInjector<BaseActivity>() {
            @Override
            public void injectMembers(BaseActivity instance) {
            }
        };
        // InstanceFactory returns this same instance on each get(), so every screen that takes an
        // ApiClient shares it; its constructor reads the server base URL from resources here, at
        // application start.
        Provider<ApiClient> apiProvider = InstanceFactory.create(new ApiClient(context));
        Provider<ToastUtil> toasterProvider = InstanceFactory.create(new ToastUtil(context));
        Provider<DialogHelper> dialogHelperProvider = InstanceFactory.create(new DialogHelper());
        // Unlike the three shared instances, the FileStorage provider below builds a new
        // FileStorage on each get(); FileStorage holds only a static constant, so this costs only
        // an allocation.
        Factory<QrImageSaver> saverProvider = QrImageSaverFactory.create(
                QrImageSaverInjector.create(new Provider<FileStorage>() {
                    @Override
                    public FileStorage get() {
                        return new FileStorage();
                    }
                }),
                new Provider<Context>() {
                    // Returns the constructor's context, captured as final so this anonymous class
                    // can use it.
                    @Override
                    public Context get() {
                        return context;
                    }
                });

        // Each injector takes baseInjector first, for BaseActivity's part, and then the providers
        // for that screen's own fields. A screen gets only the providers passed here. For example,
        // ShopPromotionActivity gets only the toaster.
        mainActivityInjector = MainActivityMembersInjector.create(baseInjector, apiProvider, toasterProvider);
        setActivityInjector = SetActivityInjector.create(baseInjector, apiProvider, dialogHelperProvider, toasterProvider);
        shopPromotionActivityInjector = ShopPromotionActivityInjector.create(baseInjector, toasterProvider);
        shopPromotionResultActivityInjector = ShopPromotionResultActivityInjector.create(baseInjector, saverProvider, toasterProvider);
        singlePromotionActivityInjector = SinglePromotionActivityInjector.create(baseInjector, apiProvider, dialogHelperProvider, toasterProvider);
        // Toaster comes before saver here, but saver before toaster for the shop result screen.
        // The two provider types differ, so the compiler checks each order against its create
        // method.
        singlePromotionResultActivityInjector = SinglePromotionResultActivityInjector.create(baseInjector, toasterProvider, saverProvider);
    }

    /**
     * Each screen's injectDependencies() calls these overloads, and BaseActivity.onCreate runs it.
     * The overload is chosen by the argument's static type, so each screen class needs its own.
     */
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
