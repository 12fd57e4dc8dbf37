/*
 * Adds spacing around the cells of a grid. Odd positions get spacing below them, every cell except
 * the last gets spacing on its right, and the first two positions get the edge spacing on their
 * left.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CosmeticProductGridDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int edgeSpacing = 0;

    public CosmeticProductGridDecoration(int spacing) {
        this.spacing = spacing;
    }

    public CosmeticProductGridDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position % 2 != 0) {
            outRect.bottom = spacing;
        }

        // With 6 items, positions 0 to 4 get the spacing on their right and position 5 gets the
        // edge spacing. The edge spacing is 0 when the one-argument constructor is used.
        if (parent.getAdapter() != null && position <= parent.getAdapter().getItemCount() - 2) {
            outRect.right = spacing;
        } else {
            outRect.right = edgeSpacing;
        }

        if (parent.getAdapter() != null && (position == 0 || position == 1)) {
            outRect.left = edgeSpacing;
        }
    }
}
