package com.renrato.gosell.ui.general.viewholder;

/**
 * Item bound by a BaseSimpleViewHolder.
 */
public interface IBaseSimpleItem {
}
