package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view whose height follows the drawable's aspect ratio at whatever width it is given, or a
 * fixed height-to-width ratio once setAspectRatioEnabled(true) is set.
 */
public class AspectRatioImageView extends ImageView {

    private boolean aspectRatioEnabled;
    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatioEnabled) {
            setMeasuredDimension(width, (int) (width * aspectRatio));
            return;
        }
        // Needs a drawable with positive intrinsic width; e.g. a 400x300 drawable at width 1080
        // gives height 810. Integer math truncates.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    /**
     * Height over width, used while the fixed ratio is enabled.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }
}
