/*
 * ButterKnife binding for the update-info screen. It looks up each annotated view by ID, assigns
 * it to the activity's field, and wires click listeners on the toolbar icon and the done button to
 * their handler methods. The one-argument constructor searches from the window's decor view.
 * unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.renrato.gosell.ui.modules.profile.account.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;

public class UpdateUserInfomationActivity_ViewBinding implements Unbinder
{
	private UpdateUserInfomationActivity target;

	/**
	 * The clickable views are kept so unbind can remove their listeners.
	 */
	private View view7f090943;

	private View view7f09023a;

	@UiThread
	public UpdateUserInfomationActivity_ViewBinding(UpdateUserInfomationActivity target)
	{
		// Using the decor view as the root means the whole window is searched for the IDs.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public UpdateUserInfomationActivity_ViewBinding(final UpdateUserInfomationActivity target,
	                                                View source)
	{
		this.target = target;

		View view;
		// A required lookup throws if the ID is absent from the layout, so a missing view fails at
		// bind time.
		view = Utils.findRequiredView(source, R.id.social_layout_toolbar_icon_left, "field 'flIconToolbar' and method 'requestFinishActivity'");
		target.flIconToolbar = Utils.castView(view, R.id.social_layout_toolbar_icon_left, "field 'flIconToolbar'", FrameLayout.class);
		view7f090943 = view;
		// DebouncingOnClickListener ignores a click that follows another too quickly, which limits
		// repeated taps on finish and done.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.requestFinishActivity();
			}
		});
		target.editFirstName = Utils.findRequiredViewAsType(source, R.id.activity_social_update_user_first_name, "field 'editFirstName'", LimitEditTextView.class);
		target.editLastName = Utils.findRequiredViewAsType(source, R.id.activity_social_update_user_last_name, "field 'editLastName'", LimitEditTextView.class);
		target.editBirthday = Utils.findRequiredViewAsType(source, R.id.activity_social_update_user_birthday_name, "field 'editBirthday'", LimitEditTextView.class);
		view = Utils.findRequiredView(source, R.id.activity_social_update_user_info_done, "field 'btnActionDone' and method 'doneUpdateUserInfo'");
		target.btnActionDone = Utils.castView(view, R.id.activity_social_update_user_info_done, "field 'btnActionDone'", Button.class);
		view7f09023a = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.doneUpdateUserInfo();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'tvTitle'", FontTextView.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activity_social_update_user_info_radio_group, "field 'radioGroup'", RadioGroup.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		UpdateUserInfomationActivity target = this.target;
		// target is cleared first, so a repeated unbind hits this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flIconToolbar = null;
		target.editFirstName = null;
		target.editLastName = null;
		target.editBirthday = null;
		target.btnActionDone = null;
		target.tvTitle = null;
		target.radioGroup = null;

		// Removing the listeners breaks their references to the activity held through the
		// anonymous classes.
		view7f090943.setOnClickListener(null);
		view7f090943 = null;
		view7f09023a.setOnClickListener(null);
		view7f09023a = null;
	}
}
