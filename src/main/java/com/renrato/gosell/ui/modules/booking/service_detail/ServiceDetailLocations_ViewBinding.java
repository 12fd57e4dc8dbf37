/*
 * Binds ServiceDetailLocations' RecyclerView field by id from a source view; it throws with the
 * field name if the view is missing or is not a RecyclerView. unbind nulls the field again.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceDetailLocations_ViewBinding implements Unbinder {
  private ServiceDetailLocations target;

  @UiThread
  public ServiceDetailLocations_ViewBinding(ServiceDetailLocations target) {
    this(target, target);
  }

  @UiThread
  public ServiceDetailLocations_ViewBinding(ServiceDetailLocations target, View source) {
    this.target = target;

    target.rlvLocations = Utils.findRequiredViewAsType(source, R.id.service_detail_content_locations_rlv_addresses, "field 'rlvLocations'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailLocations target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLocations = null;
  }
}
