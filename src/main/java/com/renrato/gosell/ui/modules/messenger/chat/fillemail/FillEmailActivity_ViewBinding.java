/*
 * Binds the email-entry screen's views to the activity's fields, sends its two button clicks to
 * the activity's handlers, and undoes all of it on unbind. Construction looks up each view by id
 * in the source view and fails if one is missing. It keeps the two clickable views so that unbind
 * can later remove their listeners. unbind works once; a second call throws because the target
 * reference is cleared first.
 */
package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;

public class FillEmailActivity_ViewBinding implements Unbinder {
  private FillEmailActivity target;

  private View btnDoneView;
  private View btnNotNowView;

  @UiThread
  public FillEmailActivity_ViewBinding(FillEmailActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillEmailActivity_ViewBinding(final FillEmailActivity target, View source) {
    this.target = target;

    target.flIconToolbar = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_icon_left, "field 'flIconToolbar'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'tvTitle'", FontTextView.class);
    target.limitEditEmail = Utils.findRequiredViewAsType(source, R.id.activity_fill_email_field, "field 'limitEditEmail'", LimitEditTextView.class);
    View view;
    // The done button is needed both as a field and as a click source, so it is found as a plain
    // View and then cast; a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.activity_fill_email_btn_done, "field 'btnDone' and method 'onUpdateEmailClicked'");
    target.btnDone = Utils.castView(view, R.id.activity_fill_email_btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateEmailClicked();
      }
    });
    // The not-now button has no field on the activity; the view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.activity_fill_email_btn_not_now, "method 'onNotNowClicked'");
    btnNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillEmailActivity target = this.target;
    // Nulling target before releasing anything makes a repeated unbind fail here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flIconToolbar = null;
    target.tvTitle = null;
    target.limitEditEmail = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnNotNowView.setOnClickListener(null);
    btnNotNowView = null;
  }
}
