/*
 * Lets the user pick one of three promotion templates and, once a shop short link is stored, open
 * the result page with that choice. The create button's enabled state follows whether prefs holds
 * a short link and is refreshed on every resume, so returning from SetActivity_ after a successful
 * save enables it. Template taps set selectedTemplate and redraw the selection through
 * highlightTemplate.
 */
package com.lordenor.ewm.ui.shop;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.helper.ToastUtil;
import com.lordenor.ewm.ui.base.BaseActivity;
import com.lordenor.ewm.ui.base.view.BorderRadiusImageView;
import com.lordenor.ewm.ui.set.SetActivity_;

public class ShopPromotionActivity extends BaseActivity {
    Toolbar toolbar;
    TextView titleText;

    LinearLayout templateContainer;
    TextView tipText;
    Button createButton;

    ConfigStore prefs;
    ToastUtil toaster;

    /**
     * Template index handed to the result page: 0 red, 1 black, 2 blue. The default 0 matches the
     * initial highlight.
     */
    private int selectedTemplate;

    @Override
    protected void injectDependencies() {
        component.inject(this);
    }

    void initViews() {
        initToolbar();
        initTemplates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCreateButton();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText.setText(R.string.app_shop_promotion);
    }

    private void initTemplates() {
        updateCreateButton();
        highlightTemplate(0);
    }

    private void updateCreateButton() {
        // An empty or missing short link disables the button. tipText is hidden once a link is
        // configured and is not made visible again here.
        boolean configured = !TextUtils.isEmpty(prefs.shortUrl().get());
        if (configured) {
            tipText.setVisibility(View.GONE);
            createButton.setEnabled(true);
        } else {
            createButton.setEnabled(false);
        }
    }

    /**
     * Each child of templateContainer must be a LinearLayout whose first child is a
     * BorderRadiusImageView and second a CheckedTextView. An index with no matching child, such as
     * 3, clears every selection.
     */
    private void highlightTemplate(int index) {
        final int count = templateContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout parent = (LinearLayout) templateContainer.getChildAt(i);
            BorderRadiusImageView image = (BorderRadiusImageView) parent.getChildAt(0);
            CheckedTextView text = (CheckedTextView) parent.getChildAt(1);
            if (i == index) {
                image.setSelectState(true);
                text.setChecked(true);
            } else {
                image.setSelectState(false);
                text.setChecked(false);
            }
        }
    }

    /**
     * Reached by tapping the tip text; on return, onResume re-evaluates the create button.
     */
    void openSetActivity() {
        SetActivity_.intent(this).start();
    }

    void onCreateClick() {
        boolean configured = !TextUtils.isEmpty(prefs.shortUrl().get());
        // The short link is checked again on click, so a tap without a stored link only shows the
        // hint toast.
        if (!configured) {
            toaster.showResourceToast(R.string.app_not_set_shop_link_tip);
        } else {
            // The chosen index travels as the mTemplateType extra, which
            // ShopPromotionResultActivity_ reads into templateType.
            ShopPromotionResultActivity_.intent(this)
                    .mTemplateType(selectedTemplate)
                    .start();
        }
    }

    void selectRed() {
        selectedTemplate = 0;
        highlightTemplate(0);
    }

    void selectBlack() {
        selectedTemplate = 1;
        highlightTemplate(1);
    }

    void selectBlue() {
        selectedTemplate = 2;
        highlightTemplate(2);
    }
}
