/*
 * Generated subclass that gives SinglePromotionResultActivity its layout, views and ProductData.
 * onCreate registers this activity on its own notifier and reads the "mProductData" extra before
 * super.onCreate, then sets the layout. The setContentView overrides call onViewChanged, which
 * looks up every product view, wires the close and save clicks and finally calls initViews.
 * Callers start the screen through the nested builder, whose setProductData stores the product
 * under the same key that injectExtras reads.
 */
package com.lordenor.ewm.ui.single;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lordenor.ewm.R;
import com.lordenor.ewm.beans.ProductData;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SinglePromotionResultActivity_ extends SinglePromotionResultActivity
	implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// The swap makes registerOnViewChangedListener in initComponents attach to this notifier;
		// the previous one is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		initComponents(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This goes through the setContentView overrides below, each of which calls
		// notifier.notifyViewChanged(this) once the layout is in place.
		setContentView(R.layout.activity_single_pro_result);
	}

	private void initComponents(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Extras are read before the layout is set, so productData is ready when onViewChanged
		// leads to bindProduct.
		injectExtras();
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

	public static SinglePromotionResultActivityBuilder intent(Context context) {
		return new SinglePromotionResultActivityBuilder(context);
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

	/**
	 * Lookups come first and initViews last, since bindProduct and the layout listener use these
	 * fields.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		origCountryView = (TextView) hasViews.findViewById(R.id.tvOrigCountry);
		productNameView = (TextView) hasViews.findViewById(R.id.tvProductName);
		brandView = (TextView) hasViews.findViewById(R.id.tvProductBrand);
		warehouseView = (TextView) hasViews.findViewById(R.id.tvWareHouse);
		productContainer = (RelativeLayout) hasViews.findViewById(R.id.rlProductContainer);
		savePicView = (TextView) hasViews.findViewById(R.id.tvSavePic);
		closeButton = (ImageView) hasViews.findViewById(R.id.ivClose);
		origPriceView = (TextView) hasViews.findViewById(R.id.tvOrigPrice);
		soldTypeView = (SimpleDraweeView) hasViews.findViewById(R.id.ivSoldType);
		priceView = (TextView) hasViews.findViewById(R.id.tvPrice);
		qrCodeView = (ImageView) hasViews.findViewById(R.id.ivQRCode);
		productPicView = (SimpleDraweeView) hasViews.findViewById(R.id.ivProductPic);
		// Click handlers are attached only when the view exists in the layout.
		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					closeActivity();
				}
			});
		}
		if (savePicView != null) {
			savePicView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					savePicture();
				}
			});
		}
		initViews();
	}

	private void injectExtras() {
		Bundle bundle = getIntent().getExtras();
		// With no extras or no such key, productData keeps its value (null on first creation), and
		// bindProduct then skips the product fields.
		if (bundle != null && bundle.containsKey("mProductData")) {
			productData = (ProductData) bundle.getSerializable("mProductData");
		}
	}

	/**
	 * Re-reads the extras so productData follows a replacement intent.
	 */
	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		injectExtras();
	}

  public static class SinglePromotionResultActivityBuilder extends ActivityIntentBuilder<SinglePromotionResultActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    public SinglePromotionResultActivityBuilder(Context context) {
      super(context, SinglePromotionResultActivity_.class);
    }

    /**
     * The key must match the one injectExtras reads; ProductData travels as a Serializable extra.
     */
    public SinglePromotionResultActivityBuilder setProductData(ProductData productData) {
      return super.extra("mProductData", productData);
    }

    /**
     * Same launcher order as the other builder: support fragment, platform fragment, Activity
     * context, then plain startActivity, which ignores requestCode. lastOptions is passed only
     * from Jelly Bean on.
     */
    @Override
    public void startForResult(int requestCode) {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          this.fragment.startActivityForResult(this.intent, requestCode);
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
