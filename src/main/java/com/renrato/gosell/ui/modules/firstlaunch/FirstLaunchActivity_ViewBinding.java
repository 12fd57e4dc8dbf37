/*
 * Binds two fields of the first-launch activity to views found by id, and clears them again on
 * unbind, which may run only once per binding.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;

public class FirstLaunchActivity_ViewBinding implements Unbinder {
    private FirstLaunchActivity target;

    @UiThread
    public FirstLaunchActivity_ViewBinding(FirstLaunchActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstLaunchActivity_ViewBinding(FirstLaunchActivity target, View source) {
        this.target = target;

        // Fails when the view is missing or of another type, naming the field in the error
        // message.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.activity_general_first_launch_container, "field 'flContainer'", FrameLayout.class);
        target.mNoInternetConnectionView = Utils.findRequiredViewAsType(source, R.id.activity_general_first_launch_no_internet_connection_view, "field 'mNoInternetConnectionView'", NoInternetConnectionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstLaunchActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to these views.
        target.flContainer = null;
        target.mNoInternetConnectionView = null;
    }
}
