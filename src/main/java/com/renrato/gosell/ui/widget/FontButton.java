/*
 * Passes the XML attribute set to FontTextView.initFonts from the two attribute constructors; the
 * code-only constructor has no attributes and sets no font, and layout previews in edit mode skip
 * font loading.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose font comes from the beecowFont attribute in XML, like FontTextView.
 */
public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            FontTextView.initFonts(this, context, attrs);
        }
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            FontTextView.initFonts(this, context, attrs);
        }
    }
}
