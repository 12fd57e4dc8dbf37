/*
 * Binds ServiceDetailActivity's view fields to views found by id under a root view, and routes
 * book-now clicks to onBookNowClick. unbind reverses both steps. Every lookup is required: a
 * missing id or a view of the wrong type fails with an exception whose message names the field.
 * unbind may run only once per binding, and a second call throws IllegalStateException.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ServiceDetailActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View rlBookNowView;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // With only the activity given, the whole window's decor view is searched, so every id in the
    // activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The views are fetched and cast in the same call, so a missing view or a layout change of
    // type fails here rather than at first use.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_coordinator_layout, "field 'coordinatorLayout'", CustomCoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.clExpandedHeaderContainer = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_cl_expanded_header_container, "field 'clExpandedHeaderContainer'", ConstraintLayout.class);
    // Bound as a plain View, without a type cast.
    target.rlCollapsedHeaderContainer = Utils.findRequiredView(source, R.id.activity_service_detail_v_header_background, "field 'rlCollapsedHeaderContainer'");
    target.abCollapsedHeader = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_ab_collapsed_header, "field 'abCollapsedHeader'", ActionBarBasic.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.activity_menu_collection_product_action_bar_basic_title, "field 'actionBarTitle'", TextView.class);
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_vp_images, "field 'vpImages'", ViewPager.class);
    target.layoutGeneralInfo = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_layout_general_info, "field 'layoutGeneralInfo'", LinearLayout.class);
    target.tlHeaderBannerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_tl_header_banner_indicator, "field 'tlHeaderBannerIndicator'", TabLayout.class);
    target.tvBookingName = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_tv_booking_name, "field 'tvBookingName'", TextView.class);
    target.ivIconDollar = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_iv_icon_dollar, "field 'ivIconDollar'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_tv_price, "field 'tvPrice'", TextView.class);
    target.tvLocations = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_tv_location_number, "field 'tvLocations'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_tab_layout, "field 'tabLayout'", ServiceDetailTabs.class);
    target.serviceDetailDescription = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_description, "field 'serviceDetailDescription'", ServiceDetailDescription.class);
    target.serviceDetailSimilarItems = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_similar_services, "field 'serviceDetailSimilarItems'", ServiceDetailSimilarItems.class);
    target.serviceDetailLocations = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_locations, "field 'serviceDetailLocations'", ServiceDetailLocations.class);
    // The book-now view is looked up once and then used three ways: cast into the field,
    // remembered for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.activity_service_detail_rl_book_now, "field 'rlBookNow' and method 'onBookNowClick'");
    target.rlBookNow = Utils.castView(view, R.id.activity_service_detail_rl_book_now, "field 'rlBookNow'", RelativeLayout.class);
    rlBookNowView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap does not call onBookNowClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookNowClick();
      }
    });
    target.tvBookNow = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_tv_book_now, "field 'tvBookNow'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_service_detail_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before clearing the field, so the checks and the nulling below use the
    // same reference.
    ServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds references to its views.
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.clExpandedHeaderContainer = null;
    target.rlCollapsedHeaderContainer = null;
    target.abCollapsedHeader = null;
    target.actionBarTitle = null;
    target.vpImages = null;
    target.layoutGeneralInfo = null;
    target.tlHeaderBannerIndicator = null;
    target.tvBookingName = null;
    target.ivIconDollar = null;
    target.tvPrice = null;
    target.tvLocations = null;
    target.tabLayout = null;
    target.serviceDetailDescription = null;
    target.serviceDetailSimilarItems = null;
    target.serviceDetailLocations = null;
    target.rlBookNow = null;
    target.tvBookNow = null;
    target.nestedScrollView = null;

    // Removing the listener stops the book-now view from keeping a reference back to the activity
    // through the click callback.
    rlBookNowView.setOnClickListener(null);
    rlBookNowView = null;
  }
}
