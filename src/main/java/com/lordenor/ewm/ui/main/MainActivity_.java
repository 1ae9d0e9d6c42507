package com.lordenor.ewm.ui.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;

import org.androidannotations.api.c.b_2;
import org.androidannotations.api.c.c_2;

/**
 * Subclass that binds views and click handlers for MainActivity; start this class, for example
 * through createIntentBuilder, not MainActivity.
 */
public final class MainActivity_
    extends MainActivity
    implements org.androidannotations.api.c.a_2, b_2
{

    private final c_2 onViewChangedNotifier_ = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out around init_ and super.onCreate, then put back;
        // keep this order.
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // Each setContentView override notifies onViewChangedNotifier_ after the layout is set.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        // Created before super.onCreate so userSession exists for everything that runs during
        // onCreate.
        userSession = new ConfigStore(this);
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

    public static MainActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new MainActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to onBackPressed only below ECLAIR; otherwise MainActivity.onKeyDown handles
        // it.
        if (org.androidannotations.api.a_2.a() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.androidannotations.api.c.a_2 hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        tipView = ((TextView) hasViews.findViewById(R.id.tvMainTip));
        {
            View view = hasViews.findViewById(R.id.cvShopPromotion);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.openShopPromotion();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ivSet);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.openSettings();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.cvSinglePromotion);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.openSinglePromotion();
                    }

                }
                );
            }
        }
        setupViews();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.a.a_2<MainActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public void a(int requestCode) {
            if (supportFragment != null) {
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
