package com.renrato.gosell.ui.general.viewholder;

/**
 * Item of a multi-type list; getType() selects its view holder.
 */
public interface IBaseItem {

    int getType();
}
