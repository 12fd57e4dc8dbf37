/*
 * Implements Unbinder for ItemDetail_Images. The constructor finds four views by id in a source
 * view: the square pager, the circle indicator, the placeholder image and the suggest icon. It
 * checks each one against its expected type and assigns it to the target's package-visible fields.
 * unbind nulls all four fields and rejects a repeated call.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSquareViewPager;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.CircleIndicatorView;

public class ItemDetail_Images_ViewBinding implements Unbinder {
    private ItemDetail_Images target;

    @UiThread
    public ItemDetail_Images_ViewBinding(ItemDetail_Images target) {
        // The one-argument form searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public ItemDetail_Images_ViewBinding(ItemDetail_Images target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // field name identifies which binding failed.
        target.productImages = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_images, "field 'productImages'", MarketSquareViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_circle_indicator, "field 'circleIndicator'", CircleIndicatorView.class);
        target.mImagePlaceHolder = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_image_place_holder, "field 'mImagePlaceHolder'", SquareImageView.class);
        target.mIconBeecowSuggest = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_image_icon_beecow_suggest, "field 'mIconBeecowSuggest'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDetail_Images target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind reaches the IllegalStateException instead of
        // nulling the fields again.
        this.target = null;

        // Nulling the fields drops the target's references to the views.
        target.productImages = null;
        target.circleIndicator = null;
        target.mImagePlaceHolder = null;
        target.mIconBeecowSuggest = null;
    }
}
