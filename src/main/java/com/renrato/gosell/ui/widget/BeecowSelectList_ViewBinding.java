/*
 * Butter Knife binding for the BeecowSelectList widget: it looks up six child views by id in a
 * source view and assigns them to the widget's fields, and unbind sets the same fields back to
 * null. Each lookup is required, so a layout missing any of these ids, or holding a different view
 * type under one, fails during construction.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class BeecowSelectList_ViewBinding implements Unbinder {
  private BeecowSelectList target;

  @UiThread
  public BeecowSelectList_ViewBinding(BeecowSelectList target) {
    // Uses the widget as its own source view, for a widget whose children are inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public BeecowSelectList_ViewBinding(BeecowSelectList target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view is not of the given class; the quoted field
    // name appears in that error.
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.widget_editext_select_hint, "field 'mTxtHint'", FontTextView.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.widget_editext_select_error, "field 'mTxtError'", FontTextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.widget_editext_select_title, "field 'mTxtTitle'", FontTextView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.widget_editext_select_group_title, "field 'mGroupTitle'", RelativeLayout.class);
    target.mTxtSelected = Utils.findRequiredViewAsType(source, R.id.widget_editext_select_input, "field 'mTxtSelected'", FontTextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.widget_editext_select_root, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeecowSelectList target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the widget's references to its child views.
    target.mTxtHint = null;
    target.mTxtError = null;
    target.mTxtTitle = null;
    target.mGroupTitle = null;
    target.mTxtSelected = null;
    target.mRootView = null;
  }
}
