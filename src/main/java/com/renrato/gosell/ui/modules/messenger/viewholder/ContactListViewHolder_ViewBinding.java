package com.renrato.gosell.ui.modules.messenger.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ContactListViewHolder_ViewBinding implements Unbinder {
  private ContactListViewHolder target;

  private View viewBtnAction;

  @UiThread
  public ContactListViewHolder_ViewBinding(final ContactListViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_contact_list_avatar, "field 'ivAvatar'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_contact_list_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_contact_list_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_contact_list_btn_action, "field 'btnAction' and method 'onActionClicked'");
    target.btnAction = Utils.castView(view, R.id.item_contact_list_btn_action, "field 'btnAction'", TextView.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
    target.btnAction = null;

    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
  }
}
