/*
 * An Animation that rewrites a view's layout height or width on every frame. The new size is
 * startSize plus or minus targetSize scaled by the interpolated time, so targetSize is the total
 * change rather than the final size.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeLayoutAnimation extends Animation{
    // View để resize
    private final View view;

    private final int targetSize;
    private final int startSize;

    // Animation là phóng to hoặc thu nhỏ.
    private final boolean isExpand;
    private boolean isResizeWidth = false;

    public ResizeLayoutAnimation(View view, int targetSize, int startSize,
                                 boolean isExpand, boolean resizeWidth) {
        this.view = view;
        this.targetSize = targetSize;
        this.startSize = startSize;
        this.isExpand = isExpand;
        isResizeWidth = resizeWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newSize;
        if(isExpand) {
            // With startSize 100 and targetSize 60, the size reaches 160 at time 1 when expanding
            // and 40 when shrinking.
            newSize = (int) (startSize + targetSize * interpolatedTime);
        } else {
            newSize = (int) (startSize - targetSize * interpolatedTime);
        }
        if(isResizeWidth) {
            view.getLayoutParams().width = newSize;
        } else {
            view.getLayoutParams().height = newSize;
        }
        // Changing the layout params alone does not resize the view; requestLayout makes the new
        // size take effect.
        view.requestLayout();
    }


    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that the view's bounds change during the run.
        return true;
    }
}
