/*
 * Draws one shared header view over a RecyclerView above each visible item the callback marks as a
 * header, optionally pinning it at the top edge. getItemOffsets reserves headerOffset pixels above
 * each header item. onDrawOver inflates and measures the header once, then for each visible child
 * binds it to that child's position and draws it just above the child. Because a single view is
 * reused, binding and drawing must stay paired per child.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerStickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean sticky;
    private final int headerOffset;

    @LayoutRes
    private int headerResLayout;
    /**
     * Inflated on the first draw, when the parent has a size to measure against, and reused for
     * every header drawn afterwards.
     */
    private View headerView;
    private final StickyHeaderCallback stickyHeaderCallback;

    public RecyclerStickyHeaderItemDecoration(int headerOffset,
                                              boolean sticky,
                                              @LayoutRes int headerResLayout,
                                              @NonNull StickyHeaderCallback stickyHeaderCallback) {
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.headerResLayout = headerResLayout;
        this.stickyHeaderCallback = stickyHeaderCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Header items get a top gap of headerOffset, the space the drawn header occupies above
        // them; other items get no gap.
        int pos = parent.getChildAdapterPosition(view);
        if (stickyHeaderCallback.isHeader(pos)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (headerView == null) {
            headerView = inflateHeaderView(parent);
            fixLayoutSize(headerView, parent);
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            // May be RecyclerView.NO_POSITION for a child being removed; it is passed to the
            // callback unchanged.
            int position = parent.getChildAdapterPosition(childView);
            // Binding comes before the header check and before drawing, so the shared view holds
            // this child's data when it is drawn.
            stickyHeaderCallback.onBindStickyHeaderView(headerView, position);
            if (stickyHeaderCallback.isHeader(position)) {
                drawHeader(c, childView, headerView);
            }
        }
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        // Save and restore keep the translation from affecting later drawing on the canvas.
        c.save();
        if (sticky) {
            // With child top 30 and header height 50, sticky mode translates by max(0, -20) = 0,
            // keeping the header at the top edge, while the else branch draws it at -20, partly
            // scrolled off.
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    public int getHeaderOffset() {
        return headerOffset;
    }

    private View inflateHeaderView(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(headerResLayout, parent, false);
    }

    /**
     * Width is measured exactly to the parent and height left unspecified, both less the parent's
     * padding. The view is then laid out at the origin, since drawHeader places it by translating
     * the canvas.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeaderCallback {

        /**
         * @return true if position view is sticky
         */
        boolean isHeader(int pos);

        /**
         * @param headerView inflated header view
         */
        View onBindStickyHeaderView(View headerView, int pos);
    }
}
