/*
 * Concrete ShopPromotionResultActivity that the app launches. Before the parent's onCreate it
 * creates prefs, registers for view binding and reads the mTemplateType extra, then it inflates
 * the result layout. Inflation fires onViewChanged through this activity's own
 * OnViewChangedNotifier, which binds the views, wires the close and save clicks and calls
 * initViews. ShopPromotionResultActivityIntentBuilder writes the template extra under the same key
 * that injectExtras_ reads.
 */
package com.lordenor.ewm.ui.shop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopPromotionResultActivity_ extends ShopPromotionResultActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity with its own notifier; the previous notifier
        // is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means templateType, prefs and the field set in the
        // parent's onCreate are all ready when initViews runs.
        setContentView(R.layout.activity_shop_pro_result);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new ConfigStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so templateType is set before any view setup.
        injectExtras_();
    }

    /**
     * Every overload notifies after inflating, so the view fields are rebound to the current
     * content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopPromotionResultActivityIntentBuilder intent(Context context) {
        return new ShopPromotionResultActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR, the first back press (not key repeats) goes to onBackPressed.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout give null fields; only closeButton and savePicButton are
        // checked before their clicks are wired.
        savePicButton = ((TextView) hasViews.findViewById(R.id.tvSavePic));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlShopContainer));
        closeButton = ((ImageView) hasViews.findViewById(R.id.ivClose));
        templateImage = ((ImageView) hasViews.findViewById(R.id.ivTemplate));
        qrCodeImage = ((ImageView) hasViews.findViewById(R.id.ivQRCode));
        if (closeButton!= null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopPromotionResultActivity_.this.closePage();
                }
            });
        }
        if (savePicButton!= null) {
            savePicButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopPromotionResultActivity_.this.savePicture();
                }
            });
        }
        // Called last because initViews uses every view bound above.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no mTemplateType key, templateType keeps its current value, so a plain
        // launch shows template 0.
        if (extras_ != null) {
            if (extras_.containsKey("mTemplateType")) {
                templateType = extras_.getInt("mTemplateType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class ShopPromotionResultActivityIntentBuilder
        extends ActivityIntentBuilder<ShopPromotionResultActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShopPromotionResultActivityIntentBuilder(Context context) {
            super(context, ShopPromotionResultActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order: a support fragment with no options, then a
            // platform fragment, then an Activity context, then any other context through
            // startActivity with the request code ignored. lastOptions is passed only from
            // JELLY_BEAN up.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public ShopPromotionResultActivityIntentBuilder mTemplateType(int mTemplateType) {
            // The key must stay "mTemplateType" to match injectExtras_; for example,
            // mTemplateType(2) makes the result page show the blue template.
            return super.extra("mTemplateType", mTemplateType);
        }

    }

}
