/*
 * Connects the slider item holder to the five views of its inflated item layout. The constructor
 * looks up each view by id and stores it in the holder's matching field. unbind clears them all
 * and drops the holder reference, so the binding can be used only once.
 */
package com.renrato.gosell.theme.home.viewholder.booking.collection_slider.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class BookingCollectionItemSliderAdapter$BookingCollectionItemSliderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views; it becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private BookingCollectionItemSliderAdapter.BookingCollectionItemSliderViewHolder target;

    @UiThread
    public BookingCollectionItemSliderAdapter$BookingCollectionItemSliderViewHolder_ViewBinding(BookingCollectionItemSliderAdapter.BookingCollectionItemSliderViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws, and the quoted
        // field name is the text used in that error.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_booking_service_item_ll_container, "field 'llContainer'", LinearLayout.class);
        target.llImageContainer = Utils.findRequiredViewAsType(source, R.id.item_booking_service_item_ll_image_container, "field 'llImageContainer'", CardView.class);
        target.ivImages = Utils.findRequiredViewAsType(source, R.id.item_booking_service_item_iv_image, "field 'ivImages'", RoundedImageViewPlus.class);
        target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.item_booking_service_item_tv_current_price, "field 'tvCurrentPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_booking_service_item_tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookingCollectionItemSliderAdapter.BookingCollectionItemSliderViewHolder target = this.target;
        // A second unbind throws here because the reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.llImageContainer = null;
        target.ivImages = null;
        target.tvCurrentPrice = null;
        target.tvName = null;
    }
}
