/*
 * ButterKnife binding for the jewelry header: the constructor finds four views in the given root
 * and stores them in the header's fields, and unbind sets those fields back to null. Each instance
 * can be unbound once.
 */
package com.renrato.gosell.theme.home.header.jewelry;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class JewelryHomeThemeHeaderView_ViewBinding implements Unbinder {
  private JewelryHomeThemeHeaderView target;

  @UiThread
  public JewelryHomeThemeHeaderView_ViewBinding(JewelryHomeThemeHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.them_jewelry_header_iv_shop_log, "field 'ivShopLogo'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.them_jewelry_header_btn_search, "field 'btnSearch'", FontTextView.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.them_jewelry_header_btn_phone, "field 'btnPhone'", ImageView.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.them_jewelry_header_btn_facebook, "field 'btnFacebook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryHomeThemeHeaderView target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a later call hits the check above.
    this.target = null;

    target.ivShopLogo = null;
    target.btnSearch = null;
    target.btnPhone = null;
    target.btnFacebook = null;
  }
}
