/*
 * Takes a product link from the user and asks ApiClient for its promotion data, sending the link
 * together with the sharer value from ConfigStore. submitLink shows a progress indicator and
 * fetchProduct subscribes with callbacks delivered on the main thread. onError or showResult then
 * hides the indicator and either opens SinglePromotionResultActivity_ with the returned
 * ProductData or shows a toast. Each time the screen resumes, checkClipboard offers to paste an
 * http or https link from the clipboard. Views and the create-button handler are bound by the
 * generated subclass, which calls initViews once lookup is done.
 */
package com.lordenor.ewm.ui.single;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.beans.ProductData;
import com.lordenor.ewm.beans.ProductResult;
import com.lordenor.ewm.helper.DialogHelper;
import com.lordenor.ewm.helper.TextUtil;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.network.ApiClient;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.ui.base.BaseActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SinglePromotionActivity extends BaseActivity {
  Toolbar toolbar;
  TextView titleView;
  EditText linkInput;
  ConfigStore settingsStore;
  ApiClient apiService;
  DialogHelper dialogHelper;
  ToastUtil toaster;

  @Override
  protected void injectDependencies() {
    component.inject(this);
  }

  void initViews() {
    setupToolbar();
  }

  /**
   * Runs on each return to the foreground, so a link copied in another app is offered as soon as
   * the user comes back.
   */
  @Override protected void onResume() {
    super.onResume();
    checkClipboard();
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    titleView.setText(R.string.app_single_product_promotion);
  }

  // Offers to paste a link from the clipboard when it differs from the current input.
  private void checkClipboard() {
    ClipboardManager clipboard =
        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = clipboard.getPrimaryClip();
    if (clipData != null && clipData.getItemCount() > 0) {
      CharSequence clipContent = clipData.getItemAt(0).getText();
      final String clipText = clipContent == null ? null : clipContent.toString();
      // Only text starting with "http:" or "https:" is offered; an empty clip, a non-text item
      // (getText is null) or other text is ignored.
      if (!TextUtils.isEmpty(clipText) && (clipText.startsWith("http:") ||
          clipText.startsWith("https:"))) {
        if (!TextUtil.stripNewlines(linkInput.getText().toString())
            .equals(TextUtil.stripNewlines(clipText))) {
          dialogHelper.showConfirmDialog(this, clipText,
              new DialogHelper.ConfirmListener() {
                @Override public void onNegative(DialogInterface dialog) {
                  dialog.dismiss();
                }

                @Override public void onPositive(DialogInterface dialog) {
                  linkInput.setText(clipText);
                }
              }).show();
        }
      }
    }
  }

  void submitLink() {
    if (TextUtils.isEmpty(linkInput.getText().toString())) {
      toaster.showResourceToast(R.string.app_single_promotion_link_empty_hint);
    } else {
      // The indicator stays up until onError or showResult hides it.
      showProgress(getString(R.string.app_progress_hint));
      fetchProduct(linkInput.getText().toString().trim());
    }
  }

  private void fetchProduct(String link) {
    try {
      // observeOn moves the callbacks to the main thread so they can update views and show toasts.
      apiService.getProduct(link, settingsStore.sharer().get())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<ProductResult>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              SinglePromotionActivity.this.hideProgress();
              toaster.showResourceToast(R.string.app_net_failure_hint);
            }

            @Override public void onNext(ProductResult result) {
              showResult(result);
            }
          });
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void showResult(ProductResult result) {
    hideProgress();
    if (result == null || result.Data == null) {
      toaster.showResourceToast(R.string.app_net_failure_hint);
    } else {
      Log.i("ProductResult",result.toJson());
      ProductData data = result.Data;
      // A StateCode of 1 opens the result screen; any other code shows the server's Message text
      // as a toast.
      if (data.StateCode != 1) {
        toaster.showToast(data.Message);
      } else {
        SinglePromotionResultActivity_.intent(this).setProductData(data).start();
      }
    }
  }
}
