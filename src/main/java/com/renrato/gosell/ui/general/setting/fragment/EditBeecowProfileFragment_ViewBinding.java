/*
 * Binds the profile edit screen's views from the source view into the fragment's fields and wires
 * six clickable views to the fragment's handler methods through debouncing listeners. Each
 * clickable view is also kept in a field of this binding so unbind can detach its listener later;
 * the logout and change-password views exist only here, with no fragment field. unbind nulls all
 * eighteen fragment view fields, removes the six listeners and drops its own references, and a
 * second call throws.
 */
package com.renrato.gosell.ui.general.setting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontButton;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.ui.widget.SegmentTextIosStyle;

public class EditBeecowProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeated unbind throw.
   */
  private EditBeecowProfileFragment target;

  /**
   * unbind uses these six views to remove the click listeners it set.
   */
  private View birthdayClickView;

  private View removeFullNameClickView;

  private View removeEmailClickView;

  private View removePhoneClickView;

  private View logoutClickView;

  private View changePasswordClickView;

  /**
   * The source view must contain every id below with the expected view class, or the first failing
   * lookup throws and binding stops there.
   */
  @UiThread
  public EditBeecowProfileFragment_ViewBinding(final EditBeecowProfileFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.etYourName = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_et_yourname, "field 'etYourName'", FontEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_et_email, "field 'etEmail'", FontEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_btn_save, "field 'btnSave'", FontButton.class);
    target.btnChooseCountryPhoneCode = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_button_choose_country_phone_code, "field 'btnChooseCountryPhoneCode'", RelativeLayout.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_country_name, "field 'tvCountryName'", FontTextView.class);
    target.tvCountryPhoneCode = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_country_phone_code, "field 'tvCountryPhoneCode'", FontTextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_et_phone, "field 'etPhoneNumber'", FontEditText.class);
    target.stUserGender = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_st_user_gender, "field 'stUserGender'", SegmentTextIosStyle.class);
    // One local is reused per clickable view: found once as a plain View, cast for the fragment
    // field when there is one, kept for unbind, then given its listener.
    View view;
    // The description text only goes into the exception message when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.fragment_general_edit_beecow_profile_tv_et_birthday, "field 'etBirthday' and method 'onBirthdayClicked'");
    target.etBirthday = Utils.castView(view, R.id.fragment_general_edit_beecow_profile_tv_et_birthday, "field 'etBirthday'", FontEditText.class);
    birthdayClickView = view;
    // A debouncing listener drops clicks that arrive before the main thread re-enables clicks, so
    // a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    target.tvFullNameNotice = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_fullname_notice, "field 'tvFullNameNotice'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_general_edit_beecow_profile_iv_remove_text_fullname, "field 'ivRemoveTextFullName' and method 'onRemoveTextFullNameClicked'");
    target.ivRemoveTextFullName = Utils.castView(view, R.id.fragment_general_edit_beecow_profile_iv_remove_text_fullname, "field 'ivRemoveTextFullName'", ImageView.class);
    removeFullNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTextFullNameClicked();
      }
    });
    target.tvEmailNotice = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_email_notice, "field 'tvEmailNotice'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_general_edit_beecow_profile_iv_remove_text_email, "field 'ivRemoveTextEmail' and method 'onRemoveTextEmailClicked'");
    target.ivRemoveTextEmail = Utils.castView(view, R.id.fragment_general_edit_beecow_profile_iv_remove_text_email, "field 'ivRemoveTextEmail'", ImageView.class);
    removeEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTextEmailClicked();
      }
    });
    target.tvPhoneNotice = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_tv_phone_notice, "field 'tvPhoneNotice'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_general_edit_beecow_profile_iv_remove_text_phone, "field 'ivRemoveTextPhone' and method 'onRemoveTextPhoneClicked'");
    target.ivRemoveTextPhone = Utils.castView(view, R.id.fragment_general_edit_beecow_profile_iv_remove_text_phone, "field 'ivRemoveTextPhone'", ImageView.class);
    removePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTextPhoneClicked();
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_avatar, "field 'mAvatar'", RoundedImageViewPlus.class);
    target.btnPickAvatar = Utils.findRequiredViewAsType(source, R.id.fragment_general_edit_beecow_profile_btn_pick_avatar, "field 'btnPickAvatar'", ImageView.class);
    // Logout and change password bind only a click handler; the fragment has no field for these
    // views.
    view = Utils.findRequiredView(source, R.id.fragment_general_edit_beecow_profile_tv_logout, "method 'onLogoutBeecowAccountClick'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutBeecowAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_general_more_settings_tv_change_psw, "method 'onChangePasswordClick'");
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBeecowProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no references to this view tree.
    target.toolbar = null;
    target.etYourName = null;
    target.etEmail = null;
    target.btnSave = null;
    target.btnChooseCountryPhoneCode = null;
    target.tvCountryName = null;
    target.tvCountryPhoneCode = null;
    target.etPhoneNumber = null;
    target.stUserGender = null;
    target.etBirthday = null;
    target.tvFullNameNotice = null;
    target.ivRemoveTextFullName = null;
    target.tvEmailNotice = null;
    target.ivRemoveTextEmail = null;
    target.tvPhoneNotice = null;
    target.ivRemoveTextPhone = null;
    target.mAvatar = null;
    target.btnPickAvatar = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable and stops further clicks from reaching its handlers.
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    removeFullNameClickView.setOnClickListener(null);
    removeFullNameClickView = null;
    removeEmailClickView.setOnClickListener(null);
    removeEmailClickView = null;
    removePhoneClickView.setOnClickListener(null);
    removePhoneClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
  }
}
