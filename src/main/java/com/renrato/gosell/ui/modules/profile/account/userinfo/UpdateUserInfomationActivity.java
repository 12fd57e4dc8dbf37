/*
 * Screen where the user edits first name, last name, birthday and gender, prefilled from the
 * cached user. Every change to the name text and every tap on the birthday field asks the
 * presenter to validate all three fields. The result is stored in allowRequestNetwork and drives
 * the done button's background. The birthday is picked from a date dialog: the field shows a
 * localized date string, while a separate server-format string is kept for submission. Pressing
 * done builds a GoSellUser and sends it through the presenter. On success the screen updates cache
 * flags, optionally opens MainActivity, and finishes.
 */
package com.renrato.gosell.ui.modules.profile.account.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.StringUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class UpdateUserInfomationActivity extends BaseActivity
        implements UpdateUserInfomationView, DatePickerDialog.OnDateSetListener
{
	/**
	 * Intent extra key. When it is true, a successful update opens MainActivity before this screen
	 * finishes.
	 */
	public static final String START_MAIN_ACTIVITY = "START_MAIN_ACTIVITY";
	@BindView(R.id.social_layout_toolbar_icon_left)
	FrameLayout flIconToolbar;

	/**
	 * Created lazily on the first birthday tap and reused for later taps.
	 */
	private DatePickerDialog mDatePickerDialog;

	@BindView(R.id.activity_social_update_user_first_name)
	LimitEditTextView editFirstName;

	@BindView(R.id.activity_social_update_user_last_name)
	LimitEditTextView editLastName;

	@BindView(R.id.activity_social_update_user_birthday_name)
	LimitEditTextView editBirthday;

	@BindView(R.id.activity_social_update_user_info_done)
	Button btnActionDone;

	@BindView(R.id.social_layout_toolbar_text)
	FontTextView tvTitle;

	@BindView(R.id.activity_social_update_user_info_radio_group)
	RadioGroup radioGroup;

	private UpdateUserInformationPresenterImp updateUserInformationPresenterImp;

	private boolean shouldStartMainActivity = false;
	/**
	 * Result of the latest validation. The done click does nothing while this is false, and it
	 * starts false so an untouched screen cannot submit.
	 */
	private boolean allowRequestNetwork = false;
	/**
	 * Server-format birthday that is submitted. It is kept apart from the localized text shown in
	 * the field and stays empty until it is prefilled or picked.
	 */
	private String currentBirthday = "";

	@Override
	protected int getContentViewId()
	{
		return R.layout.activity_social_update_user_info;
	}

	@Override
	protected void initView()
	{
		tvTitle.setText(R.string.social_information);

		// The field is not focusable, so no keyboard opens; taps are routed to the date picker
		// instead.
		editBirthday.getEditText()
				.setFocusable(false);

		flIconToolbar.setVisibility(View.GONE);
		// Each tap first revalidates using the current birthday text and then opens the picker.
		RxView.clicks(editBirthday.getEditText())
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception {
						handleAfterTyping(editBirthday, editBirthday.getEditText().getText().toString().trim());
						selectBirthday();
					}
				});
		// The presenter must exist before checkingInputwhileTyping runs. The prefill below changes
		// the text, which calls handleAfterTyping, and that uses the presenter.
		updateUserInformationPresenterImp = new UpdateUserInformationPresenterImp(new UpdateUserInformationInteractorImp());
		updateUserInformationPresenterImp.attachView(this);

		// The hint drops the last character of the string resource, so a 10-character resource
		// gives a 9-character hint. An empty resource would make substring throw.
		String strFirstName = getString(R.string.social_edit_first_name)
				.substring(0, getString(R.string.social_edit_first_name).length() - 1);
		// The first child of the float label is cast to TextView, so the label layout must keep a
		// TextView at index 0.
		TextView tvHintFirstName = (TextView) editFirstName.getFloatLabel()
				.getChildAt(0);
		tvHintFirstName.setText(strFirstName);

		String strLastName = getString(R.string.social_edit_last_name)
				.substring(0, getString(R.string.social_edit_last_name).length() - 1);
		TextView tvHintLastName = (TextView) editLastName.getFloatLabel()
				.getChildAt(0);
		tvHintLastName.setText(strLastName);

		String strBirthDay = getString(R.string.social_edit_birthday)
				.substring(0, getString(R.string.social_edit_birthday).length() - 1);
		TextView tvHintBirthDay = (TextView) editBirthday.getFloatLabel()
				.getChildAt(0);
		tvHintBirthDay.setText(strBirthDay);

		// Subscribing before the prefill means the prefilled names trigger validation and can
		// enable the done button.
		checkingInputwhileTyping();
		if (getIntent() != null)
		{
			// When the extra is absent, the value defaults to false.
			shouldStartMainActivity = getIntent()
					.getBooleanExtra(START_MAIN_ACTIVITY, false);
		}

		// Fields are prefilled from the cached user. A prefilled birthday is sent back as it was
		// stored unless the picker is used again.
		GoSellUser goSellUserCached = AppUtils.getGoSellUserCache();
		if (goSellUserCached!=null) {

			if (!StringUtils.isEmpty(goSellUserCached.getFirstName())) {
				editFirstName.setText(goSellUserCached.getFirstName());
			}

			if (!StringUtils.isEmpty(goSellUserCached.getLastName())) {
				editLastName.setText(goSellUserCached.getLastName());
			}

			if (!StringUtils.isEmpty(goSellUserCached.getBirthday())) {
				// The cached birthday string is displayed as stored and is also kept as the value
				// to submit.
				editBirthday.setText(goSellUserCached.getBirthday());
				currentBirthday = goSellUserCached.getBirthday();
			}

			if (!StringUtils.isEmpty(goSellUserCached.getGender())) {
			}
		}

	}

	/**
	 * textChanges emits the current text as soon as it is subscribed; skip(1) drops that emission
	 * so only later edits are handled. LATEST keeps only the newest text if the consumer falls
	 * behind.
	 */
	private void checkingInputwhileTyping()
	{
		Flowable<CharSequence> observableEditFirstName = RxTextView.textChanges(
				editFirstName.getEditText())
				.skip(1)
				.toFlowable(BackpressureStrategy.LATEST);

		Flowable<CharSequence> observableEditLastName = RxTextView.textChanges(
				editLastName.getEditText())
				.skip(1)
				.toFlowable(BackpressureStrategy.LATEST);

		observableEditFirstName.subscribe(new Consumer<CharSequence>()
		{
			@Override
			public void accept(CharSequence charSequence) throws Exception
			{
				handleAfterTyping(editFirstName, charSequence.toString());
			}
		});

		observableEditLastName.subscribe(new Consumer<CharSequence>()
		{
			@Override
			public void accept(CharSequence charSequence) throws Exception
			{
				handleAfterTyping(editLastName, charSequence.toString());
			}
		});
	}

	/**
	 * All three fields are revalidated whichever one changed. The view and string arguments are
	 * used only for the character counter.
	 */
	private void handleAfterTyping(LimitEditTextView limitEditTextView, String str)
	{
		allowRequestNetwork = updateUserInformationPresenterImp
				.isValidInput(editFirstName.getEditText()
						.getText()
						.toString()
						.trim(), editLastName.getEditText()
						.getText()
						.toString()
						.trim(), editBirthday.getEditText()
						.getText()
						.toString()
						.trim());
		// Only the background changes and the button stays clickable, so doneUpdateUserInfo
		// repeats the allowRequestNetwork check.
		if (!allowRequestNetwork)
		{
			btnActionDone.setBackgroundResource(R.drawable.button_background_selector_disable);
		}
		else
		{
			btnActionDone.setBackgroundResource(R.drawable.button_background_selector);
		}
		showTextCount(limitEditTextView, str);
	}

	private void showTextCount(
			LimitEditTextView limitEditTextView, String str)
	{
		// The counter text is updated even when isShowCount is false, but it is made visible only
		// when that flag is true. Empty input hides it with INVISIBLE, so its layout space is
		// kept.
		if (!StringUtils.isEmpty(str))
		{
			if (limitEditTextView.isShowCount())
			{
				limitEditTextView.getTextView()
						.setVisibility(View.VISIBLE);
			}

			// The count uses the untrimmed field length against a fixed limit of 50. For example,
			// "Anna" shows "4/50".
			limitEditTextView.getTextView()
					.setText(String.format("%d/%d", limitEditTextView.getEditText()
									.getText()
									.toString()
									.length(),
							50));
		}
		else
		{
			limitEditTextView.getTextView()
					.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
	                      int dayOfMonth)
	{
		// Only the date is set, so the current time of day remains. monthOfYear is zero-based,
		// which is what Calendar.set expects.
		Calendar calendar = Calendar.getInstance();

		calendar.set(year, monthOfYear, dayOfMonth);

		// The server string is saved before the localized display text is written, so the display
		// format never affects what is submitted.
		currentBirthday = StringUtils.getServerFormatDate(calendar);

		editBirthday.getEditText()
				.setText(StringUtils.createLocalDateString(calendar, getResources().getString(R.string.beefriend_birthday_date_format)));

		String inputTrimmed = this.editBirthday.getEditText().getText()
				.toString().trim();

		// A new date may complete the form, so the fields are validated again.
		handleAfterTyping(editBirthday, inputTrimmed);
	}

	public void selectBirthday() {

		Calendar calendar = Calendar.getInstance();

		// The initial picker date is January 1 of the year twenty years before now; for a current
		// year Y the dialog opens at Jan 1 of Y-20. It is used only when the dialog is first
		// created.
		calendar.set(Calendar.getInstance().get(Calendar.YEAR) - 20, 0, 1);

		// Returns early if the dialog is already shown, so a second copy is not stacked.
		if (mDatePickerDialog != null && mDatePickerDialog.isAdded())
			return;

		if (mDatePickerDialog == null) {
			mDatePickerDialog = DatePickerDialog.newInstance(this, calendar
					.get(Calendar.YEAR), calendar
					.get(Calendar.MONTH), calendar
					.get(Calendar.DAY_OF_MONTH));

			mDatePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
			mDatePickerDialog.setAccentColor(getResources()
					.getColor(R.color.colorPrimary));
		}

		// While the picker is open, a Myanmar app language is switched to English. The dismiss
		// listener restores the language from the cached user's langKey, and if no user is cached,
		// English stays.
		if (LocaleUtil.init().isMyanmarLanguage())
			LocaleUtil.init().setLanguage("en");

		// restore locale when dialog dismiss
		mDatePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				GoSellUser user =
						AppUtils.getGoSellUserCache();

				if (user != null) {
					LocaleUtil.init().setLanguage(StringUtils.isoLang2AndroidLang(user.getLangKey()));
				}
			}
		});

		mDatePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
	}



	@OnClick(R.id.social_layout_toolbar_icon_left)
	public void requestFinishActivity()
	{
		finish();
	}

	@OnClick(R.id.activity_social_update_user_info_done)
	public void doneUpdateUserInfo()
	{
		if (!allowRequestNetwork)
		{
			return;
		}

		GoSellUser user = new GoSellUser();

		// Any state other than the male button being checked, including no selection, sends
		// FEMALE.
		if (radioGroup.getCheckedRadioButtonId() ==
				R.id.activity_social_update_user_info_radio_male)
		{
			user.setGender("MALE");
		}
		else
		{
			user.setGender("FEMALE");
		}

		// The stored server-format date is sent, not the text shown in the birthday field.
		user.setBirthday(currentBirthday);

		user.setFirstName(editFirstName.getEditText()
				.getText()
				.toString()
				.trim());

		user.setLastName(editLastName.getEditText()
				.getText()
				.toString()
				.trim());

		updateUserInformationPresenterImp.requestUpdateUserInfo(user);
	}

	@Override
	public void onUpdateUserInfoSuccess(GoSellUser user)
	{
        // On success, SKIP_REGISTER_EMAIL is cleared and the registration flag is set to true.
        GoSellCacheHelper.getSocialCache().putString("SKIP_REGISTER_EMAIL", "");

        GoSellCacheHelper.getSocialCache().putBoolean("key_check_register_already", true);

		// MainActivity is opened only when the intent asked for it; the screen finishes in either
		// case.
		if(shouldStartMainActivity)
		{
			openOtherActivityWithAnimation(new Intent(this, MainActivity.class));
		}

		finish();
	}

	@Override
	public void onUpdateUserInfoFail(String message) {
        // On failure only SKIP_REGISTER_EMAIL is cleared; the screen stays open and shows nothing.
        GoSellCacheHelper.getSocialCache().putString("SKIP_REGISTER_EMAIL", "");
    }

	@Override
	public void onBackPressed()
	{
		finishActivityWithAnimation();
	}

	@Override
	protected void onDestroy()
	{
		// Detaching before super.onDestroy means presenter callbacks that arrive late are dropped.
		updateUserInformationPresenterImp.detachView();
		super.onDestroy();
	}
}
