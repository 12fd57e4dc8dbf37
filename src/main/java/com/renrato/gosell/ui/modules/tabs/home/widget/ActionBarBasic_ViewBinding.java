/*
 * Finds each ActionBarBasic child by id, casts it to the field's type and stores it in the
 * target's field. It also routes taps on the back container to btnBackClicked through a debouncing
 * listener. The target and the back view are kept so that unbind can clear the fields and detach
 * the click listener. Unbind is allowed once; a second call throws.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ActionBarBasic_ViewBinding implements Unbinder {
  private ActionBarBasic target;

  /**
   * Kept so unbind can remove the back click listener after the target's fields are cleared.
   */
  private View view2131296578;

  @UiThread
  public ActionBarBasic_ViewBinding(ActionBarBasic target) {
    // The bar searches its own subtree for the children.
    this(target, target);
  }

  @UiThread
  public ActionBarBasic_ViewBinding(final ActionBarBasic target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_menu_collection_product_action_bar_basic_title, "field 'mTitle'", FontTextView.class);
    // One lookup serves both the mBtnBack field and the btnBackClicked handler.
    view = Utils.findRequiredView(source, R.id.activity_menu_collection_product_action_bar_basic_back, "field 'mBtnBack' and method 'btnBackClicked'");
    target.mBtnBack = Utils.castView(view, R.id.activity_menu_collection_product_action_bar_basic_back, "field 'mBtnBack'", RelativeLayout.class);
    view2131296578 = view;
    // The debouncing wrapper drops repeat taps that arrive in quick succession, so one press
    // triggers btnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    target.mImgBackIcon = Utils.findRequiredViewAsType(source, R.id.action_bar_basic_img_back, "field 'mImgBackIcon'", ImageView.class);
    target.mBtnRightGroup = Utils.findRequiredViewAsType(source, R.id.action_bar_basic_right_button_icon_group, "field 'mBtnRightGroup'", RelativeLayout.class);
    target.mImgRightIcon = Utils.findRequiredViewAsType(source, R.id.action_bar_basic_right_button_icon, "field 'mImgRightIcon'", ImageView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.action_bar_basic_right_button, "field 'mBtnRight'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionBarBasic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mTitle = null;
    target.mBtnBack = null;
    target.mImgBackIcon = null;
    target.mBtnRightGroup = null;
    target.mImgRightIcon = null;
    target.mBtnRight = null;

    // Uses the saved reference because mBtnBack on the target has just been nulled.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
