/*
 * Renders BorderRadiusImageView into a 100×100 bitmap with native graphics and reads single
 * pixels. The pixels show the corner clipping, the border drawn while selected, and how a drawable
 * with no size of its own is scaled.
 */
package com.lordenor.ewm.ui.base.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lordenor.ewm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderRadiusImageViewTest {

    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // ARGB_8888 keeps alpha, so clipped corners read back as transparent.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void clipsCornersAndBordersTheSelectedImage() {
        BorderRadiusImageView view = new BorderRadiusImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.radius, "30px")
                        .addAttribute(R.attr.borderWidth, "6px")
                        .addAttribute(R.attr.isSelected, "true")
                        .build());
        view.setImageDrawable(new ColorDrawable(Color.BLUE));
        Bitmap selected = draw(view);
        // (3,3) lies about 38px from the centre (30,30) of the 30px corner arc, which puts it
        // outside the rounded shape, so it is transparent.
        assertEquals(0, Color.alpha(selected.getPixel(3, 3)));
        assertEquals(Color.BLUE, selected.getPixel(50, 50));
        // y=4 falls inside the 6px border, which shows the border colour while the view is
        // selected.
        assertEquals(0xFFF18410, selected.getPixel(50, 4));

        view.setSelectState(false);
        Bitmap plain = draw(view);
        // Unselected, the same point shows the image, while the corner stays clipped.
        assertEquals(Color.BLUE, plain.getPixel(50, 4));
        assertEquals(0, Color.alpha(plain.getPixel(3, 3)));
    }

    @Test
    public void shapeWithoutOwnSizeFillsTheView() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.RED);
        BorderRadiusImageView view = new BorderRadiusImageView(RuntimeEnvironment.getApplication());
        // A GradientDrawable without a set size has no intrinsic width or height, yet it must
        // still cover the centre of the view.
        view.setImageDrawable(shape);
        assertEquals(Color.RED, draw(view).getPixel(50, 50));
    }
}
