/*
 * Shows an image scaled uniformly so it fills the view's padded area, cropping whatever overflows
 * on the right or bottom. Every constructor switches the view to matrix scaling. The image matrix
 * is rebuilt whenever the frame is set and after each layout pass, and the rebuild does nothing
 * until a drawable is present.
 */
package io.valvodex.www.valvodex.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, so getWidth and getHeight already reflect the final bounds.
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Recomputes before super.setFrame applies the new bounds, so it uses the width and height
        // the view has at that moment.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void init() {
        // ImageView draws with the matrix passed to setImageMatrix only in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    // Scales the drawable to cover the view, anchored at the top-left corner.
    private void recomputeImgMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Matrix matrix = getImageMatrix();
        final int viewWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        final int viewHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();
        float scale;
        // Cross-multiplying compares aspect ratios without division, and the larger scale is
        // chosen so both sides cover the view. For example, a 200x100 drawable in a 300x300 area
        // gives 60000 > 30000, so the scale is 3 and the result is 600x300, with 300px cropped on
        // the right.
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        // setScale replaces the whole matrix with a pure scale, so no translation remains and the
        // image stays pinned at the origin.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
