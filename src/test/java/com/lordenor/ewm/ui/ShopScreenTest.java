/*
 * Checks the shop promotion screen before and after a short link is saved: which template name is
 * checked, whether create is enabled, where the tip leads, and what Intent create starts.
 */
package com.lordenor.ewm.ui;

import static com.lordenor.ewm.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.prefs.ConfigStore;
import com.lordenor.ewm.ui.set.SetActivity_;
import com.lordenor.ewm.ui.shop.ShopPromotionActivity_;
import com.lordenor.ewm.ui.shop.ShopPromotionResultActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {

    /**
     * Assumes the container's first three children each hold a CheckedTextView at child index 1,
     * and requires that only the one at index be checked.
     */
    private static void assertChosen(ShopPromotionActivity_ shop, int index) {
        ViewGroup templates = (ViewGroup) shop.findViewById(R.id.llTemplateContainer);
        for (int i = 0; i < 3; i++) {
            CheckedTextView name = (CheckedTextView) ((ViewGroup) templates.getChildAt(i)).getChildAt(1);
            assertEquals(i == index, name.isChecked());
        }
    }

    @Test
    public void chosenTemplateIsCreatedOnceShortLinkIsSaved() {
        ActivityController<ShopPromotionActivity_> controller =
                Robolectric.buildActivity(ShopPromotionActivity_.class).setup();
        ShopPromotionActivity_ shop = controller.get();
        View create = shop.findViewById(R.id.btnCreate);
        View tip = shop.findViewById(R.id.tvShopTip);
        assertChosen(shop, 0);
        // No short link is saved yet, so create is off and the tip shows instead.
        assertFalse(create.isEnabled());
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(SetActivity_.class.getName(), started(shop).getComponent().getClassName());

        shop.findViewById(R.id.llTemplateBlue).performClick();
        assertChosen(shop, 2);
        shop.findViewById(R.id.llTemplateBlack).performClick();
        assertChosen(shop, 1);

        new ConfigStore(shop).shortUrl().put("http://127.0.0.1:18080/s/1");
        // The checks below run after a pause and resume, which is when the screen is expected to
        // pick up the saved link.
        controller.pause().resume();
        assertTrue(create.isEnabled());
        assertEquals(View.GONE, tip.getVisibility());
        create.performClick();
        Intent result = started(shop);
        assertEquals(ShopPromotionResultActivity_.class.getName(), result.getComponent().getClassName());
        // Black was the last template picked, so the extra is 1; the -1 default makes a missing
        // extra fail.
        assertEquals(1, result.getIntExtra("mTemplateType", -1));
    }
}
