/*
 * Finds the background view, animation view and progress bar of LoadingFragment's layout by id and
 * assigns them to its fields, then clears them on unbind. Each lookup is required, so a missing id
 * or a view of the wrong type throws with the field name in the message.
 */
package com.renrato.gosell.ui.general.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.AnimationImageView;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.bgView = Utils.findRequiredView(source, R.id.fragment_loading_background, "field 'bgView'");
    target.animationView = Utils.findRequiredViewAsType(source, R.id.fragment_loading_animation_view, "field 'animationView'", AnimationImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_loading_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.animationView = null;
    target.progressBar = null;
  }
}
