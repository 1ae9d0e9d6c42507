/*
 * Main screen of the app. It sets up a toolbar whose home button opens an external link, with
 * QqGroupDialog as the fallback, and hides a tip once a URL is stored. It also checks for an
 * upgrade and offers to start UpgradeService, opens the shop, single and settings screens, and
 * exits on a double back press. Its fields are filled from outside: upgradeApi and toaster by
 * MainActivityMembersInjector, and userSession and the views by MainActivity_. MainActivity_ calls
 * setupViews only after the views are bound.
 */
package com.lordenor.ewm.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.b.b.b_2;
import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.beans.UpgradeResult;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.service.UpgradeService;
import com.lordenor.ewm.ui.base.BaseActivity;
import com.lordenor.ewm.ui.base.view.QqGroupDialog;
import com.lordenor.ewm.ui.set.SetActivity_;
import com.lordenor.ewm.ui.shop.ShopPromotionActivity_;
import com.lordenor.ewm.ui.single.SinglePromotionActivity_;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseActivity {

    ToastUtil toaster;
    ConfigStore userSession;
    ApiClient upgradeApi;

    Toolbar toolbar;
    TextView titleView;
    TextView tipView;

    private QqGroupDialog qqGroupDialog;
    private long lastBackPressTime = 0;

    @Override
    protected void injectDependencies() {
        component.inject(this);
    }

    /**
     * Runs from MainActivity_.onViewChanged every time the content view is set, and it needs
     * toolbar, titleView and tipView already bound.
     */
    void setupViews() {
        setupToolbar();
        refreshTip();
        checkUpgrade();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip is checked again on every resume, so a URL saved while this screen was away
        // hides it.
        updateTipVisibility();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.app_main_qq);
        titleView.setText(R.string.app_name);
    }

    private void refreshTip() {
        updateTipVisibility();
    }

    private void updateTipVisibility() {
        // This method only hides the tip and never shows it again. A null or empty stored URL
        // leaves the visibility as the layout set it.
        if (!TextUtils.isEmpty(userSession.url().get())) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The intent carries only a URI, so startActivity throws when no installed app handles
            // it. The catch then shows the dialog instead.
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is created on the first failure and reused after that.
                if (qqGroupDialog == null) {
                    qqGroupDialog = new QqGroupDialog(this);
                }
                qqGroupDialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkUpgrade() {
        try {
            // observeOn delivers onNext and onError on the main thread, which showUpgradeDialog
            // needs because it builds UI. Errors are only printed, and the screen carries on
            // without a dialog.
            upgradeApi.getUpgrade().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpgradeResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onNext(UpgradeResult result) {
                            onResult(result);
                        }

                        public void onResult(UpgradeResult result) {
                            showUpgradeDialog(result);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void openShopPromotion() {
        ShopPromotionActivity_.intent(this).start();
    }

    void openSinglePromotion() {
        SinglePromotionActivity_.intent(this).start();
    }

    void openSettings() {
        SetActivity_.intent(this).start();
    }

    private void showUpgradeDialog(final UpgradeResult result) {
        // Missing data or an UpdateCode of 0 is treated as no upgrade, so no dialog is shown.
        if (result.Data == null || result.Data.UpdateCode == 0) {
            return;
        }
        final UpgradeResult.UpgradeData upgradeData = result.Data;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(upgradeData.UpdateTitle)
                .setMessage(upgradeData.UpdateContent)
                .setNegativeButton(R.string.app_ignore_upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.app_instantly_upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        // UpgradeService receives the values as the "url" and "version" extras.
                        // AlertDialog dismisses itself after a button click.
                        Intent i = new Intent(MainActivity.this, UpgradeService.class);
                        i.putExtra("url", upgradeData.UpdateURL);
                        i.putExtra("version", upgradeData.Version);
                        startService(i);
                    }
                })
                .create();
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown, so the colors are set
        // after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackPressTime starts at 0, so the first press always shows the exit toast. A
            // second press within 2000 ms, say 1500 ms later, exits. A press 2500 ms later shows
            // the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                toaster.showResourceToast(R.string.app_base_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                b_2.c(this);
                // System.exit(0) ends the whole process right away, not only this activity.
                System.exit(0);
            }

            // Returning true consumes the back key, so the default back handling never closes the
            // screen on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
