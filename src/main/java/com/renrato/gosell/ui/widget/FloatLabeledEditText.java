/*
 * Keeps the label's visibility in step with the field. The constructor adds the label first;
 * addView catches the EditText when inflation adds it and hooks a TextWatcher; updateLabel shows
 * the label whenever the field is non-empty. Methods that reach mEditText need an EditText child
 * to have been added first.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds an EditText declared inside it in XML and puts a label above it (child 0). The label shows
 * the hint once the field has text; while it is empty the hint is shown in the field itself.
 */
public class FloatLabeledEditText extends LinearLayout {

    private final TextView mLabel;
    /**
     * Null until an EditText child is added; if several are added the last one wins, and each
     * earlier one keeps a watcher that updates the label from the last.
     */
    private EditText mEditText;

    public FloatLabeledEditText(Context context) {
        this(context, null);
    }

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLabel = new TextView(context);
        mLabel.setVisibility(INVISIBLE);
        // Added in the constructor, so it takes index 0 before any XML children; it passes through
        // the overridden addView, which ignores it as it is not an EditText.
        addView(mLabel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            mEditText = (EditText) child;
            // Without a hint the label stays empty until setHint.
            if (mEditText.getHint() != null) {
                mLabel.setText(mEditText.getHint());
            }
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLabel();
                }
            });
            // Sets the initial state for text already present when the field is added.
            updateLabel();
        }
    }

    private void updateLabel() {
        // INVISIBLE rather than GONE keeps the label's space, so the field does not move when the
        // first character is typed.
        mLabel.setVisibility(mEditText.length() > 0 ? VISIBLE : INVISIBLE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setHint(String hint) {
        mLabel.setText(hint);
        // Sets both so the label and the in-field hint show the same text.
        mEditText.setHint(hint);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public void setMaxLenght(int maxLength) {
        // Replaces every existing input filter, not only an earlier length limit.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void showErrorMessage(String message) {
        // Uses EditText's own error indicator; hideErrorMessage passes null to clear it.
        mEditText.setError(message);
    }

    public void hideErrorMessage() {
        mEditText.setError(null);
    }
}
