/*
 * Concrete ShopPromotionActivity that the app launches: it creates prefs, inflates the promotion
 * layout, binds the views and click handlers, then calls initViews. The notifier swap in onCreate
 * registers this activity with its own OnViewChangedNotifier. Every setContentView overload fires
 * that notifier, so onViewChanged runs after inflation. Callers get a
 * ShopPromotionActivityIntentBuilder from intent(context) to build the launch intent.
 */
package com.lordenor.ewm.ui.shop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopPromotionActivity_ extends ShopPromotionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers while this notifier is current; the previous one is then restored so the
        // registration stays local to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after init_, so prefs is set before onViewChanged triggers initViews, which reads
        // the short link.
        setContentView(R.layout.activity_shop_promotion);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new ConfigStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after inflating, so the view fields track the current content.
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

    public static ShopPromotionActivityIntentBuilder intent(Context context) {
        return new ShopPromotionActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR, the first back press (ignoring key repeats) goes to onBackPressed; later
        // platforms handle it themselves.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the layout; click listeners are attached
        // only to views that were found.
        templateContainer = ((LinearLayout) hasViews.findViewById(R.id.llTemplateContainer));
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        tipText = ((TextView) hasViews.findViewById(R.id.tvShopTip));
        createButton = ((Button) hasViews.findViewById(R.id.btnCreate));
        if (createButton!= null) {
            createButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopPromotionActivity_.this.onCreateClick();
                }
            });
        }
        // Tapping the tip opens the link setup page.
        if (tipText!= null) {
            tipText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openSetActivity();
                }
            });
        }
        {
            // Each template view maps to a fixed index: black selects 1, red 0 and blue 2,
            // matching the images the result page picks for those values.
            View view = hasViews.findViewById(R.id.llTemplateBlack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShopPromotionActivity_.this.selectBlack();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.llTemplateRed);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShopPromotionActivity_.this.selectRed();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.llTemplateBlue);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShopPromotionActivity_.this.selectBlue();
                    }
                });
            }
        }
        // Called last because initViews reads templateContainer, tipText, createButton, toolbar
        // and titleText, all bound above.
        initViews();
    }

    public static class ShopPromotionActivityIntentBuilder
        extends ActivityIntentBuilder<ShopPromotionActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShopPromotionActivityIntentBuilder(Context context) {
            super(context, ShopPromotionActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order. A support fragment gets the intent and request
            // code with no options. A platform fragment or an Activity context passes lastOptions
            // only from JELLY_BEAN up. Any other context, such as an application context, uses
            // startActivity, so a request code such as 7 is dropped.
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

    }

}
