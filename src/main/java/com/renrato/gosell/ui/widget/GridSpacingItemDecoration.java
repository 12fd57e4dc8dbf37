package com.renrato.gosell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gutters for a grid, with colCount assumed positive and spanning equal widths.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int colCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int colCount, int spacing, boolean includeEdge) {
        this.colCount = colCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Items are assumed to fill columns in order, one span each.
        int column = position % colCount; // item column

        if (includeEdge) {
            // With 3 columns and 30 px spacing, columns get left/right values of 30/10, 20/20 and
            // 10/30, so each gutter and both edges are 30 px.
            outRect.left = spacing - column * spacing / colCount; // spacing - column * ((1f / colCount) * spacing)
            outRect.right = (column + 1) * spacing / colCount; // (column + 1) * ((1f / colCount) * spacing)

            if (position < colCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With no edges, 3 columns and 30 px spacing give 0/20, 10/10 and 20/0, so each inner
            // gutter is 20 px.
            outRect.left = column * spacing / colCount; // column * ((1f / colCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / colCount;
            // spacing - (column + 1) * ((1f / colCount) * spacing)
            if (position >= colCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
