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

import org.androidannotations.api.c.c_2;

public final class SinglePromotionResultActivity_ extends SinglePromotionResultActivity
	implements org.androidannotations.api.c.a_2, org.androidannotations.api.c.b_2 {
	private final c_2 notifier = new c_2();

	@Override
	public void onCreate(Bundle bundle) {
		c_2 previousNotifier = c_2.a(notifier);
		// injectExtras runs inside initComponents, before super.onCreate and before the layout is
		// set, so productData is ready when initViews binds it.
		initComponents(bundle);
		super.onCreate(bundle);
		c_2.a(previousNotifier);
		// This goes through the setContentView overrides below, each of which calls
		// notifier.a(this) once the layout is in place.
		setContentView(R.layout.activity_single_pro_result);
	}

	private void initComponents(Bundle bundle) {
		c_2.registerOnViewChangedListener(this);
		injectExtras();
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

	public static SinglePromotionResultActivityBuilder intent(Context context) {
		return new SinglePromotionResultActivityBuilder(context);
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
		// A missing close or save view simply gets no click handler.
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
		// initViews runs after every view lookup, since bindProduct and adjustLayoutForScreen use
		// these fields.
		initViews();
	}

	private void injectExtras() {
		Bundle bundle = getIntent().getExtras();
		// The key must match the one written by setProductData. Without it, productData keeps its
		// previous value, which is null on first creation.
		if (bundle != null && bundle.containsKey("mProductData")) {
			productData = (ProductData) bundle.getSerializable("mProductData");
		}
	}

	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		// A new intent only refreshes productData; the views are not rebound here.
		injectExtras();
	}

  public static class SinglePromotionResultActivityBuilder extends org.androidannotations.api.a.a_2<SinglePromotionResultActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    public SinglePromotionResultActivityBuilder(Context context) {
      super(context, SinglePromotionResultActivity_.class);
    }

    public SinglePromotionResultActivityBuilder setProductData(ProductData productData) {
      // Stored under mProductData, the same key that injectExtras reads back with getSerializable.
      return super.a("mProductData", productData);
    }

    @Override
    public void a(int requestCode) {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.c, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          this.fragment.startActivityForResult(this.c, requestCode, this.a);
        } else {
          this.fragment.startActivityForResult(this.c, requestCode);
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
