/*
 * Concrete activity that wires MainActivity to its layout. It creates userSession, inflates
 * activity_main, finds the toolbar, title and tip views, attaches click handlers for the shop,
 * single and settings entries, and then calls setupViews. View binding is driven by an
 * OnViewChangedNotifier: each setContentView overload notifies it, and onViewChanged does the
 * lookups. IntentBuilder starts this activity, and its startForResult picks a fragment, an
 * activity or a plain context to launch from.
 */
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only around init_ and super.onCreate, so the
        // listener registered in init_ lands on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView comes after super.onCreate, so onViewChanged and setupViews run only once
        // the base class's onCreate has finished.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        userSession = new ConfigStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here means every way of setting content rebinds the views and runs setupViews
        // again.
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

    public static MainActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new MainActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only before ECLAIR is the back key mapped to onBackPressed by hand, and repeats are
        // ignored. In every case MainActivity.onKeyDown's double-press logic still runs
        // afterwards.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These three fields are stored as found, even if null. Only the click blocks below check
        // for a missing view.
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
        // Called last because setupViews uses the toolbar, title and tip views assigned above.
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch sources are tried in order: support fragment, framework fragment, then an
            // Activity context. A plain Context cannot return a result, so it just starts the
            // activity and drops requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes lastOptions exists only from JELLY_BEAN, so older
                    // releases start without options.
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
