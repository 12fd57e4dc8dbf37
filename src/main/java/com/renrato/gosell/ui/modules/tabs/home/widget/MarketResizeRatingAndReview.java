/*
 * Animates its own height over 5000ms to reveal or hide its second child. show grows the layout
 * from the first child's height by the second child's height, and hide shrinks it back by the same
 * amount. Both go through ResizeLayoutAnimation, which takes its first size as the change to
 * apply.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MarketResizeRatingAndReview extends LinearLayout {
    private final int DURATION = 5000;
    /**
     * show sets this to true; hide leaves it unchanged, so callers update it through setShow.
     */
    private boolean isShow = false;

    /**
     * Holds the largest measured height of the second child seen so far; it only grows, so the
     * animated amount never drops if that child gets shorter.
     */
    private int heightGroupHide;
    private int heightGroupShow;

    public MarketResizeRatingAndReview(Context context) {
        super(context);
    }

    public MarketResizeRatingAndReview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketResizeRatingAndReview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void show()
    {
        isShow = true;
        View g1 = getChildAt(0);
        int groupShowHeight = g1.getHeight();
        View g2 = getChildAt(1);
        if (heightGroupHide < g2.getMeasuredHeight()) {
            heightGroupHide = g2.getMeasuredHeight();
        }
        // With a first child of 100px and a second of 60px, the height runs from 100px up to
        // 160px.
        ResizeLayoutAnimation grow = new ResizeLayoutAnimation(this, heightGroupHide, groupShowHeight, true, false);
        grow.setDuration(DURATION);
        this.startAnimation(grow);
    }

    public void hide()
    {
        View g1 = getChildAt(1);
        View g2 = getChildAt(0);
        int groupShowHeight = g2.getHeight();
        if (heightGroupHide < g1.getMeasuredHeight()) {
            heightGroupHide = g1.getMeasuredHeight();
        }
        // With the same sizes, the height runs from 160px back down to 100px.
        ResizeLayoutAnimation shrink = new ResizeLayoutAnimation(this, heightGroupHide, heightGroupHide + groupShowHeight, false, false);
        shrink.setDuration(DURATION);
        this.startAnimation(shrink);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
