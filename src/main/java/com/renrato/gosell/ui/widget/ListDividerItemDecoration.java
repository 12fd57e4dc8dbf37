/*
 * Draws a drawable line under each visible list child except the last, with the line's horizontal
 * span taken from whichever padding has been configured.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private Drawable divider;
    private int horizontalPadding = 0;
    private int leftPadding;

    public ListDividerItemDecoration(Context context, @DrawableRes int divider) {
        mContext = context;
        this.divider = ContextCompat.getDrawable(context, divider);
    }

    /**
     * @param padding dimen in right and left
     */
    public void setHorizontalPadding(@DimenRes int padding) {
        // Applied to both ends, and in onDraw it takes precedence over the left padding.
        this.horizontalPadding = mContext.getResources().getDimensionPixelSize(padding);
    }

    public void setLeftPadding(@DimenRes int padding) {
        this.leftPadding = mContext.getResources().getDimensionPixelSize(padding);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // By default the line spans the area inside the RecyclerView's own padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // A non-zero horizontal padding sets both ends from the parent's edges and ignores the
        // parent's padding; otherwise a non-zero left padding replaces only the left end. For
        // example, with a width of 1080 and a horizontal padding of 32, the line runs from 32 to
        // 1048.
        if (this.horizontalPadding != 0) {
            left = this.horizontalPadding;
            right = parent.getWidth() - this.horizontalPadding;
        } else if (this.leftPadding != 0) {
            left = this.leftPadding;
        } else {
            right = parent.getWidth() - parent.getPaddingRight();
        }

        int childCount = parent.getChildCount();
        // Stops at childCount - 1, so the last visible child has no line below it, and only
        // children currently laid out are covered.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height; onDraw paints before the children, so it lies beneath
            // them.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
