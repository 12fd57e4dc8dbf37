package com.renrato.gosell.ui.modules.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ViewGoSellProfileActivity_ViewBinding implements Unbinder {
  private ViewGoSellProfileActivity target;

  private View viewToolbarIconLeft;

  @UiThread
  public ViewGoSellProfileActivity_ViewBinding(ViewGoSellProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewGoSellProfileActivity_ViewBinding(final ViewGoSellProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'tvTitle'", FontTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.activity_view_gosell_profile_iv_avatar, "field 'ivAvatar'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_view_gosell_profile_tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.social_layout_toolbar_icon_left, "method 'onBackClicked'");
    viewToolbarIconLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewGoSellProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;

    viewToolbarIconLeft.setOnClickListener(null);
    viewToolbarIconLeft = null;
  }
}
