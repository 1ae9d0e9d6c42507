/*
 * Shows one product's promotion card: price, original price, name, origin country, brand,
 * warehouse, a sold-type icon and a QR code built from the product's ShortUrl. productData and all
 * view fields are filled by the generated subclass, which then calls initViews. bindProduct writes
 * the data into the views, and adjustLayoutForScreen waits for layout to center the card
 * vertically by moving the close button. savePicture renders productContainer to a bitmap and
 * saves it through QrImageSaver; the saved flag keeps a successful save from running again.
 */
package com.lordenor.ewm.ui.single;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lordenor.ewm.R;
import com.lordenor.ewm.beans.ProductData;
import com.lordenor.ewm.helper.BitmapSaver;
import com.lordenor.ewm.helper.DisplayUtils;
import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

import rx.functions.Action1;

public class SinglePromotionResultActivity extends BaseActivity {
  public static final String TAG = SinglePromotionResultActivity.class.getSimpleName();
  SimpleDraweeView productPicView;
  TextView priceView;
  TextView origPriceView;
  TextView productNameView;
  TextView origCountryView;
  TextView brandView;
  TextView warehouseView;
  SimpleDraweeView soldTypeView;
  ImageView qrCodeView;
  ImageView closeButton;
  TextView savePicView;
  RelativeLayout productContainer;

  QrImageSaver imageHelper;
  ToastUtil toaster;

  ProductData productData;
  /**
   * Becomes true only after a save reports success; a failed save leaves it false so the user can
   * retry.
   */
  private boolean saved = false;
  /**
   * Kept for dpToPx inside the layout listener, where this refers to the listener.
   */
  private Activity hostActivity;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hostActivity = this;
  }

  @Override
  protected void injectDependencies() {
    component.inject(this);
  }

  void initViews() {
    initWindow();
    bindProduct();
  }

  private void bindProduct() {
    if (productData != null) {
      // An empty PicUrl leaves the product picture view unchanged.
      if (!TextUtils.isEmpty(productData.PicUrl)) {
        productPicView.setImageURI(productData.PicUrl);
      }
      priceView.setText(String.format(getString(R.string.app_product_price), productData.Price.toString()));
      origPriceView.setText(String.format(getString(R.string.app_product_orig_price), productData.OrigPrice.toString()));
      productNameView.setText(productData.Name);
      origCountryView.setText(productData.OrigCountry);
      brandView.setText(productData.Brand);
      warehouseView.setText(productData.WareHouse);
      showSoldTypeIcon(productData);
      // The QR bitmap is 400 by 400 pixels; a null bitmap leaves the QR view as it was.
      imageHelper.generateQrCode(productData.ShortUrl, 400, 400)
          .subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
              showQrCode(bitmap);
            }

            public void showQrCode(Bitmap qrCode) {
              if (qrCode != null) {
                qrCodeView.setImageBitmap(qrCode);
              }
            }
          });
    }
    // The save link is underlined even when productData is null.
    savePicView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    adjustLayoutForScreen();
  }

  private void adjustLayoutForScreen() {
    final int screenHeight = DisplayUtils.getScreenHeight(this);
    final int virtualKeyHeight = DisplayUtils.getNavigationBarHeight(this);
    final int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
    Log.i("ScreenInfo","Height-->" + screenHeight);
    Log.i("ScreenInfo","VirtualKeyHeight-->" + virtualKeyHeight);
    Log.i("ScreenInfo","StatusBarHeight-->" + statusBarHeight);
    // View heights are known only after layout, so the centering is done in a global-layout
    // listener.
    productContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // Below Jelly Bean the listener is not removed, so the margin is recomputed on every
        // layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          productContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Example: a screen of 1920 and a status bar of 60 give realHeight 1860. A container of
        // 1400, close button 100, save text 50 and 20 dp as 60 give 1610, so the top margin is
        // (1860 - 1610) / 2 = 125. A card taller than the screen gives a negative margin.
        int realHeight = screenHeight - statusBarHeight;
        int contentHeight = productContainer.getHeight() +
            closeButton.getHeight() + savePicView.getHeight() + DisplayUtils.dpToPx(hostActivity, 20.0F);
        Log.i("ScreenInfo","RealHeight-->" + realHeight);
        Log.i("ScreenInfo","ContentHeight-->" + contentHeight);
        // Push the close button down so the content block is centered vertically.
        int offset = (realHeight - contentHeight) / 2;
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams.topMargin = offset;
        closeButton.setLayoutParams(layoutParams);
      }
    });
  }

  void closeActivity() {
    finish();
  }

  void savePicture() {
    if (!saved) {
      imageHelper.saveBitmapAsync(BitmapSaver.viewToBitmap(productContainer))
          .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean saveSuccess) {
              handleSaveResult(saveSuccess);
            }

            public void handleSaveResult(Boolean result) {
              saved = result;
              showSaveResult(saved);
            }
          });
    } else {
      // Once saved, further taps show the success toast without saving again.
      toaster.showResourceToast(R.string.app_save_success);
    }
  }

  private void showSoldTypeIcon(ProductData data) {
    // IsSelf wins over IsCross; both are used as image URIs, and with neither the icon is hidden.
    if (!TextUtils.isEmpty(data.IsSelf)) {
      soldTypeView.setImageURI(data.IsSelf);
    } else if (!TextUtils.isEmpty(data.IsCross)) {
      soldTypeView.setImageURI(data.IsCross);
    } else {
      soldTypeView.setVisibility(View.GONE);
    }
  }

  private void showSaveResult(boolean success) {
    if (success) {
      toaster.showResourceToast(R.string.app_save_success);
    } else {
      toaster.showResourceToast(R.string.app_save_failure);
    }
  }
}
