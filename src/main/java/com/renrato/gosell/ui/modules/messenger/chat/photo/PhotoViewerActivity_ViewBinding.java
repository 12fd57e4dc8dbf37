/*
 * Binds the photo viewer's annotated view fields, its dimension field and its two click handlers
 * to views found under a root view, then undoes that binding. The one-argument constructor takes
 * the window's decor view as root, and each required lookup fails with an error naming the field
 * or method if its id is absent. Clicks reach photoSettingsClicked and photoExitClicked through
 * debouncing listeners, and unbind clears the listeners and field references, allowing one call
 * only.
 */
package com.renrato.gosell.ui.modules.messenger.chat.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.ViewPagerFixed;
import com.renrato.gosell.ui.widget.FontTextView;

public class PhotoViewerActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; its being null afterwards is how a repeated unbind is detected.
     */
    private PhotoViewerActivity target;

    /**
     * The clicked views are held only so unbind can detach their listeners.
     */
    private View view2131296679;
    private View view2131296676;

    @UiThread
    public PhotoViewerActivity_ViewBinding(PhotoViewerActivity target) {
        // The lookup searches the whole window content, so binding has to follow setContentView,
        // as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewerActivity_ViewBinding(final PhotoViewerActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_photo_viewer_viewpager, "field 'mViewPager'", ViewPagerFixed.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_photo_viewer_container, "field 'mFrameLayout'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_photo_viewer_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.activity_photo_viewer_indicator, "field 'mTvIndicator'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.activity_photo_viewer_settings, "method 'photoSettingsClicked'");
        view2131296679 = view;
        // The debouncing listener ignores further clicks that arrive before the current one has
        // been handled, preventing double handling from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photoSettingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_photo_viewer_cancel, "method 'photoExitClicked'");
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photoExitClicked();
            }
        });

        // getDimensionPixelSize rounds the resource value to whole pixels.
        target.marginViewPager = source.getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_viewpager);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewerActivity target = this.target;
        // A second call throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mFrameLayout = null;
        target.mToolbar = null;
        target.mTvIndicator = null;

        // Listeners are detached before the references are dropped so these views no longer call
        // into the released activity.
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
    }
}
