/*
 * Binds BeecowEditTextView's input, title, error and close views by id into its fields. Taps on
 * the close icon call clearText through a debouncing listener. The close view is kept separately
 * so unbind can detach that listener after the target's fields are nulled. Unbind is allowed once;
 * a second call throws IllegalStateException.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class BeecowEditTextView_ViewBinding implements Unbinder {
  private BeecowEditTextView target;

  /**
   * Close icon saved so its click listener can be removed in unbind.
   */
  private View view2131297653;

  @UiThread
  public BeecowEditTextView_ViewBinding(BeecowEditTextView target) {
    // The custom view is its own search root.
    this(target, target);
  }

  @UiThread
  public BeecowEditTextView_ViewBinding(final BeecowEditTextView target, View source) {
    this.target = target;

    View view;
    // A required lookup: it throws, naming the field, when the id is missing or the view has
    // another type.
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.item_beecow_edit_text_input, "field 'mEdtInput'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_beecow_edit_text_title, "field 'mTvTitle'", FontTextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.item_beecow_edit_text_error, "field 'mTvError'", FontTextView.class);
    // The close icon serves as both the mBtnClose field and the source of clearText taps.
    view = Utils.findRequiredView(source, R.id.item_beecow_edit_text_close, "field 'mBtnClose' and method 'clearText'");
    target.mBtnClose = Utils.castView(view, R.id.item_beecow_edit_text_close, "field 'mBtnClose'", ImageView.class);
    view2131297653 = view;
    // The debounce keeps a rapid double tap from calling clearText twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeecowEditTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks these bindings as cleared.
    this.target = null;

    target.mEdtInput = null;
    target.mTvTitle = null;
    target.mTvError = null;
    target.mBtnClose = null;

    // Reached through the saved reference, since target.mBtnClose was set to null just above.
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}
