package com.renrato.gosell.ui.modules.messenger.utils;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * True when the list cannot scroll up any further.
     */
    public static boolean isAtTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
}
