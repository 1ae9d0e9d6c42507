/*
 * Generated subclass that gives SinglePromotionActivity its layout and views. onCreate makes this
 * activity's notifier current while initComponents creates the ConfigStore and registers the
 * activity as a listener. It then restores the previous notifier and sets the layout. The
 * setContentView overrides fire onViewChanged, which looks up the toolbar, title and link field,
 * wires the create button to submitLink and calls initViews. The static intent method returns a
 * builder that launches this class.
 */
package com.lordenor.ewm.ui.single;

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

public final class SinglePromotionActivity_ extends SinglePromotionActivity
	implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// registerOnViewChangedListener in initComponents adds the listener to whichever notifier
		// is current, so this swap must come first; it is undone right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		initComponents(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This goes through the setContentView overrides below, each of which calls
		// notifier.notifyViewChanged(this) once the layout is in place.
		setContentView(R.layout.activity_single_promotion);
	}

	private void initComponents(Bundle bundle) {
		// settingsStore is built here, before super.onCreate runs, because the injector does not
		// set it.
		settingsStore = new ConfigStore(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged(this);
	}

	public static SinglePromotionActivityBuilder intent(Context context) {
		return new SinglePromotionActivityBuilder(context);
	}

	/**
	 * On SDK levels from Eclair upward the condition is false and the key goes straight to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press calls onBackPressed, and the event still reaches
		// super.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
		linkInput = (EditText) hasViews.findViewById(R.id.etContent);
		toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
		View view = hasViews.findViewById(R.id.btnCreate);
		// A layout without btnCreate simply gets no click handler.
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submitLink();
				}
			});
		}
		// initViews runs last because setupToolbar uses the toolbar and title fields found above.
		initViews();
	}
  public static class SinglePromotionActivityBuilder extends ActivityIntentBuilder<SinglePromotionActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SinglePromotionActivityBuilder(Context context) {
      super(context, SinglePromotionActivity_.class);
    }

    /**
     * Picks the launcher in this order: support fragment, platform fragment, Activity context,
     * then plain startActivity, where requestCode is not used. lastOptions is passed only from
     * Jelly Bean on.
     */
    @Override
    public void startForResult(int requestCode) {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          fragment.startActivityForResult(this.intent, requestCode);
        }
      } else if (this.context instanceof Activity) {
        Activity activity = (Activity)this.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          activity.startActivityForResult(this.intent, requestCode);
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.context.startActivity(this.intent, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }

    }
  }
}
