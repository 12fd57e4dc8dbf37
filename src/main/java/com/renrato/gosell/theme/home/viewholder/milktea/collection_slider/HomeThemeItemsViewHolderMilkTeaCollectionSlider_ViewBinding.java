/*
 * Connects the collection slider view holder to its layout. The constructor looks up the title,
 * the rectangle, the product pager and the two arrow images in the source view and writes them
 * into the holder's fields. It then wires each arrow to the holder's next or previous handler.
 * unbind reverses this by clearing the fields and detaching both listeners, and it may run only
 * once: a second call finds the target null and throws.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.collection_slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderMilkTeaCollectionSlider_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderMilkTeaCollectionSlider target;

  /**
   * These are kept apart from the holder's fields so that unbind can still detach the listeners
   * after those fields have been nulled.
   */
  private View nextImageClickView;
  private View previousImageClickView;

  @UiThread
  public HomeThemeItemsViewHolderMilkTeaCollectionSlider_ViewBinding(
      HomeThemeItemsViewHolderMilkTeaCollectionSlider target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // the source view, so the layout must contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_collection_slider_tv_title, "field 'tvTitle'", TextView.class);
    target.vRectangle = Utils.findRequiredView(source, R.id.item_theme_home_milktea_collection_slider_view_rectangle, "field 'vRectangle'");
    target.vpProducts = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_collection_slider_vp_products, "field 'vpProducts'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_theme_home_milktea_collection_slider_iv_next_image, "field 'ivNextImage' and method 'onNextImageClick'");
    target.ivNextImage = Utils.castView(view, R.id.item_theme_home_milktea_collection_slider_iv_next_image, "field 'ivNextImage'", ImageView.class);
    nextImageClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps on an arrow advance the pager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_theme_home_milktea_collection_slider_iv_previous_image, "field 'ivPreviousImage' and method 'onPreviousImageClick'");
    target.ivPreviousImage = Utils.castView(view, R.id.item_theme_home_milktea_collection_slider_iv_previous_image, "field 'ivPreviousImage'", ImageView.class);
    previousImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderMilkTeaCollectionSlider target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first marks this binding as spent, and the null check above relies on
    // that to reject a repeated unbind.
    this.target = null;

    target.tvTitle = null;
    target.vRectangle = null;
    target.vpProducts = null;
    target.ivNextImage = null;
    target.ivPreviousImage = null;

    nextImageClickView.setOnClickListener(null);
    nextImageClickView = null;
    previousImageClickView.setOnClickListener(null);
    previousImageClickView = null;
  }
}
