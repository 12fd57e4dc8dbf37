/*
 * Connects a BookingHomeThemeHeaderView to the child views of its layout and later releases them.
 * The constructor looks up each child by resource id inside source and stores it in the matching
 * field of the target. If an id is missing or has the wrong type, construction fails straight
 * away. unbind clears the same thirteen fields, and it may run only once per binding.
 */
package com.renrato.gosell.theme.home.header.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class BookingHomeThemeHeaderView_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the view. It is null once unbind has run, which is how a
   * repeated call is detected.
   */
  private BookingHomeThemeHeaderView target;

  /**
   * source must be the inflated header hierarchy that contains every id below, and this runs on
   * the main thread.
   */
  @UiThread
  public BookingHomeThemeHeaderView_ViewBinding(BookingHomeThemeHeaderView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, naming the quoted field in the message, so a
    // layout change surfaces as an error here instead of a later null.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_layout_profile, "field 'layoutProfile'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_iv_avatar, "field 'ivAvatar'", RoundedImageViewPlus.class);
    target.tvHi = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_tv_hi, "field 'tvHi'", FontTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_tv_user_name, "field 'tvUserName'", FontTextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.theme_booking_header_btn_search, "field 'btnSearch'", FontTextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.theme_booking_header_layout_search, "field 'layoutSearch'", RelativeLayout.class);
    // Looked up as a plain View with no type cast, so any view kind at this id is accepted.
    target.collapsedSearchBackgroundView = Utils.findRequiredView(source, R.id.theme_booking_header_layout_search_background, "field 'collapsedSearchBackgroundView'");
    target.topBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_top_background, "field 'topBackgroundLayout'", RelativeLayout.class);
    target.ivBottomOval = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_iv_bottom_oval, "field 'ivBottomOval'", ImageView.class);
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_vp_images, "field 'vpImages'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_slider_with_indicator_circle_indicator, "field 'circleIndicator'", CircleIndicatorView.class);
    target.rlvUpcomingBooking = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_rlv_upcomming_booking, "field 'rlvUpcomingBooking'", RecyclerView.class);
    target.layoutUpcomingBooking = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_ll_upcoming_booking, "field 'layoutUpcomingBooking'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingHomeThemeHeaderView target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so it no longer refers to the view even while the
    // clearing runs.
    this.target = null;

    // After this point the view's fields read null, so code that touches them after unbind must
    // check for that.
    target.layoutProfile = null;
    target.ivAvatar = null;
    target.tvHi = null;
    target.tvUserName = null;
    target.btnSearch = null;
    target.layoutSearch = null;
    target.collapsedSearchBackgroundView = null;
    target.topBackgroundLayout = null;
    target.ivBottomOval = null;
    target.vpImages = null;
    target.circleIndicator = null;
    target.rlvUpcomingBooking = null;
    target.layoutUpcomingBooking = null;
  }
}
