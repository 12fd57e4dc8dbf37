/*
 * Spaces items in a horizontal list: the first item gets the edge space on its left, the last item
 * gets the same edge space on its right, and every other item gets spaceWidth on its right, with
 * no vertical offsets.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceWidth = 0;
    private int fistItemSpaceWidth = 0;

    public HorizontalDividerItemDecoration(int spaceWidth, int firstItemSpaceWidth) {
        this.spaceWidth = spaceWidth;
        this.fistItemSpaceWidth = firstItemSpaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = fistItemSpaceWidth;
        }
        // A single item gets the edge space on both sides. For example, with spacing 8 and edge 16
        // over three items, the right offsets are 8, 8 and 16, and the first item's left offset is
        // 16.
        if(parent.getAdapter() != null && itemPosition == (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = fistItemSpaceWidth;
        }
        else {
            outRect.right = spaceWidth;
        }
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
