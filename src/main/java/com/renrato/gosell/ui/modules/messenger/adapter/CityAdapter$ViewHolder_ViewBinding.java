/*
 * Connects a CityAdapter.ViewHolder to its item layout: the constructor looks up each required
 * view by id, stores it in the holder's fields, and wires container clicks to cityClicked. unbind
 * reverses this, so it must run at most once per binding, after the constructor.
 */
package com.renrato.gosell.ui.modules.messenger.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CityAdapter.ViewHolder target;

  private View flContainerView;

  @UiThread
  public CityAdapter$ViewHolder_ViewBinding(final CityAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivCityImage = Utils.findRequiredViewAsType(source, R.id.social_item_city_image, "field 'ivCityImage'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.social_item_city_icon_location, "field 'ivLocation'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.social_item_city_name, "field 'tvCityName'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.social_item_city_container, "field 'flContainer' and method 'cityClicked'");
    target.flContainer = Utils.castView(view, R.id.social_item_city_container, "field 'flContainer'", FrameLayout.class);
    // Kept so unbind can remove the click listener, since the holder's own field is nulled
    // separately.
    flContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCityImage = null;
    target.ivLocation = null;
    target.tvCityName = null;
    target.flContainer = null;

    flContainerView.setOnClickListener(null);
    flContainerView = null;
  }
}
