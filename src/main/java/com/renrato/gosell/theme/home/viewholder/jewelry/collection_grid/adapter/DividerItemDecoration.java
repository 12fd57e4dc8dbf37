package com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing decoration: every column gets the same total horizontal inset, so item widths stay
 * equal; column is taken as adapter position modulo spanCount.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //region Variables
    private int spanCount;      // no of columns
    private boolean includeEdge;
    private int spacing;        // horizontal / vertical spacing
    //endregion

    //region Constructors
    public DividerItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.spanCount = spanCount;
    }
    //endregion

    //region Override Methods
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With edge, left plus right is always spacing plus spacing/spanCount per item; e.g.
            // spacing 30, spanCount 3: column 0 gets 30/10, column 1 20/20, column 2 10/30.
            outRect.left = spacing - column * spacing / spanCount;      // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;         // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets top spacing; every row gets bottom spacing, so rows are
            // separated once.
            if (position < spanCount)                                   // top edge
                outRect.top = spacing;

            outRect.bottom = spacing;                                   // item bottom
        } else {
            // Without edge, outer edges get 0 and left plus right totals spacing minus
            // spacing/spanCount; e.g. spacing 30, spanCount 3: 0/20, 10/10, 20/0.
            outRect.left = column * spacing / spanCount;                // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;   // spacing - (column + 1) * ((1f /    spanCount) * spacing)

            // Top spacing from the second row on, so no gap above the first row.
            if (position >= spanCount)
                outRect.top = spacing;                                  // item top
        }
    }
    //endregion
}
