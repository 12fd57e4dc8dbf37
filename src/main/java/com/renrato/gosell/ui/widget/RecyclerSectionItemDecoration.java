/*
 * Reserves space and draws headers for a RecyclerView in two passes. getItemOffsets adds
 * headerOffset above each section-start row, and onDrawOver paints one shared TextView, laid out
 * again for each title, over the visible rows. SectionCallback decides, by adapter position, which
 * rows start a section and what their titles are.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section title of headerOffset height above every row the callback marks as a section
 * start. When sticky, the title of the section at the top stays pinned there.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    /**
     * Created on the first draw, measured to the parent's width at that time; each draw lays it
     * out again at the current width.
     */
    private TextView headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // NO_POSITION occurs for views being removed; they get no extra space.
        if (pos != RecyclerView.NO_POSITION && sectionCallback.isSection(pos)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (headerView == null) {
            headerView = createHeaderView(parent);
        }
        // Last title drawn in this pass; a section start whose title equals it is skipped, and
        // null marks the first visible row for the sticky case.
        CharSequence previousHeader = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CharSequence title = sectionCallback.getSectionHeader(position);
            // The first visible row always draws its title when sticky; later rows only at a
            // section start.
            if ((sticky && previousHeader == null) || (sectionCallback.isSection(position) && !TextUtils.equals(previousHeader, title))) {
                headerView.setText(title);
                // The view has no parent, so it is laid out by hand before each draw to the
                // parent's width and the header height.
                headerView.layout(0, 0, parent.getWidth(), headerOffset);
                c.save();
                int top = child.getTop() - headerOffset;
                // Example: headerOffset 40 and child top 15 give top -25; sticky draws at 0,
                // non-sticky at -25, partly off screen. A later section's header is drawn over a
                // sticky one as it scrolls up.
                c.translate(0, sticky ? Math.max(0, top) : top);
                headerView.draw(c);
                c.restore();
                previousHeader = title;
            }
        }
    }

    private TextView createHeaderView(RecyclerView parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerOffset));
        view.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp of horizontal padding converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        view.setTextColor(Color.parseColor("#8E8E93"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Exact specs fix the size at the parent's width and headerOffset height, matching the
        // layout call in onDrawOver.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY));
        return view;
    }

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
