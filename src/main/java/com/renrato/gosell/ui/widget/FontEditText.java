/*
 * Hands its XML attributes to FontTextView.initFonts when built from a layout; built from code it
 * gets no font, and layout previews in edit mode skip font loading.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose font comes from the beecowFont attribute in XML, like FontTextView.
 */
public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            FontTextView.initFonts(this, context, attrs);
        }
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            FontTextView.initFonts(this, context, attrs);
        }
    }
}
