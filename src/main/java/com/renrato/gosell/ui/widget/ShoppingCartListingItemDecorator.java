/*
 * Sets vertical gaps around shopping-cart list rows: every row gets a standard top gap, the first
 * row gets its own top gap instead, and the last row gets footer space below it. The footer space
 * can be changed later through the setter.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShoppingCartListingItemDecorator extends RecyclerView.ItemDecoration {
    private int spaceHeight;
    private int fistItemSpaceHeight;
    private int footerSpacing;

    public ShoppingCartListingItemDecorator(int spaceHeight, int firstItemSpace, int footerSpacing) {
        this.spaceHeight = spaceHeight;
        this.fistItemSpaceHeight = firstItemSpace;
        this.footerSpacing = footerSpacing;
    }

    public void setFooterSpacing(int footerSpacing) {
        this.footerSpacing = footerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int itemPosition = parent.getChildAdapterPosition(view);
        int dataCount = parent.getAdapter().getItemCount();

        // Left is never set, and right and bottom are reset to 0. For example, with 3 rows,
        // spaceHeight 8, first 16 and footer 24, the tops are 16, 8 and 8, and only the third row
        // gets a bottom of 24.
        outRect.top = spaceHeight;
        outRect.right = 0;
        outRect.bottom = 0;

        // if the first item
        if (itemPosition == 0) {
            outRect.top = fistItemSpaceHeight;
        }

        // A single-row list matches both checks, so that row gets the first-row top and the footer
        // bottom.
        if (dataCount - 1 == itemPosition) {
            outRect.bottom = footerSpacing;
        }
    }
}
