package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Widgets custom RadioButton
 * Set font for RadioButton in xml layout using beecowFont attribute.
 * Set font programmatically using function setFont (String)
 */
public class FontRadioButton extends AppCompatRadioButton {

    /**
     * Without attributes no font is applied, so this button keeps the platform typeface until
     * setFont is called.
     */
    public FontRadioButton(Context context) {
        super(context);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview, where FontHelper and the styleable lookup are not
        // run.
        if (!isInEditMode()) {
            FontTextView.initFonts(this, context, attrs);
        }
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            FontTextView.initFonts(this, context, attrs);
        }
    }

    /**
     * A null or empty name falls back to "regular".
     */
    public void setFont(String font) {
        FontTextView.initFonts(this, getContext(), font);
    }
}
