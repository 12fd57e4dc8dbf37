/*
 * Binds the two text views of an ExpandableTextView holder that are found under a source view, and
 * clears them again on unbind. The constructor fills both fields, and unbind nulls them; unbind
 * may run only once per binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ExpandableTextView_ViewBinding implements Unbinder {
  private ExpandableTextView target;

  @UiThread
  public ExpandableTextView_ViewBinding(ExpandableTextView target) {
    // Uses the target itself as the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public ExpandableTextView_ViewBinding(ExpandableTextView target, View source) {
    this.target = target;

    // Looks up tv1 and tv2 and casts each to its type; a missing id or a wrong view type fails
    // here, and the quoted field name is reported.
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTextView1'", FontTextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTextView2'", at.blogc.android.views.ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableTextView target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
  }
}
