/*
 * Called with the view holder whose drag should start now.
 */
package com.renrato.gosell.ui.widget.support_recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
