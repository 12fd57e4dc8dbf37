/*
 * Wires ContactListActivity's annotated fields and click handlers to views found in a view tree,
 * and removes that wiring on unbind. The one-argument constructor uses the activity window's decor
 * view as that tree. The two-argument constructor looks up each required view by id, assigns it to
 * the matching activity field, and gives the back, search, add contact and share buttons a
 * debouncing listener that calls the matching activity method. The buttons are kept in fields so
 * unbind can remove their listeners. unbind works only once, because a second call finds target
 * null and throws.
 */
package com.renrato.gosell.ui.modules.messenger.chat.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;

public class ContactListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private ContactListActivity target;

  private View viewBtnBack;

  private View viewBtnSearch;

  private View viewBtnAddContact;

  private View viewBtnShare;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field name, if the id is missing or the view has
    // another type.
    target.mRecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.activity_contact_list_list, "field 'mRecyclerViewContact'", RecyclerView.class);
    target.mContactEmptyView = Utils.findRequiredViewAsType(source, R.id.activity_contact_list_empty, "field 'mContactEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_contact_list_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mBeecowSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_contact_list_search_group, "field 'mBeecowSearchBar'", GoSellSearchBar.class);
    target.mGroupActionBar = Utils.findRequiredViewAsType(source, R.id.activity_contact_list_action_bar_group, "field 'mGroupActionBar'", RelativeLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.activity_contact_list_empty_text, "field 'mEmptyText'", FontTextView.class);
    target.mContactNotFound = Utils.findRequiredViewAsType(source, R.id.activity_contact_conversation_empty, "field 'mContactNotFound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_contact_list_btn_back, "method 'btnBackClicked'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // btnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_contact_list_btn_search, "method 'btnSearchClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_contact_list_btn_add_contact, "method 'addContactClicked'");
    viewBtnAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_contact_list_btn_share, "method 'btnShareClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewContact = null;
    target.mContactEmptyView = null;
    target.mRefreshLayout = null;
    target.mBeecowSearchBar = null;
    target.mGroupActionBar = null;
    target.mEmptyText = null;
    target.mContactNotFound = null;

    // Removing each listener drops the anonymous classes that capture the target, so the buttons
    // stop referencing the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnAddContact.setOnClickListener(null);
    viewBtnAddContact = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
