/*
 * Wires a MainActivity's views into its fields. The constructor looks up the pager, the bottom
 * navigation and its cover view by id under a root view, and unbind clears those references.
 * unbind can run once per binding; a second call throws.
 */
package com.renrato.gosell.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
    target.mViewBottomNavigationCover = Utils.findRequiredView(source, R.id.activity_view_bottom_navigation_cover, "field 'mViewBottomNavigationCover'");
    // Read from a dimension resource rather than a view, so unbind leaves this value in place.
    target.marginViewPager =source.getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_viewpager);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.mViewBottomNavigationCover = null;
  }
}
