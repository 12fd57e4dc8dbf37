package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;

public class DottedDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Paint mPaint;
    private int     mPaddingLeft;
    private int mDividerSize;
    private Context mContext;

    public DottedDividerItemDecoration(Context context, int dividerSize) {
        // Only this constructor sets a nonzero size and configures the paint; with the other
        // constructors the offsets are zero and the stroke uses default Paint settings.
        this.mDividerSize = dividerSize;
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_market_red));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dividerSize);
        // Draws 20 pixel dashes with 20 pixel gaps, with the pattern shifted by 20.
        mPaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 20));
    }

    public DottedDividerItemDecoration(Context context, Drawable divider) {
        mDivider = divider;
        mPaddingLeft = 0;
        this.mContext = context;
        mPaint = new Paint();
    }

    public DottedDividerItemDecoration(Drawable divider, int paddingLeft) {
        mDivider = divider;
        mPaddingLeft = paddingLeft;
        mPaint = new Paint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves mDividerSize pixels below every item, including the last one, for the dashed
        // line.
        outRect.bottom = mDividerSize;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the RecyclerView's content width between its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        Path path = new Path();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Centres the stroke in the reserved gap; the division is integer, so a size of 5
            // gives an offset of 2.
            final float bottom = child.getBottom() + params.bottomMargin + mDividerSize / 2;
            path.moveTo(left, bottom);
            path.lineTo(right, bottom);
        }
        // All lines are collected into one path and drawn with one call, after the items have been
        // drawn.
        c.drawPath(path, mPaint);
    }
}
