/*
 * Fills EmptyView's four view fields by finding each id under a source view and checking its type,
 * and clears them again in unbind. The one-argument constructor uses the target itself as the
 * source view. unbind works only once: a second call throws, because the target reference has
 * already been cleared.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target) {
        this(target, target);
    }

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has a different type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_tvTitle, "field 'mTvTitle'", FontTextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_tvSubTitle, "field 'mTvSubTitle'", FontTextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mBtnTryAgain = Utils.findRequiredViewAsType(source, R.id.empty_view_btnTryAgain, "field 'mBtnTryAgain'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the references to the child views while the EmptyView object
        // itself lives on.
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mIvIcon = null;
        target.mBtnTryAgain = null;
    }
}
