/*
 * Connects the camera fragment's view fields to views in its inflated layout, and later lets them
 * go. The constructor looks up thirteen views by id under the given source view and writes each
 * one into the matching fragment field. Butter Knife's findRequiredViewAsType throws if a view is
 * missing or has a different type, and names the field in its message. unbind undoes this by
 * setting every one of those fields to null, and it can succeed only once per binding.
 */
package com.renrato.gosell.ui.general.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RangeValueSelectorView;

public class BeecowCameraFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled; it becomes null after unbind, which marks this binding
     * as cleared.
     */
    private BeecowCameraFragment target;

    /**
     * Must run on the UI thread after the layout holding these ids is inflated; source is the root
     * searched for each id.
     */
    @UiThread
    public BeecowCameraFragment_ViewBinding(BeecowCameraFragment target, View source) {
        this.target = target;

        // The quoted description appears only in the error raised when this lookup fails.
        target.cameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_layout_camera_preview, "field 'cameraPreviewLayout'", FrameLayout.class);
        target.btnFlash = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_btn_flash, "field 'btnFlash'", ImageView.class);
        target.btnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
        target.btnCapture = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_btn_shot, "field 'btnCapture'", ImageView.class);
        target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_zoom_layout, "field 'zoomLayout'", RelativeLayout.class);
        target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_tv_zoom_level, "field 'tvZoomLevel'", FontTextView.class);
        target.btnZoomMinus = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_btn_zoom_minus, "field 'btnZoomMinus'", ImageView.class);
        target.btnZoomPlus = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_btn_zoom_plus, "field 'btnZoomPlus'", ImageView.class);
        target.btnExit = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_btn_exit, "field 'btnExit'", ImageView.class);
        target.rvsZoomLevel = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_rvs_zoom_level, "field 'rvsZoomLevel'", RangeValueSelectorView.class);
        target.focusView = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_layout_focus_view, "field 'focusView'", RelativeLayout.class);
        target.centerFocusView = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_layout_center_focus_view, "field 'centerFocusView'", ImageView.class);
        target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.fragment_beecow_camera_bottom_menu_layout, "field 'rlBottomMenu'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind call
        // hits the null check and throws instead of clearing the fields again.
        BeecowCameraFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references means the fragment no longer keeps the views from being
        // garbage-collected.
        target.cameraPreviewLayout = null;
        target.btnFlash = null;
        target.btnSwitchCamera = null;
        target.btnCapture = null;
        target.zoomLayout = null;
        target.tvZoomLevel = null;
        target.btnZoomMinus = null;
        target.btnZoomPlus = null;
        target.btnExit = null;
        target.rvsZoomLevel = null;
        target.focusView = null;
        target.centerFocusView = null;
        target.rlBottomMenu = null;
    }
}
