/*
 * A header bar built on RelativeLayout, with a title, a back button and an optional right-side
 * button. Once inflation finishes, the child views are bound to the fields. Callers then use the
 * setters to change the title, the back button's visibility and icon, and the right button's text
 * or icon. Back taps go through a stored listener that can be set or replaced later. The
 * right-button listeners are attached straight to their views.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Action bar basic
 */
public class ActionBarBasic extends RelativeLayout {
	@BindView(R.id.activity_menu_collection_product_action_bar_basic_title)
	FontTextView    mTitle;
	@BindView(R.id.activity_menu_collection_product_action_bar_basic_back)
	RelativeLayout  mBtnBack;
	@BindView(R.id.action_bar_basic_img_back)
	ImageView       mImgBackIcon;
	@BindView(R.id.action_bar_basic_right_button)
	FontTextView    mBtnRight;
	@BindView(R.id.action_bar_basic_right_button_icon_group)
	RelativeLayout  mBtnRightGroup;
	@BindView(R.id.action_bar_basic_right_button_icon)
	ImageView       mImgRightIcon;

	/**
	 * Back-tap handler held here rather than on the view, so it can be swapped at any time. Null
	 * makes back taps do nothing.
	 */
	private OnClickListener listener;

	public ActionBarBasic(Context context) {
		super(context);
	}

	public ActionBarBasic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionBarBasic(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binds the annotated fields and the back-click method to this view's own children. Until
		// this runs every field is null, so each setter would throw.
		ButterKnife.bind(this, this);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setBackBtnClicked(OnClickListener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.activity_menu_collection_product_action_bar_basic_back)
	public void btnBackClicked() {
		if (listener == null) {
			return;
		}

		// The back container is passed as the clicked view, not the bar itself.
		listener.onClick(mBtnBack);
	}

	/**
	 * Expects View.VISIBLE, INVISIBLE or GONE. Only the back container is affected, not its icon.
	 */
	public void setVisibleBackBtn(int visible) {
		mBtnBack.setVisibility(visible);
	}

	public void setBackIcon(int resource){
		mImgBackIcon.setImageDrawable(getResources().getDrawable(resource));
	}

	/**
	 * Calling again replaces both text and listener. The icon group is left as it is, so both
	 * right buttons can show at once.
	 */
	public void setRightButtonText(String text, OnClickListener listener) {
		mBtnRight.setText(text);
		mBtnRight.setVisibility(View.VISIBLE);
		mBtnRight.setOnClickListener(listener);
	}

	public void setRightButtonIcon(int resource, OnClickListener listener) {
		mImgRightIcon.setImageDrawable(getResources().getDrawable(resource));
		mBtnRightGroup.setVisibility(VISIBLE);
		mBtnRightGroup.setOnClickListener(listener);
	}
}
