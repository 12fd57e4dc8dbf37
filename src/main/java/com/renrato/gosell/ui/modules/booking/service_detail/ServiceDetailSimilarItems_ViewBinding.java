/*
 * Binds ServiceDetailSimilarItems' RecyclerView field by id from a source view; it throws with the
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

public class ServiceDetailSimilarItems_ViewBinding implements Unbinder {
  private ServiceDetailSimilarItems target;

  @UiThread
  public ServiceDetailSimilarItems_ViewBinding(ServiceDetailSimilarItems target) {
    this(target, target);
  }

  @UiThread
  public ServiceDetailSimilarItems_ViewBinding(ServiceDetailSimilarItems target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.service_detail_content_similar_rlv_similar_services, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailSimilarItems target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
