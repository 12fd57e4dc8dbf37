/*
 * Adds vertical space between RecyclerView rows. Each row except the last gets space below it.
 * With the both-ends flag on, the first row also gets space above and the last row gets space
 * below, padding the list at both ends.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpaceHeight = 0;
    private boolean isSpaceBothTopAndBottom = false;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    public VerticalSpaceItemDecoration(int verticalSpaceHeight, boolean isSpaceBothTopAndBottom) {
        this.verticalSpaceHeight = verticalSpaceHeight;
        this.isSpaceBothTopAndBottom = isSpaceBothTopAndBottom;
    }

    public void setSpaceBothTopAndBottom(boolean spaceBothTopAndBottom) {
        isSpaceBothTopAndBottom = spaceBothTopAndBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view);

        int total = parent.getAdapter().getItemCount();

        // Without the flag, 3 rows with 10 px spacing get bottoms of 10, 10 and 0.
        if (itemPosition != total - 1) {
            outRect.bottom = verticalSpaceHeight;
        }

        // Space on Top and bottom
        if (isSpaceBothTopAndBottom) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = verticalSpaceHeight;
            }
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = verticalSpaceHeight;
            }
        }
    }
}
