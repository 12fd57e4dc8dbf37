/*
 * Connects a MainTabMeFragment to its inflated layout. The constructor looks up four views into
 * the fragment's fields and attaches debouncing click listeners that call the fragment's ten click
 * handlers, keeping each clicked view in its own field. unbind undoes both, nulling the fragment's
 * fields and clearing every listener, and works only once. The constructor needs a source view
 * holding every id, since each lookup is required.
 */
package com.renrato.gosell.ui.modules.tabs.me.main_tab_me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MainTabMeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private MainTabMeFragment target;

  /**
   * Each view field keeps one clicked view so unbind can remove its listener without looking it up
   * again.
   */
  private View viewTvLogin;

  private View viewTvCreateAccount;

  private View viewRlEditProfile;

  private View viewRlOrderHistory;

  private View viewRlBookingHistory;

  private View viewRlMembership;

  private View viewRlAboutShop;

  private View viewRlSupport;

  private View viewRlChangeLanguage;

  private View viewRlChangeLocation;

  @UiThread
  public MainTabMeFragment_ViewBinding(final MainTabMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // and the cast fails if the view has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_me_iv_avatar, "field 'ivAvatar'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_me_tv_name, "field 'tvName'", TextView.class);
    target.llGuest = Utils.findRequiredView(source, R.id.fragment_main_tab_me_ll_guest, "field 'llGuest'");
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_tv_login, "method 'onLoginClicked'");
    viewTvLogin = view;
    // DebouncingOnClickListener drops further clicks until the main looper re-enables it, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_tv_create_account, "method 'onCreateAccountClicked'");
    viewTvCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClicked();
      }
    });
    // This view is both a field and a click target, so it is stored twice: in the fragment for
    // visibility changes and here for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_edit_profile, "field 'rlEditProfile' and method 'onEditProfileClicked'");
    target.rlEditProfile = view;
    viewRlEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_order_history, "method 'onOrderHistoryClicked'");
    viewRlOrderHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_booking_history, "method 'onBookingHistoryClicked'");
    viewRlBookingHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_membership, "method 'onMembershipClicked'");
    viewRlMembership = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMembershipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_about_shop, "method 'onAboutShopClicked'");
    viewRlAboutShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutShopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_support, "method 'onSupportClicked'");
    viewRlSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_change_language, "method 'onChangeLanguageClicked'");
    viewRlChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLanguageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_me_rl_change_location, "method 'onChangeLocationClicked'");
    viewRlChangeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabMeFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets showLoginState detect an unbound view through tvName.
    target.ivAvatar = null;
    target.tvName = null;
    target.llGuest = null;
    target.rlEditProfile = null;

    // Each anonymous listener captures the fragment through the final target parameter, so
    // removing it drops that reference from views that may outlive the binding.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvCreateAccount.setOnClickListener(null);
    viewTvCreateAccount = null;
    viewRlEditProfile.setOnClickListener(null);
    viewRlEditProfile = null;
    viewRlOrderHistory.setOnClickListener(null);
    viewRlOrderHistory = null;
    viewRlBookingHistory.setOnClickListener(null);
    viewRlBookingHistory = null;
    viewRlMembership.setOnClickListener(null);
    viewRlMembership = null;
    viewRlAboutShop.setOnClickListener(null);
    viewRlAboutShop = null;
    viewRlSupport.setOnClickListener(null);
    viewRlSupport = null;
    viewRlChangeLanguage.setOnClickListener(null);
    viewRlChangeLanguage = null;
    viewRlChangeLocation.setOnClickListener(null);
    viewRlChangeLocation = null;
  }
}
