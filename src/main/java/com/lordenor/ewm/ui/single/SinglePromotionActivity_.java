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

import org.androidannotations.api.c.c_2;

public final class SinglePromotionActivity_ extends SinglePromotionActivity
	implements org.androidannotations.api.c.a_2, org.androidannotations.api.c.b_2 {
	private final c_2 notifier = new c_2();

	@Override
	public void onCreate(Bundle bundle) {
		c_2 previousNotifier = c_2.a(notifier);
		// settingsStore is created before super.onCreate and before the layout is set, so
		// initViews and later requests find it set.
		initComponents(bundle);
		super.onCreate(bundle);
		c_2.a(previousNotifier);
		// This goes through the setContentView overrides below, each of which calls
		// notifier.a(this) once the layout is in place.
		setContentView(R.layout.activity_single_promotion);
	}

	private void initComponents(Bundle bundle) {
		settingsStore = new ConfigStore(this);
		c_2.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int i) {
		super.setContentView(i);
		notifier.a(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		notifier.a(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.a(this);
	}

	public static SinglePromotionActivityBuilder intent(Context context) {
		return new SinglePromotionActivityBuilder(context);
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		// Key code 4 is KeyEvent.KEYCODE_BACK; only the first, non-repeated press calls
		// onBackPressed, and the event still reaches super.
		if (org.androidannotations.api.a_2.a() < 5 && i == 4 && keyEvent.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(i, keyEvent);
	}

	@Override
	public void a(org.androidannotations.api.c.a_2 hasViews) {
		titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
		linkInput = (EditText) hasViews.findViewById(R.id.etContent);
		toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
		View view = hasViews.findViewById(R.id.btnCreate);
		// If btnCreate is absent from the layout, no click handler is attached and submitLink
		// cannot be reached from it.
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submitLink();
				}
			});
		}
		// initViews runs only after every view field is looked up, since setupToolbar uses toolbar
		// and titleView.
		initViews();
	}
  public static class SinglePromotionActivityBuilder extends org.androidannotations.api.a.a_2<SinglePromotionActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SinglePromotionActivityBuilder(Context context) {
      super(context, SinglePromotionActivity_.class);
    }

    @Override
    public void a(int requestCode) {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.c, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(this.c, requestCode, this.a);
        } else {
          fragment.startActivityForResult(this.c, requestCode);
        }
      } else if (this.b instanceof Activity) {
        Activity activity = (Activity)this.b;
        if (Build.VERSION.SDK_INT >= 16) {
          activity.startActivityForResult(this.c, requestCode, this.a);
        } else {
          activity.startActivityForResult(this.c, requestCode);
        }
      } else if (Build.VERSION.SDK_INT >= 16) {
        this.b.startActivity(this.c, this.a);
      } else {
        this.b.startActivity(this.c);
      }

    }
  }
}
