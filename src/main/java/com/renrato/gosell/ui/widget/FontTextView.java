/*
 * Applies a named typeface to text views, taken from a layout attribute or a string, and can cap a
 * FontTextView's width at a whole multiple of the screen width. The constructors that receive
 * attributes run initWidth first, then the font lookup outside edit mode. The static initFonts
 * overloads are shared with FontRadioButton, so both widgets resolve font names the same way.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.FontHelper;

/**
 * Widgets custom TextView
 * Set font for TextView in xml layout using beecowFont attribute (defaults to "regular").
 * Set font programmatically using function setFont (String )
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attr) {
        super(context, attr);
        // Width capping runs even in the layout editor; only the font lookup is skipped there.
        initWidth(context, attr);
        if (!isInEditMode()) {
            initFonts(this, context, attr);
        }
    }

    public FontTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initWidth(context, attr);
        if (!isInEditMode()) {
            initFonts(this, context, attr);
        }
    }

    public static void initFonts(TextView textView, Context context, AttributeSet attr) {
        if (attr != null) {
            // The font name is looked up in three steps: the raw beecowFont attribute with no
            // namespace, then index 0 of the FontStyle styleable, then "regular".
            String fontName = attr.getAttributeValue(null, "beecowFont");
            if (TextUtils.isEmpty(fontName)) {
                fontName = context.obtainStyledAttributes(attr, R.styleable.FontStyle).getString(0);
            }
            if (TextUtils.isEmpty(fontName)) {
                fontName = "regular";
            }
            Typeface typeface = FontHelper.getInstance().getTypeface(fontName);
            textView.setTypeface(typeface);
            // Font padding is turned off after every typeface change, so the text sits tighter in
            // its box.
            textView.setIncludeFontPadding(false);
        }
    }

    // Max width given as a multiple of the screen width; -1 means unset
    private void initWidth(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.FontStyle);
        float maxWidth = a.getInteger(1, -1);
        if (maxWidth != -1) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // For example, a value of 1 on a screen 1080 pixels wide gives a cap of 1080 pixels.
            maxWidth = maxWidth * width;

            setMaxWidth((int) maxWidth);
        }
    }

    public static void initFonts(TextView textView, Context context, String fontName) {
        // An empty or null name falls back to "regular", the same default as the attribute path.
        if (TextUtils.isEmpty(fontName)) {
            fontName = "regular";
        }
        Typeface typeface = FontHelper.getInstance().getTypeface(fontName);
        textView.setTypeface(typeface);
        textView.setIncludeFontPadding(false);
    }
}
