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

import org.androidannotations.api.c.b_2;
import org.androidannotations.api.c.c_2;

/**
 * Subclass that loads prefs, binds views and wires clicks for SetActivity. Start it through
 * intent(), so this class is the one launched.
 */
public final class SetActivity_ extends SetActivity
    implements org.androidannotations.api.c.a_2, b_2
{

    private final c_2 onViewChangedNotifier_ = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefs is already set while the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // The content view is set only after super.onCreate returns. Each setContentView overload
        // then notifies the registered view listener.
        setContentView(R.layout.activity_set);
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

    public static SetActivityIntentBuilder intent(Context context) {
        return new SetActivityIntentBuilder(context);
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
        // These casts are not null-checked; only the save button is guarded.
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
        // initViews runs last because it uses the toolbar, title and input bound just above.
        initViews();
    }

    public static class SetActivityIntentBuilder
        extends org.androidannotations.api.a.a_2<SetActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SetActivityIntentBuilder(Context context) {
            super(context, SetActivity_.class);
        }

        /**
         * Launch order is support fragment, then platform fragment, then the context. The options
         * bundle is passed only on Jelly Bean and later, and never to a support fragment. A
         * context that is not an Activity gets startActivity with no request code.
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
