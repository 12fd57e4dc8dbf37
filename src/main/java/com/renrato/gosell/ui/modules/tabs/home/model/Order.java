package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * The order a notification is about, in the same form as the order lists return it.
 */
public class Order extends OrderHistoryModel {
}
