/*
 * Puts the search list's progress bar and its LinearLayout wrapper into the holder's fields by id,
 * and clears both on unbind. Both lookups are required, so the layout must have both ids.
 */
package com.renrato.gosell.ui.general.viewholder.search_v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ProgressBarSearchViewHolder_ViewBinding implements Unbinder {
  private ProgressBarSearchViewHolder target;

  @UiThread
  public ProgressBarSearchViewHolder_ViewBinding(ProgressBarSearchViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The wrapper is bound apart from the bar, so the holder can show or hide the whole row, not
    // just the spinner.
    target.lnWrapper = Utils.findRequiredViewAsType(source, R.id.ln_progress_bar, "field 'lnWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressBarSearchViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lnWrapper = null;
  }
}
