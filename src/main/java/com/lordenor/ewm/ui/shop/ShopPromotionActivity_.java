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

import org.androidannotations.api.c.c_2;

/**
 * Subclass that loads prefs, binds views and wires the template, tip and create clicks for
 * ShopPromotionActivity. Launch it through intent().
 */
public final class ShopPromotionActivity_ extends ShopPromotionActivity
    implements org.androidannotations.api.c.a_2, org.androidannotations.api.c.b_2
{

    private final c_2 onViewChangedNotifier_ = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefs is set while the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // The content view is set after super.onCreate returns. The setContentView overloads then
        // notify the view listener that binds fields.
        setContentView(R.layout.activity_shop_promotion);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new ConfigStore(this);
        c_2.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    public static ShopPromotionActivityIntentBuilder intent(Context context) {
        return new ShopPromotionActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed only below Eclair, because newer platforms call
        // onBackPressed themselves.
        if (org.androidannotations.api.a_2.a() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.androidannotations.api.c.a_2 hasViews) {
        // These casts are not null-checked. Listeners below are attached only when their view
        // exists.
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
        if (tipText!= null) {
            tipText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Tapping the tip opens the settings screen, where the shop link is entered.
                    openSetActivity();
                }
            });
        }
        {
            // The black, red and blue containers call selectBlack, selectRed and selectBlue, which
            // set indexes 1, 0 and 2.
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
        // initViews runs after every field is bound, because it uses templateContainer, tipText
        // and createButton.
        initViews();
    }

    public static class ShopPromotionActivityIntentBuilder
        extends org.androidannotations.api.a.a_2<ShopPromotionActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShopPromotionActivityIntentBuilder(Context context) {
            super(context, ShopPromotionActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then the context. The options
         * bundle is passed only on Jelly Bean and later. A context that is not an Activity gets
         * startActivity with no request code.
         */
        @Override
        public void a(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(c, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(c, requestCode, a);
                    } else {
                        fragment.startActivityForResult(c, requestCode);
                    }
                } else {
                    if (b instanceof Activity) {
                        Activity activity = ((Activity) b);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(c, requestCode, a);
                        } else {
                            activity.startActivityForResult(c, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            b.startActivity(c, a);
                        } else {
                            b.startActivity(c);
                        }
                    }
                }
            }
        }

    }

}
