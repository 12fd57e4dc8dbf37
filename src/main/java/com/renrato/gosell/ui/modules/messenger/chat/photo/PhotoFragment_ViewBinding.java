/*
 * Connects a PhotoFragment's four view fields to views found by id under a given root view, and
 * later clears them. The constructor looks up and assigns the views, and unbind sets those fields
 * back to null. unbind may run only once per binding.
 */
package com.renrato.gosell.ui.modules.messenger.chat.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class PhotoFragment_ViewBinding implements Unbinder {
	private PhotoFragment target;

	@UiThread
	public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
		this.target = target;

		// Each lookup fails if no view with that id exists under source; the quoted text names the
		// field in that error.
		target.mEnlargedImage = Utils.findRequiredViewAsType(source, R.id.fragment_photo_image, "field 'mEnlargedImage'", ImageView.class);
		target.mEnlargedImageFinal = Utils.findRequiredViewAsType(source, R.id.fragment_photo_image_final, "field 'mEnlargedImageFinal'", ImageView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_photo_progress_photo, "field 'mProgressBar'", ProgressBar.class);
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_photo_container, "field 'mContainer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PhotoFragment target = this.target;
		// A second unbind call lands here, because the first one cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped before its fields are cleared, so the fragment is no longer held
		// by this binding.
		this.target = null;

		target.mEnlargedImage = null;
		target.mEnlargedImageFinal = null;
		target.mProgressBar = null;
		target.mContainer = null;
	}
}
