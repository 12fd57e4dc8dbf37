// Stand-in for the unserved expandablerecycleradapter library: only the members this app calls.
package com.zaihuishou.expandablerecycleradapter.viewholder;

import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {
    private Object model;

    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        this.model = model;
    }

    /** Shows or hides the children of the bound item, if it has any. */
    public void doExpandOrUnexpand() {
        if (!(model instanceof ExpandableListItem)) return;
        ExpandableListItem item = (ExpandableListItem) model;
        ((BaseExpandableAdapter) holder.getBindingAdapter()).toggle(getItemIndex());
        onExpansionToggled(item.isExpanded());
    }

    public int getItemIndex() {
        return holder.getBindingAdapterPosition();
    }
}
