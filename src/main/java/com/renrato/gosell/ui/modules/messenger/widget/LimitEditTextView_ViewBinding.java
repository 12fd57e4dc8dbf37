/*
 * Connects a LimitEditTextView to its edit field, counter and floating-label container by id, and
 * clears those fields again in unbind. Each lookup is required, so a missing id or a wrong view
 * type throws during binding. unbind nulls the stored target before the fields, so a second call
 * throws IllegalStateException.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FloatLabeledEditText;
import com.renrato.gosell.ui.widget.FontTextView;

public class LimitEditTextView_ViewBinding implements Unbinder {
  private LimitEditTextView target;

  @UiThread
  public LimitEditTextView_ViewBinding(LimitEditTextView target) {
    // The view itself serves as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public LimitEditTextView_ViewBinding(LimitEditTextView target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.social_layout_limit_edittext, "field 'editText'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.social_layout_limit_textview, "field 'textView'", FontTextView.class);
    target.floatLabel = Utils.findRequiredViewAsType(source, R.id.social_layout_limit_edittext_float_label, "field 'floatLabel'", FloatLabeledEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitEditTextView target = this.target;
    // The check relies on target having been nulled by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.textView = null;
    target.floatLabel = null;
  }
}
