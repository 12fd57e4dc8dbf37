/*
 * An EditText that calls a listener when the Back key is released before the input method handles
 * it, which lets the host react to Back while the soft keyboard is open.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextBackEvent extends EditText {


    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back fires the callback, so one press notifies once rather than on
        // both down and up; with no listener set, nothing is called.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (null != mOnImeBack) mOnImeBack.onImeBack(this);
        }
        // Every key event, Back or not, still goes on through dispatchKeyEvent, and its result is
        // returned.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Null until a listener is set; setting null again stops the callback.
     */
    private EditTextImeBackListener mOnImeBack;

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }

    public interface EditTextImeBackListener {
        void onImeBack(EditTextBackEvent ctrl);
    }

}
