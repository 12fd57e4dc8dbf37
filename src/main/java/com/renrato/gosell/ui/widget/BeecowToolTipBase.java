/*
 * Base for tooltips shown in a translucent dialog beneath an anchor view. showTooltip records the
 * anchor's screen position, inflates a shared tooltip layout, lets the subclass fill the content
 * area through bindData, places the arrow under the anchor, and animates the content sliding down
 * while the backdrop fades in. Tapping the root layout dismisses the dialog. dismissDialog and the
 * click listener act on the dialog from the latest showTooltip call, so they require that call to
 * have run first.
 */
package com.renrato.gosell.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;

public abstract class BeecowToolTipBase {
	
	/**
	 * Screen location of the anchor view.
	 */
	private int[]    containLocation = new int[2];
	
	/**
	 * Created anew by each showTooltip call; null before the first one.
	 */
	private Dialog dialog;
	public final Context mContext;

	private static final long ANIM_DURATION = 500;

	private View.OnClickListener layoutClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	};

	public BeecowToolTipBase(Context context) {
		mContext = context;
	}

	/**
	 * Shows the tooltip below the location of the given view.
	 *
	 * @param parentView the anchor view
	 */
	public void showTooltip(View parentView) {
		parentView.getLocationOnScreen(containLocation);
		dialog = new Dialog(mContext, isFullScreen() ?
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen :
				android.R.style.Theme_Translucent_NoTitleBar);

		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detail = li.inflate(R.layout.beecow_tooltip, null);
		dialog.setContentView(detail);

		LinearLayout content = (LinearLayout) dialog.findViewById(R.id.beecow_tooltip_content);
		// bindData runs after setContentView so the content layout can be found in the dialog.
		bindData(content);

		ViewGroup root = (ViewGroup) dialog.findViewById(R.id.beecow_tooltip_root);
		ViewGroup contentRoot = (ViewGroup) dialog.findViewById(R.id.beecow_tooltip_group_content);
		showArrow();
		root.setOnClickListener(layoutClicked);

		// Moves the content to the anchor's y position, starting 10 pixels higher; an anchor at
		// y=400 slides from 390 to 400.
		ObjectAnimator translationY = ObjectAnimator.ofFloat(contentRoot, "translationY", containLocation[1] - 10, containLocation[1]);
		// Raises the root background's alpha from 25 to 140 out of 255, dimming the screen behind
		// the tooltip over the same duration.
		ObjectAnimator alpha = ObjectAnimator.ofInt(root.getBackground(), "alpha", 25, 140);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(translationY, alpha);
		animatorSet.setDuration(ANIM_DURATION);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.start();
		dialog.show();
	}

	private void showArrow(){

		ImageView iconArrow = (ImageView) dialog.findViewById(R.id.beecow_tooltip_arrow);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconArrow.getLayoutParams();
		int dp_54 = AppUtils.dpToPixel(54, mContext);

		// Shifts the arrow left by half of 54 dp from the anchor's x; if 54 dp is 162 px and the
		// anchor is at x=500, left is 500 - 81 = 419.
		int left = containLocation[0] - dp_54 / 2;
		// If a 54 dp span starting at left would pass the screen's right edge, the arrow is pinned
		// right instead of given a left margin.
		if((left + dp_54) > AppUtils.getScreenWidth(mContext)){
			params.gravity = Gravity.RIGHT;
			iconArrow.setScaleX(1);
		} else {
			params.setMargins(left, 0, 0, 0);
		}
		iconArrow.setLayoutParams(params);
	}

	protected abstract void bindData(LinearLayout content);

	public void dismissDialog() {
		dialog.dismiss();
	}

	/**
	 * @return true if use {@link android.R.style#Theme_Translucent_NoTitleBar_Fullscreen}
	 * for full screen or {@link android.R.style#Theme_Translucent_NoTitleBar} for normal theme.
	 */
	public boolean isFullScreen() {
		return false;
	}
}
