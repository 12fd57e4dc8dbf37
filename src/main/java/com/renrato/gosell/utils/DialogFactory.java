package com.renrato.gosell.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.renrato.gosell.R;

/**
 * Fluent wrapper over AlertDialog.Builder that applies app fonts and colours to the title, message
 * and buttons once the dialog is shown.
 */
public class DialogFactory {

    private final String FONT_TITLE = "semibold";
    private final String FONT_BUTTON = "bold";

    private Context mContext;
    private AlertDialog.Builder mBuilder;
    private String titleColor;
    private String negativeButtonColor;
    private String neutralButtonColor;
    private String positiveButtonColor;

    public DialogFactory(Context context) {
        this.mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public static DialogFactory newInstance(Context context) {
        return new DialogFactory(context);
    }

    public DialogFactory setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public DialogFactory setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    public DialogFactory setMessage(Spanned spanned) {
        mBuilder.setMessage(spanned);
        return this;
    }

    public DialogFactory setPositiveButton(String text) {
        // A no-op listener still makes the builder add the button; clicking it just dismisses the
        // dialog.
        return setPositiveButton(text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // nothing
            }
        });
    }


    public DialogFactory setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    public DialogFactory setCancelable(boolean canceled) {
        mBuilder.setCancelable(canceled);
        return this;
    }

    public DialogFactory setNegativeButton(String text) {

        return setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }


    public DialogFactory setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNeutralButton(text, listener);
        return this;
    }

    /**
     * Unlike the boolean overload, this one always makes the dialog non-cancelable.
     */
    public DialogFactory setCancelable() {
        mBuilder.setCancelable(false);
        return this;
    }

    public DialogFactory setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Colour strings are passed to Color.parseColor at show time, so a malformed value throws
     * there and not here.
     */
    public DialogFactory setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public DialogFactory setNegativeButtonColor(String negativeButtonColor) {
        this.negativeButtonColor = negativeButtonColor;
        return this;
    }

    public DialogFactory setNeutralButtonColor(String neutralButtonColor) {
        this.neutralButtonColor = neutralButtonColor;
        return this;
    }

    public DialogFactory setPositiveButtonColor(String positiveButtonColor) {
        this.positiveButtonColor = positiveButtonColor;
        return this;
    }

    /**
     * Styling has to run after mBuilder.show(), because the title, message and button views exist
     * only once the dialog is created and shown.
     */
    public void show() {
        AlertDialog alert = mBuilder.show();
        // Touches outside the dialog never dismiss it, independent of setCancelable.
        alert.setCanceledOnTouchOutside(false);
        // The title view has no public id, so it is looked up by the framework's internal
        // "alertTitle" name. When that lookup fails the title keeps its default styling.
        int dividerId = mContext.getResources().getIdentifier("alertTitle", "id", "android");
        if (dividerId > 0) {
            TextView textView = (TextView) alert.findViewById(dividerId);
            if (textView != null) {
                textView.setTypeface(FontHelper.getInstance().getTypeface(FONT_TITLE));
                if (titleColor != null) {
                    textView.setTextColor(Color.parseColor(titleColor));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            }
        }

        // Without a message the dialog has no message view.
        TextView textViewAlertMessage = (TextView) alert.findViewById(android.R.id.message);
        if (textViewAlertMessage != null) {
            textViewAlertMessage.setTextColor(mContext.getResources().getColor(R.color.color_dialog_message));
        }

        // AlertDialog returns button views even for buttons that were never configured, and those
        // stay hidden, so all three can be styled unconditionally.
        Button buttonNeutral = alert.getButton(Dialog.BUTTON_NEUTRAL);
        buttonNeutral.setTypeface(FontHelper.getInstance().getTypeface(FONT_BUTTON));

        if (neutralButtonColor != null) {
            buttonNeutral.setTextColor(Color.parseColor(neutralButtonColor));
        } else {
            buttonNeutral.setTextColor(mContext.getResources().getColor(R.color.color_dialog_button));
        }

        Button btnNegative = alert.getButton(Dialog.BUTTON_NEGATIVE);
        btnNegative.setTypeface(FontHelper.getInstance().getTypeface(FONT_BUTTON));

        if (negativeButtonColor != null) {
            btnNegative.setTextColor(Color.parseColor(negativeButtonColor));
        } else {
            btnNegative.setTextColor(mContext.getResources().getColor(R.color.color_dialog_button));
        }


        Button buttonPositive = alert.getButton(Dialog.BUTTON_POSITIVE);
        buttonPositive.setTypeface(FontHelper.getInstance().getTypeface(FONT_BUTTON));

        if (positiveButtonColor != null) {
            buttonPositive.setTextColor(Color.parseColor(positiveButtonColor));
        } else {
            buttonPositive.setTextColor(mContext.getResources().getColor(R.color.color_dialog_button));
        }

    }

    /**
     * Changes made through the returned builder after show() do not affect a dialog that is
     * already displayed.
     */
    public AlertDialog.Builder getBuilder() {
        return mBuilder;
    }

}
