/*
 * Connects the fragment's view fields to views in the inflated layout and later clears them. The
 * constructor looks up each id under the source view, and unbind sets every field back to null. A
 * binding can be unbound once.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_about;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

public class ShopProfileAboutFragment_ViewBinding implements Unbinder {
  private ShopProfileAboutFragment target;

  @UiThread
  public ShopProfileAboutFragment_ViewBinding(ShopProfileAboutFragment target, View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    // Throws if the id is missing under source or the view is not of the given type, and names the
    // field in the message.
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_desc, "field 'mTxtDesc'", FontTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_root, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTxtCity = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_city, "field 'mTxtCity'", FontTextView.class);
    target.mTxtCategories = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_categories, "field 'mTxtCategories'", FontTextView.class);
    target.mTxtExternalLink = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_external_link, "field 'mTxtExternalLink'", FontTextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_address, "field 'mTxtAddress'", FontTextView.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_email, "field 'mTxtEmail'", FontTextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_phone, "field 'mTxtPhone'", FontTextView.class);
    target.addressGroup = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_address_group, "field 'addressGroup'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_about_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileAboutFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding cannot be reused.
    this.target = null;

    // After this, the fragment no longer holds these views once its view is gone.
    target.mTxtDesc = null;
    target.mNestedScrollView = null;
    target.mTxtCity = null;
    target.mTxtCategories = null;
    target.mTxtExternalLink = null;
    target.mTxtAddress = null;
    target.mTxtEmail = null;
    target.mTxtPhone = null;
    target.addressGroup = null;
    target.mRefreshLayout = null;
  }
}
