/*
 * Looks up the star root layout in a source view and assigns it to the RatingView's groupView
 * field, then clears that field again on unbind.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class RatingView_ViewBinding implements Unbinder {
  private RatingView target;

  @UiThread
  public RatingView_ViewBinding(RatingView target) {
    this(target, target);
  }

  @UiThread
  public RatingView_ViewBinding(RatingView target, View source) {
    this.target = target;

    target.groupView = Utils.findRequiredViewAsType(source, R.id.item_rating_star_root, "field 'groupView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingView target = this.target;
    // The target is cleared after the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupView = null;
  }
}
