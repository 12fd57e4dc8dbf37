/*
 * Collects a contact name, phone number, optional email, a note and a quantity for a service
 * booking, checks them while the user types, and hands them to the hosting ServiceBookingActivity
 * when the user continues. initView styles the fields, starts the typing checks and then fills
 * name, phone and email from the cached logged-in user, so the prefilled text also goes through
 * the checks. The name, phone and email text streams are combined into a TypingResult whose
 * validity sets enableSubmitData and enables or disables the continue button. Focus listeners
 * record which field is active, so typing updates the error label of the focused field only.
 * Giving focus to name or phone re-checks both phone and email once any text has been entered.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.input_information;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class ServiceBookingInputInformationFragment extends BaseFragment {
    // Quantity booking
    private int quantity = 1;

    // Variable flag checking submit data
    private boolean enableSubmitData = false;
    /**
     * After any focus gain at most one of these three flags is true, because each focus listener
     * sets its own flag and clears the other two.
     */
    private boolean isNameFocus = false;
    private boolean isPhoneNumberFocus = false;
    private boolean isEmailFocus = false;
    /**
     * Set to true the first time name, phone or email is non-empty and never reset, so no errors
     * appear on focus change until the user has entered something.
     */
    private boolean enableCheckingFocus = false;

    // Action bar
    @BindView(R.id.fragment_service_booking_input_information_action_bar)
    ActionBarBasic actionBar;
    // Edittext name
    @BindView(R.id.fragment_service_booking_input_information_edt_name)
    LimitEditTextView edtName;
    // Edittext phone number
    @BindView(R.id.fragment_service_booking_input_information_edt_phone_number)
    LimitEditTextView edtPhoneNumber;
    // Textview error phone number
    @BindView(R.id.fragment_service_booking_input_information_tv_error_phone_number)
    TextView tvErrorPhoneNumber;
    // Edittext email
    @BindView(R.id.fragment_service_booking_input_information_edt_email)
    LimitEditTextView edtEmail;
    // Textview error email
    @BindView(R.id.fragment_service_booking_input_information_tv_error_email)
    TextView tvErrorEmail;
    // Edittext note
    @BindView(R.id.fragment_service_booking_input_information_edt_note)
    LimitEditTextView edtNote;
    // Relative Layout continue button
    @BindView(R.id.fragment_service_booking_input_information_rl_continue)
    RelativeLayout rlContinue;
    // Textview continue button
    @BindView(R.id.fragment_service_booking_input_information_tv_continue)
    TextView tvContinue;

    // Textview qunatity booking
    @BindView(R.id.fragment_service_booking_input_information_tv_quantity)
    TextView tvQuantity;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_service_booking_input_information;
    }

    @Override
    protected void initView(View view) {
        // Setup action bar
        actionBar.setTitle(getString(R.string.service_booking_input_information_title));
        actionBar.setBackgroundColor(GoSellApplication
                .getInstance()
                .getMobileThemeConfigs()
                .getColorPrimaryInt());
        // The back arrow defers to the activity's back handling; the null check covers a fragment
        // that is no longer attached.
        actionBar.setBackBtnClicked(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Config edittext note multi line
        edtNote.getFloatLabel().getEditText().setMaxLines(5);
        // setSingleLine(false) goes with the multi-line input type so the note can wrap, up to the
        // five lines set above.
        edtNote.getFloatLabel().getEditText().setSingleLine(false);
        edtNote.getFloatLabel().getEditText().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);

        // Config edittext phone number
        edtPhoneNumber.getFloatLabel().getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        // Backgrounds are cleared both on the widget's edit text and on the float label's edit
        // text.
        edtPhoneNumber.getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        edtPhoneNumber.getEditText().setBackground(null);
        edtName.getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        edtName.getEditText().setBackground(null);
        edtNote.getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        edtNote.getEditText().setBackground(null);

        edtPhoneNumber.getFloatLabel().getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        edtPhoneNumber.getFloatLabel().getEditText().setBackground(null);
        edtName.getFloatLabel().getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        edtName.getFloatLabel().getEditText().setBackground(null);
        edtNote.getFloatLabel().getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        edtNote.getFloatLabel().getEditText().setBackground(null);

        edtEmail.getFloatLabel().getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // Listen data
        checkingValidInputWhiteTyping();

        // Set name, phone number real time for user logged
        GoSellUser cacheUser = AppUtils.getGoSellUserCache();
        // Runs after the listeners are attached, so the prefilled values immediately produce a
        // TypingResult and can enable the continue button; phone and email are set only when the
        // cache has them.
        if (cacheUser != null && cacheUser.isLogged()) {
            edtName.setText(cacheUser.getDisplayName());
            if (cacheUser.getMobile() != null) {
                edtPhoneNumber.setText(cacheUser.getMobile().getPhoneNumber());
            }
            if (!StringUtils.isEmpty(cacheUser.getEmail())) {
                edtEmail.setText(cacheUser.getEmail());
            }
        }
    }

    /**
     * The subscription is not kept, hence the suppressed CheckResult warning.
     */
    @SuppressLint("CheckResult")
    private void checkingValidInputWhiteTyping() {
        // LATEST backpressure keeps only the newest text if the subscriber falls behind.
        Flowable<CharSequence> usernameChangeStream
                = RxTextView.textChanges(edtName.getEditText())
                .toFlowable(BackpressureStrategy.LATEST);
        Flowable<CharSequence> phoneNumberRegisterStream
                = RxTextView.textChanges(edtPhoneNumber.getEditText())
                .toFlowable(BackpressureStrategy.LATEST);
        Flowable<CharSequence> emailRegisterStream
                = RxTextView.textChanges(edtEmail.getEditText())
                .toFlowable(BackpressureStrategy.LATEST);
        edtPhoneNumber.getEditText().setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                this.isPhoneNumberFocus = true;
                this.isNameFocus = false;
                this.isEmailFocus = false;

                handleUnFocusUIFieldTyping();
            }
        });
        edtName.getEditText().setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                this.isPhoneNumberFocus = false;
                this.isNameFocus = true;
                this.isEmailFocus = false;

                handleUnFocusUIFieldTyping();
            }
        });
        // Email focus only updates the flags; unlike name and phone it does not re-run the
        // cross-field check.
        edtEmail.getEditText().setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                this.isPhoneNumberFocus = false;
                this.isNameFocus = false;
                this.isEmailFocus = true;
            }
        });

        // combineLatest emits once all three streams have a value and again on every change;
        // RxTextView emits the current text on subscribe, so a first result arrives at once.
        Flowable.combineLatest(
                usernameChangeStream,
                phoneNumberRegisterStream,
                emailRegisterStream,
                ((nameRegister, phoneNumberRegister, emailRegister) -> {
                    TypingResult typingResult = new TypingResult();
                    // Valid needs a phone that passes isValidPhone, a non-empty name, and an email
                    // that is empty or passes isValidEmail; for example an empty name with a valid
                    // phone gives false even if the email is empty.
                    typingResult.isDataValid
                            = ValidationUtils.isValidPhone(phoneNumberRegister.toString()) &&
                            !StringUtils.isEmpty(nameRegister.toString()) &&
                            (StringUtils.isEmpty(emailRegister.toString()) || ValidationUtils.isValidEmail(emailRegister.toString()));
                    // True if any of name, phone or email has text; the note does not count.
                    typingResult.isTyping = !StringUtils.isEmpty(nameRegister.toString()) ||
                            !StringUtils.isEmpty(phoneNumberRegister.toString()) ||
                            !StringUtils.isEmpty(emailRegister.toString());
                    return typingResult;
                }))
                .subscribe((typingResult) -> {
                    if (typingResult.isTyping) {
                        this.enableCheckingFocus = true;
                    }
                    // enableSubmitData mirrors validity on every emission, so clearing the name
                    // disables submit again.
                    this.enableSubmitData = typingResult.isDataValid;
                    handleUIFieldTyping();
                    handleUIButtonSubmit(typingResult.isDataValid);
                });
    }

    /**
     * Updates the error label of the focused field only; name has no error label. An empty field
     * never shows an error, so clearing a field hides its label.
     */
    private void handleUIFieldTyping() {
        if (isPhoneNumberFocus) {
            String phone = edtPhoneNumber.getEditText().getText().toString();
            // True when the text is non-empty and fails isValidPhone, which is the case that shows
            // the error.
            boolean isValidPhone = !StringUtils.isEmpty(phone) && !ValidationUtils.isValidPhone(phone);
            if (isValidPhone) {
                tvErrorPhoneNumber.setVisibility(View.VISIBLE);
                tvErrorPhoneNumber.setText(AppUtils.getString(R.string.social_phone_invalid));
            } else {
                tvErrorPhoneNumber.setVisibility(View.GONE);
            }
        }
        if (isEmailFocus) {
            String email = edtEmail.getEditText().getText().toString();
            boolean isValidEmail = !StringUtils.isEmpty(email) && !ValidationUtils.isValidEmail(email);
            if (isValidEmail) {
                tvErrorEmail.setVisibility(View.VISIBLE);
                tvErrorEmail.setText(getString(R.string.social_invalid_email));
            } else {
                tvErrorEmail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when name or phone gains focus. It checks phone and email regardless of which field
     * has focus, so an invalid email left behind shows its error. It does nothing before any text
     * has been entered.
     */
    private void handleUnFocusUIFieldTyping() {
        if (!enableCheckingFocus) {
            return;
        }

        String phone = edtPhoneNumber.getEditText().getText().toString();
        boolean isValidPhone = !StringUtils.isEmpty(phone) && !ValidationUtils.isValidPhone(phone);
        if (isValidPhone) {
            tvErrorPhoneNumber.setVisibility(View.VISIBLE);
            tvErrorPhoneNumber.setText(AppUtils.getString(R.string.social_phone_invalid));
        } else {
            tvErrorPhoneNumber.setVisibility(View.GONE);
        }

        String email = edtEmail.getEditText().getText().toString();
        boolean isValidEmail = !StringUtils.isEmpty(email) && !ValidationUtils.isValidEmail(email);
        if (isValidEmail) {
            tvErrorEmail.setVisibility(View.VISIBLE);
            tvErrorEmail.setText(getString(R.string.social_invalid_email));
        } else {
            tvErrorEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Disabled uses a fixed color filter and enabled uses the theme's primary color; SRC_ATOP
     * tints only the pixels the background already draws.
     */
    private void handleUIButtonSubmit(boolean isValid) {
        if (!isValid) {
            rlContinue.setEnabled(false);
            tvContinue.getBackground().setColorFilter(Color.parseColor("#E6E6E8"), PorterDuff.Mode.SRC_ATOP);
        } else {
            rlContinue.setEnabled(true);
            tvContinue.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @OnClick(R.id.fragment_service_booking_input_information_iv_decrease_quantity)
    public void onDecreaseQuantityClick() {
        // Quantity never goes below 1; a click at 1 leaves the value and the label unchanged.
        if (quantity > 1) {
            quantity--;
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    @OnClick(R.id.fragment_service_booking_input_information_iv_increase_quantity)
    public void onIncreaseQuantityClick() {
        // There is no upper limit on quantity.
        quantity++;
        tvQuantity.setText(String.valueOf(quantity));
    }

    /**
     * Acts only when hosted by ServiceBookingActivity. Every value is pushed to the activity
     * before the confirmation fragment is loaded, so that fragment can read them. The continue
     * layout is disabled while the input is invalid.
     */
    @OnClick(R.id.fragment_service_booking_input_information_rl_continue)
    public void onContinueClick() {
        if (getActivity() instanceof ServiceBookingActivity) {
            ((ServiceBookingActivity) getActivity()).setPhoneNumber(edtPhoneNumber.getText());
            ((ServiceBookingActivity) getActivity()).setContactName(edtName.getText());
            ((ServiceBookingActivity) getActivity()).setNote(edtNote.getText());
            ((ServiceBookingActivity) getActivity()).setQuantity(quantity);
            ((ServiceBookingActivity) getActivity()).setEmail(edtEmail.getText());
            ((ServiceBookingActivity) getActivity()).loadServiceBookingConfirmationFragment();
            // The keyboard is hidden after navigation so it does not stay open over the
            // confirmation screen.
            requestHideKeyboard();
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    /**
     * Checks focus in the order phone, name, note, email and hides the keyboard through the first
     * focused field it finds.
     */
    @Override
    public void requestHideKeyboard() {
        super.requestHideKeyboard();
        if (edtPhoneNumber.getEditText().isFocused()) {
            AppUtils.hideKeyboard(edtPhoneNumber.getEditText());
        } else if (edtName.getEditText().isFocused()) {
            AppUtils.hideKeyboard(edtName.getEditText());
        } else if (edtNote.getEditText().isFocused()) {
            AppUtils.hideKeyboard(edtNote.getEditText());
        } else if (edtEmail.getEditText().isFocused()) {
            AppUtils.hideKeyboard(edtNote.getEditText());
        }
    }

    /**
     * Built for each combined emission: isTyping when any of name, phone or email has text,
     * isDataValid when the form may be submitted.
     */
    class TypingResult {
        public boolean isTyping;
        public boolean isDataValid;
    }
}
