/*
 * Implements Unbinder for ItemDetail_Desc. The constructor finds the description WebView by id in
 * a source view and stores it in the target's field. unbind nulls it.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ItemDetail_Desc_ViewBinding implements Unbinder {
    private ItemDetail_Desc target;

    @UiThread
    public ItemDetail_Desc_ViewBinding(ItemDetail_Desc target) {
        // The target is its own source, so the id is looked up among the target's children.
        this(target, target);
    }

    @UiThread
    public ItemDetail_Desc_ViewBinding(ItemDetail_Desc target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.product_detail_content_include_desc_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDetail_Desc target = this.target;
        // A second unbind throws here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
