/*
 * Butter Knife binding for MainTabProductFragment: the constructor finds the toolbar in the given
 * root view and stores it on the fragment, and unbind clears both that field and its own target
 * reference.
 */
package com.renrato.gosell.ui.modules.tabs.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class MainTabProductFragment_ViewBinding implements Unbinder {
  private MainTabProductFragment target;

  @UiThread
  public MainTabProductFragment_ViewBinding(MainTabProductFragment target, View source) {
    this.target = target;

    // Throws if the layout has no Toolbar under this id; the quoted name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_tab_product_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabProductFragment target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
