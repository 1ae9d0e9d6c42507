/*
 * Concrete SetActivity that the app launches: it creates prefs, inflates the set layout, binds the
 * views and the save button, then calls initViews. Binding relies on an OnViewChangedNotifier.
 * onCreate makes this activity's notifier current, init_ registers the activity with it, and the
 * previous notifier is restored after super.onCreate. Each setContentView variant then fires the
 * notifier so onViewChanged runs. Callers get a SetActivityIntentBuilder from intent(context) to
 * build the launch intent.
 */
package com.lordenor.ewm.ui.set;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetActivity_ extends SetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; only listeners registered while it is the current one receive
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround init_ so that registerOnViewChangedListener adds this activity
        // to its own notifier. Putting the previous notifier back keeps other activities'
        // registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after init_, so prefs is already set when onViewChanged calls initViews, which
        // reads the stored link.
        setContentView(R.layout.activity_set);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new ConfigStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies after inflating, whichever one is used, so the view
     * fields are rebound against the new content.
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

    /**
     * Entry point for launching: returns a builder aimed at SetActivity_, as used by
     * ShopPromotionActivity with intent(this).start().
     */
    public static SetActivityIntentBuilder intent(Context context) {
        return new SetActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms older than ECLAIR, the first back press (not key repeats) is routed to
        // onBackPressed; newer platforms reach onBackPressed without this.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null if an id is absent from the layout; only the save button is
        // null-checked before use.
        linkInput = ((EditText) hasViews.findViewById(R.id.etContent));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        View view = hasViews.findViewById(R.id.btnSave);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    saveLink();
                }
            });
        }
        // Called last because initViews uses toolbar, titleText and linkInput, all bound above.
        initViews();
    }

    public static class SetActivityIntentBuilder
        extends ActivityIntentBuilder<SetActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SetActivityIntentBuilder(Context context) {
            super(context, SetActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then the context. The options
         * bundle is passed only on Jelly Bean and later, and never to lastOptions support fragment. A
         * context that is not an Activity gets startActivity with no request code.
         */
        @Override
        public void startForResult(int requestCode) {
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
