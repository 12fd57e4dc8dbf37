package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

public class BeecowEditTextView extends FrameLayout implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.item_beecow_edit_text_close)
    ImageView mBtnClose;
    @BindView(R.id.item_beecow_edit_text_input)
    EditText mEdtInput;
    @BindView(R.id.item_beecow_edit_text_error)
    FontTextView mTvError;
    @BindView(R.id.item_beecow_edit_text_title)
    FontTextView mTvTitle;

    private boolean isListenTextChange;
    private boolean isRequire;
    private boolean isShowClearBtn;

    private String textError;
    private String mTextHint;

    private final String TYPE_EMAIL = "email";
    private final String TYPE_PHONE = "phone";
    private final String TYPE_NUMBER = "number";
    private final String TYPE_MULTITYPE = "textMultiLine";
    private final String TYPE_CURRENCY = "currency";
    private final String TYPE_DISCOUNT = "discount";
    private final String TYPE_WEBSITE = "website";
    private final String TYPE_APP_CAP = "allcap";

    private int maxlength;

    private String type;
    private String mCurrentInput;

    private boolean isErrorShow = false;
    private boolean isTitleShow = false;
    private boolean previousFocus;

    private OnTextChangeListener mOnTextChangeListener;

    private int inputType;

    public BeecowEditTextView(@NonNull Context context) {
        super(context);
        this.type = "text";
        init(null);
    }

    public BeecowEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.type = "text";
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        // Inflated with attachToRoot false and added by hand, so the fields are bound against the
        // inflated root before it joins this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_beecow_edit_text, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        // Attributes are read by index into the BeecowEditText styleable, so these numbers must
        // follow its attribute order.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BeecowEditText);
        this.mTextHint = a.getString(5);
        // Without a max length attribute the limit is 10000 characters.
        this.maxlength = a.getInt(3, 10000);
        this.textError = a.getString(4);
        // Keep the default type when no edit type attribute is given
        String editType = a.getString(6);
        if (editType != null) this.type = editType;
        this.isRequire = a.getBoolean(1, false);
        this.isShowClearBtn = a.getBoolean(2, false);
        this.isListenTextChange = a.getBoolean(0, false);

        mEdtInput.setHint(mTextHint);
        // Set input type
        if (type.equals(TYPE_EMAIL)) {
            this.mEdtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type.equals(TYPE_PHONE) || type.equals(TYPE_NUMBER) || type.equals(TYPE_DISCOUNT) || type.equals(TYPE_CURRENCY)) {
            this.mEdtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type.equals(TYPE_MULTITYPE)) {
            this.mEdtInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            this.mEdtInput.setSingleLine(false);
            this.mEdtInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
        } else if (type.equals(TYPE_WEBSITE)) {
            // Website keeps the input type from the layout
        } else if (type.equals(TYPE_APP_CAP)) {
            this.mEdtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        } else {
            this.mEdtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }

        mEdtInput.addTextChangedListener(this);
        mEdtInput.setOnFocusChangeListener(this);

        mTvTitle.setText(mTextHint);
        mTvError.setText(textError);

        setMaxlength();
    }

    private void setMaxlength() {
        // Website fields keep any filters from the layout; every other type replaces them with a
        // single length filter.
        if (type.equals(TYPE_WEBSITE)) return;

        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxlength);
        mEdtInput.setFilters(fArray);
    }

    public void setText(String text) {
        mEdtInput.setText(text);
        // Puts the cursor at the end of the new text.
        mEdtInput.setSelection(mEdtInput.getText().length());
    }

    public String getText() {
        return mEdtInput.getText().toString();
    }

    public void setErrorMessage(String newText) {
        textError = newText;
        mTvError.setText(newText);
    }

    public void showTitle() {

        // The title shows only once there is non-blank text, so it stays hidden while the hint is
        // visible.
        if (fieldIsEmpty()) return;
        isErrorShow = false;
        isTitleShow = true;

        mTvTitle.setVisibility(VISIBLE);
        mTvError.setVisibility(GONE);

    }

    public void showError() {
        isErrorShow = true;
        isTitleShow = false;

        mTvTitle.setVisibility(GONE);
        mTvError.setVisibility(VISIBLE);
    }

    public void hideError() {
        isErrorShow = false;
        mTvError.setVisibility(GONE);
    }

    public boolean fieldIsEmpty() {
        return StringUtils.isEmpty(mEdtInput.getText().toString().trim());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Toggles the title as the field changes between blank and non-blank, trimming whitespace
        // first.
        if (!fieldIsEmpty() && !isTitleShow)
            showTitle();
        else if (fieldIsEmpty() && isTitleShow)
            hideTitle();

        if (type.equals(TYPE_CURRENCY)) {
            if (!s.toString().equals(mCurrentInput)) {

                // The first digit typed into an empty currency field becomes that digit followed
                // by 000, for example 5 becomes 5000, with the cursor after the first digit.
                if (s.length() == 1 && StringUtils.isEmpty(mCurrentInput)) {
                    // The watcher is removed while text is set here, otherwise setText would call
                    // afterTextChanged again.
                    mEdtInput.removeTextChangedListener(this);
                    s.append("000");
                    mEdtInput.setText(s.toString());
                    mEdtInput.setSelection(1);
                    mEdtInput.addTextChangedListener(this);
                }
                mCurrentInput = s.toString();
            }

        } else if (type.equals(TYPE_DISCOUNT)) {
            if (!s.toString().equals(mCurrentInput)) {


                mEdtInput.removeTextChangedListener(this);
                int number;
                String result = "";

                // Commas, dots and whitespace are removed before parsing, so 1.5 is read as 15,
                // and values are capped at 100, so 250 becomes 100.
                String cleanString = s.toString().replaceAll(String.format("[,.\\s]"), "");
                try {
                    number = Integer.parseInt(cleanString);
                    if (number > 100) number = 100;
                    result = String.valueOf(number);
                } catch (NumberFormatException ignored) {
                }
                mCurrentInput = result;
                mEdtInput.setText(result);
                mEdtInput.setSelection(result.length());
                mEdtInput.addTextChangedListener(this);
            }
        }

        // With the listen attribute set, a listener must be supplied first, because a null
        // listener throws on the first edit.
        if (isListenTextChange) mOnTextChangeListener.onTextChange(s.toString());
    }

    @OnClick(R.id.item_beecow_edit_text_close)
    public void clearText() {
        mEdtInput.setText("");
    }

    private void hideTitle() {
        isTitleShow = false;
        mTvTitle.setVisibility(GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (isShowClearBtn)
            mBtnClose.setVisibility(hasFocus ? VISIBLE : GONE);

        // Check has focus already and now lose focus
        if (previousFocus && !hasFocus) {
            // Trimming here triggers afterTextChanged, so title visibility and the type formatting
            // run again on the trimmed text.
            this.mEdtInput.setText(mEdtInput.getText().toString().trim());
            if (type.equals(TYPE_EMAIL)) {
                if (fieldIsEmpty()) {
                    // An empty email or phone field shows the configured error whether or not the
                    // field is required.
                    setErrorMessage(textError);
                    showError();
                } else {
                    if (!ValidationUtils.isValidEmail(this.mEdtInput.getText().toString())) {
                        // An invalid value writes its message straight to the error view, so
                        // textError still holds the configured message for the empty case.
                        mTvError.setText(R.string.social_invalid_email);
                        showError();
                    }
                }
            } else if (type.equals(TYPE_PHONE)) {
                if (fieldIsEmpty()) {
                    setErrorMessage(textError);
                    showError();
                } else {
                    if (!ValidationUtils.isValidPhone(this.mEdtInput.getText().toString())) {
                        mTvError.setText(R.string.social_phone_invalid);
                        showError();
                    }
                }
            } else {
                // Other types only check for emptiness, and only when the field is required.
                if (fieldIsEmpty())
                    if (isRequire) showError();
            }
        }
        // Remembers focus so validation runs only on a change from focused to unfocused.
        previousFocus = hasFocus;

    }

    public EditText getEditText() {
        return mEdtInput;
    }

    public void setHint(String hint) {
        mTextHint = hint;
        mEdtInput.setHint(mTextHint);
        mTvTitle.setText(mTextHint);
    }

    public void setDisable() {
        mEdtInput.setEnabled(false);
    }


    public void setEnable() {
        mEdtInput.setEnabled(true);
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public void setIsRequire(boolean isRequire) {
        this.isRequire = isRequire;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.mOnTextChangeListener = onTextChangeListener;
    }

    public boolean isFocus() {
        return mEdtInput.isFocused();
    }
}
