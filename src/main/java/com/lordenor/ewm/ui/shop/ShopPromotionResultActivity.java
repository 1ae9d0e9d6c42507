/*
 * Shows the chosen template with a QR code for the stored short link, centers the content
 * vertically, and lets the user save the composed picture or close. templateType comes from the
 * intent extra, and ShopPromotionResultActivity_ binds the views and calls initViews after
 * inflation. initViews sets the template image, requests a 400 by 400 QR bitmap, and registers the
 * layout listener that positions closeButton. Saving captures rootLayout as a bitmap and records
 * success in saved.
 */
package com.lordenor.ewm.ui.shop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.helper.BitmapSaver;
import com.lordenor.ewm.helper.DisplayUtils;
import com.lordenor.ewm.helper.QrImageSaver;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;

import rx.functions.Action1;

public class ShopPromotionResultActivity extends BaseActivity {

    ConfigStore prefs;
    ToastUtil toaster;
    QrImageSaver qrGenerator;

    ImageView templateImage;
    ImageView qrCodeImage;
    TextView savePicButton;
    ImageView closeButton;
    RelativeLayout rootLayout;

    /**
     * Set from the mTemplateType extra by ShopPromotionResultActivity_; stays 0 if the extra is
     * absent.
     */
    int templateType;

    /**
     * Becomes true only after a save reports success; a failed save leaves it false, so the next
     * tap tries again.
     */
    private boolean saved = false;
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned once this super.onCreate returns. The layout listener reads it, and that
        // listener is only registered after the subclass calls setContentView, which happens
        // later.
        activity = this;
    }

    @Override
    protected void injectDependencies() {
        component.inject(this);
    }

    void initViews() {
        initWindow();
        setupViews();
    }

    private void setupViews() {
        // Values other than 0, 1 or 2 leave whatever image the layout declares.
        switch (templateType) {
            case 0:
                templateImage.setImageResource(R.mipmap.app_template_empty_red);
                break;
            case 1:
                templateImage.setImageResource(R.mipmap.app_template_empty_black);
                break;
            case 2:
                templateImage.setImageResource(R.mipmap.app_template_empty_blue);
                break;
        }
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        savePicButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A null bitmap from the generator leaves qrCodeImage unchanged.
        qrGenerator.generateQrCode(prefs.shortUrl().get(), 400, 400)
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        showQrCode(bitmap);
                    }

                    private void showQrCode(Bitmap bitmap) {
                        if (bitmap != null) {
                            qrCodeImage.setImageBitmap(bitmap);
                        }
                    }
                });
        adjustLayout();
    }

    // Centers the content vertically once its size is known.
    private void adjustLayout() {
        final int screenHeight = DisplayUtils.getScreenHeight(this);
        DisplayUtils.getActionBarHeight(this);
        final int navigationBarHeight = DisplayUtils.getNavigationBarHeight(this);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after its first run only from JELLY_BEAN up; on
                // older platforms it runs again on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Example: a 1920 screen, a 144 navigation bar and 1200 of content give top =
                // (1920 - 144 - 1200) / 2 = 288. Content taller than the free space gives a
                // negative margin, and an odd remainder is truncated.
                int contentHeight = rootLayout.getHeight() + closeButton.getHeight()
                        + savePicButton.getHeight() + DisplayUtils.dpToPx(activity, 20.0F);
                int top = (screenHeight - navigationBarHeight - contentHeight) / 2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                params.topMargin = top;
                closeButton.setLayoutParams(params);
            }
        });
    }

    void savePicture() {
        if (!saved) {
            // The bitmap is taken from rootLayout as it is drawn at the moment of the tap, so it
            // holds whatever that layout shows then.
            qrGenerator.saveBitmapAsync(BitmapSaver.viewToBitmap(rootLayout))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            onSaved(aBoolean);
                        }

                        public void onSaved(Boolean aBoolean) {
                            saved = aBoolean;
                            showSaveResult(saved);
                        }
                    });
        } else {
            // After one success, further taps only repeat the success toast without saving again.
            toaster.showResourceToast(R.string.app_save_success);
        }
    }

    void closePage() {
        finish();
    }

    private void showSaveResult(boolean saved) {
        if (saved) {
            toaster.showResourceToast(R.string.app_save_success);
        } else {
            toaster.showResourceToast(R.string.app_save_failure);
        }
    }
}
