/*
 * Binds the splash screen's root layout, logo image and two text views into fields of
 * SplashScreenActivity by resource id, and clears them again on unbind. Each lookup is required,
 * so a layout that lacks one of these ids fails at bind time instead of leaving a null field.
 */
package com.renrato.gosell.ui.modules.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.splash_screen_activity_root, "field 'mRootView'", ConstraintLayout.class);
    target.mRivLogo = Utils.findRequiredViewAsType(source, R.id.splash_screen_riv_logo, "field 'mRivLogo'", RoundedImageViewPlus.class);
    target.mTextShopName = Utils.findRequiredViewAsType(source, R.id.splash_screen_tv_shop_name, "field 'mTextShopName'", FontTextView.class);
    target.mTextAppVersion = Utils.findRequiredViewAsType(source, R.id.splash_screen_tv_app_version, "field 'mTextAppVersion'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRivLogo = null;
    target.mTextShopName = null;
    target.mTextAppVersion = null;
  }
}
