/*
 * Builds an AlertDialog from strings kept in the fragment arguments, so the title, message and
 * labels survive recreation. The factory that made the instance decides the buttons, because
 * onCreateDialog checks only whether the single-action key is present. The listener is a plain
 * field, not an argument, so a fragment the system recreates starts with no listener and its
 * buttons only dismiss.
 */
package com.renrato.gosell.ui.general.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Title and message with either one action button or a negative and a positive button; the taps
 * go to the listener.
 */
public class ConfirmationDialog extends DialogFragment {

    /**
     * Argument keys. NEGATIVE and POSITIVE are always written together, by the four-argument
     * factory, and never alongside SINGLE_ACTION.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String SINGLE_ACTION = "single_action";
    private static final String NEGATIVE = "negative";
    private static final String POSITIVE = "positive";

    private ConfirmationDialogListener mListener;

    public static ConfirmationDialog getInstance(String title, String message, String singleAction) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(SINGLE_ACTION, singleAction);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static ConfirmationDialog getInstance(String title, String message, String negative, String positive) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(NEGATIVE, negative);
        args.putString(POSITIVE, positive);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmationDialogListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE));
        // containsKey is true even when singleAction was passed as null, so the three-argument
        // factory always produces the one-button layout.
        if (args.containsKey(SINGLE_ACTION)) {
            // The single action uses the neutral slot, which leaves the negative and positive
            // slots empty.
            builder.setNeutralButton(args.getString(SINGLE_ACTION), (dialog, which) -> {
                if (mListener != null) mListener.onSingleActionClick();
            });
        } else {
            // Each button reports to its own listener method; the dialog dismisses itself after
            // the tap either way.
            builder.setNegativeButton(args.getString(NEGATIVE), (dialog, which) -> {
                if (mListener != null) mListener.onNegativeClick();
            });
            builder.setPositiveButton(args.getString(POSITIVE), (dialog, which) -> {
                if (mListener != null) mListener.onPositiveClick();
            });
        }
        return builder.create();
    }

    public interface ConfirmationDialogListener {
        void onSingleActionClick();

        void onPositiveClick();

        void onNegativeClick();
    }
}
