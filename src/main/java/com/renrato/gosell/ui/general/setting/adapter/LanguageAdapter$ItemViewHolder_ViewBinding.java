/*
 * Binds a language list row's check image and name text from the row view into the holder's
 * fields, and clears both again on unbind, after which the holder keeps no view references and a
 * second unbind throws.
 */
package com.renrato.gosell.ui.general.setting.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class LanguageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ItemViewHolder target;

  @UiThread
  public LanguageAdapter$ItemViewHolder_ViewBinding(LanguageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view is of another type, so
    // the row layout must contain both ids with these view classes.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.item_language_checkbox, "field 'mImg'", ImageView.class);
    target.mLanguageName = Utils.findRequiredViewAsType(source, R.id.item_language_name, "field 'mLanguageName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ItemViewHolder target = this.target;
    // The null check turns a repeated unbind into an exception instead of a silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mLanguageName = null;
  }
}
