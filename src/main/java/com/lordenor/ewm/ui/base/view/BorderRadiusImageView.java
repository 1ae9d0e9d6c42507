/*
 * Draws its drawable stretched to fill the view and clipped to a rounded rectangle, then strokes a
 * rounded border over it in a color chosen by a selected flag. onDraw replaces the image view's
 * own drawing: it turns the drawable into a bitmap, masks that bitmap in an offscreen layer in
 * drawImage, and then calls drawBorder, so the border always sits on top of the image. Radius,
 * border width and initial selection come from XML attributes or the setters, and the view size is
 * read again on every draw.
 */
package com.lordenor.ewm.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lordenor.ewm.R;

public class BorderRadiusImageView extends AppCompatImageView {

    /**
     * ARGB_8888 keeps an alpha channel, so transparent parts of a rendered drawable stay
     * transparent when the image is masked.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    // 圆角半径
    private int radius;
    // 边框宽度
    private int borderWidth;
    // 宽、高
    private int viewWidth, viewHeight;
    // 边框颜色随状态变化，是否选中
    private boolean isSelected;
    // 选中状态边框颜色
    private int selectColor = 0xFFF18410;
    // 默认状态边框颜色
    private int defaultColor = 0x00000000;

    public BorderRadiusImageView(Context context) {
        this(context, null);
    }

    public BorderRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With no attributes the fields keep their defaults: no rounding, no border, not selected.
        if (attrs == null) {
            return;
        }
        // Values are read by position: 0 is radius, 1 is border width and 2 is selected, so the
        // styleable's declared order must match these indexes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderRadiusImageView);
        radius = ta.getDimensionPixelSize(0, 0);
        borderWidth = ta.getDimensionPixelSize(1, 0);
        isSelected = ta.getBoolean(2, false);
        ta.recycle();
    }

    /**
     * super.onDraw is never called, so the image view's normal scale type and image matrix have no
     * effect. With no drawable or a zero size, nothing is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Stored for drawImage, drawBorder and drawableToBitmap, which read these fields.
        viewWidth = getWidth();
        viewHeight = getHeight();

        drawImage(canvas, drawableToBitmap(drawable));
        drawBorder(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void drawImage(Canvas canvas, Bitmap scaledBitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // The offscreen layer lets the SRC_IN blend below see only the rounded mask and not what
        // is already on the canvas. restore() then composites the layer onto the view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The mask is inset by one pixel on each side. It uses the default opaque paint, so only
        // its coverage matters.
        final RectF roundRect = new RectF(1, 1, viewWidth - 1, viewHeight - 1);
        canvas.drawRoundRect(roundRect, radius, radius, paint);

        /****剪切图片、显示部分*****/
        float xp = (float) viewWidth / (float) scaledBitmap.getWidth();
        // Each axis is scaled on its own to the view size, so the aspect ratio is not kept. A
        // 200x100 bitmap in a 100x100 view gives xp 0.5 and yp 1.0 and is squeezed horizontally.
        float yp = (float) viewHeight / (float) scaledBitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale(xp, yp);
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
        // SRC_IN keeps bitmap pixels only where the mask was drawn, which cuts off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);

        canvas.restore();
    }

    private void drawBorder(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // defaultColor starts fully transparent, so an unselected border is invisible until
        // setDefaultColor is called.
        paint.setColor(isSelected ? selectColor : defaultColor);

        // A stroke is centered on its path, so the rect is inset by half the width to keep the
        // whole border inside the view. The halving is integer division: a width of 5 insets by 2.
        final RectF roundRect = new RectF(borderWidth / 2, borderWidth / 2, viewWidth - borderWidth / 2, viewHeight - borderWidth / 2);
        canvas.drawRoundRect(roundRect, radius, radius, paint);
    }

    /**
     * Returns the drawable's own bitmap when it has one; otherwise renders it into a new bitmap.
     * Returns null if rendering fails.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            } else {
                if (drawable instanceof ColorDrawable) {//过滤ColorDrawable
                    // The single pixel filled with the color is later stretched to the view size
                    // in drawImage.
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    // A drawable with no size of its own, such as a shape, is rendered at the
                    // view's size.
                    bitmap = Bitmap.createBitmap(viewWidth, viewHeight, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                // Bounds are set to the bitmap's full size before draw(), so the drawable fills
                // the whole bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 设置radius
     */
    public void setRadius(int radius) {
        // This setter, like setBorderWidth, setSelectColor and setDefaultColor, does not
        // invalidate, so the new value shows only on the next redraw.
        this.radius = radius;
    }

    /**
     * 设置borderWidth
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * 设置选中状态
     */
    public void setSelectState(boolean selectState) {
        this.isSelected = selectState;
        // Unlike the other setters, this one requests a redraw, so the border color changes at
        // once.
        invalidate();
    }

    /**
     * 设置选中状态边框颜色
     */
    public void setSelectColor(int color) {
        this.selectColor = color;
    }

    /**
     * 设置默认状态边框颜色
     */
    public void setDefaultColor(int color) {
        this.defaultColor = color;
    }
}
