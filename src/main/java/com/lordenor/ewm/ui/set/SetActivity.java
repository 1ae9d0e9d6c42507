/*
 * Lets the user enter or paste a shop link, sends it to the shop API, and on a success code stores
 * the returned links and closes. The SetActivity_ subclass creates prefs, binds the views and
 * calls initViews once the layout is set, while SetActivityInjector supplies shopApi, dialogHelper
 * and toaster. Each resume checks the clipboard for an http or https link and offers to put it in
 * the input. Saving runs saveLink, then requestShopInfo, then handleResult on the main thread.
 */
package com.lordenor.ewm.ui.set;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.TextUtil;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.beans.ShopData;
import com.lordenor.ewm.beans.ShopResult;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.ui.base.BaseActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SetActivity extends BaseActivity {

    /**
     * Created in SetActivity_.init_ before onCreate runs, not by the injector.
     */
    ConfigStore prefs;
    ApiClient shopApi;
    DialogHelper dialogHelper;
    ToastUtil toaster;

    /**
     * Bound in SetActivity_.onViewChanged and null until the layout is set.
     */
    EditText linkInput;
    Toolbar toolbar;
    TextView titleText;

    @Override
    protected void injectDependencies() {
        component.inject(this);
    }

    /**
     * Called from SetActivity_.onViewChanged after the view fields are bound, so the toolbar,
     * title and input are not null here.
     */
    void initViews() {
        initToolbar();
        fillSavedLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkClipboard();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText.setText(R.string.app_base_set);
    }

    /**
     * Prefills the input with the stored link so a repeat visit edits the current value; an empty
     * stored value leaves the layout's own text.
     */
    private void fillSavedLink() {
        if (!TextUtils.isEmpty(prefs.url().get())) {
            linkInput.setText(prefs.url().get());
        }
    }

    // Offers to take over a web link found on the clipboard if it differs from the current one.
    private void checkClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (null != clipData && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            // clips without text (images, URIs) are skipped
            if (text == null) {
                return;
            }
            final String link = text.toString();
            if (!TextUtils.isEmpty(link) && (link.startsWith("http:") || link.startsWith("https:"))) {
                // Both sides pass through TextUtil.stripNewlines before the comparison, so a clip
                // and an input that differ only in what that helper removes raise no dialog. The
                // dialog comes back on every resume while they still differ.
                String saved = TextUtil.stripNewlines(linkInput.getText().toString());
                if (!saved.equals(TextUtil.stripNewlines(link))) {
                    dialogHelper.showConfirmDialog(this, link, new DialogHelper.ConfirmListener() {

                        @Override
                        public void onPositive(DialogInterface dialog) {
                            // The raw clipboard text goes into the input, not the stripped form.
                            linkInput.setText(link);
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                    }).show();
                }
            }
        }
    }

    void saveLink() {
        // Whitespace-only input such as "   " counts as empty and only shows a hint; otherwise the
        // trimmed text is sent.
        if (TextUtils.isEmpty(linkInput.getText().toString().trim())) {
            toaster.showResourceToast(R.string.app_shop_promotion_link_empty_hint);
        } else {
            showProgress(getString(R.string.app_progress_hint));
            requestShopInfo(linkInput.getText().toString().trim());
        }
    }

    private void requestShopInfo(String link) {
        try {
            shopApi.getShop(link)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShopResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The progress shown by saveLink is hidden on both the error path and
                            // the result path (in handleResult).
                            hideProgress();
                            toaster.showResourceToast(R.string.app_net_failure_hint);
                        }

                        @Override
                        public void onNext(ShopResult shopResult) {
                            handleResult(shopResult);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResult(ShopResult shopResult) {
        hideProgress();
        // A null body or a null Data is reported as a network failure, the same as a transport
        // error.
        if (shopResult == null || shopResult.Data == null) {
            toaster.showResourceToast(R.string.app_net_failure_hint);
        } else {
            ShopData data = shopResult.Data;
            // Only StateCode 1 counts as success. Any other code, for example 0, shows the
            // server's Message and keeps the page open.
            if (data.StateCode != 1) {
                toaster.showToast(data.Message);
            } else {
                // The three values are stored before finish, so ShopPromotionActivity, which
                // checks shortUrl on resume, sees the new link when it returns.
                prefs.url().put(data.Url);
                prefs.shortUrl().put(data.ShortUrl);
                prefs.sharer().put(data.Sharer);
                toaster.showResourceToast(R.string.app_save_success);
                finish();
            }
        }
    }

}
