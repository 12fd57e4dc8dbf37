package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * Banner shown inside the product details; the app passes it on without reading it.
 */
public class BannerFlatModel {
}
