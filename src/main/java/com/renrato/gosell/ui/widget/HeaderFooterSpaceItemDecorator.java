/*
 * Adds extra space above the first item and below the last item of a RecyclerView, leaving all
 * other offsets at zero.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterSpaceItemDecorator extends RecyclerView.ItemDecoration {
    private int headerSpacing;
    private int footerSpacing;

    public HeaderFooterSpaceItemDecorator(int headerSpacing, int footerSpacing) {
        this.headerSpacing = headerSpacing;
        this.footerSpacing = footerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The item count is read on every call, so the footer follows the current last item; with
        // a single item, position 0 is also the last and gets both spaces.
        int lastItem = parent.getAdapter().getItemCount() - 1;
        if (position == 0)
            outRect.top = headerSpacing;

        if (lastItem == position)
            outRect.bottom = footerSpacing;
    }
}
