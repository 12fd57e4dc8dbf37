/*
 * Builds a switch with a tinted track and a heart-shaped thumb that also reports when the user
 * presses and releases it. The styling is applied from every constructor. When a listener is set,
 * touch-down reports true and lift or cancel reports false. Each event is still passed on, so
 * normal toggling keeps working.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.renrato.gosell.R;

public class SwitchHeart extends SwitchCompat {
    /**
     * This may stay null. onTouchEvent checks for that before every callback.
     */
    OnSwitchCompatTouchChange listener;

    public void setListener(OnSwitchCompatTouchChange listener) {
        this.listener = listener;
    }

    public SwitchHeart(Context context) {
        super(context);
        init();
    }

    public SwitchHeart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchHeart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The switch_track XML is read as a color state list for the track tint. If any step throws,
     * later steps are skipped and the switch keeps whatever styling it already had.
     */
    public void init() {
        try {
            XmlResourceParser xmlParser = getResources().getXml(R.drawable.switch_track);
            ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), xmlParser);
            setTrackTintList(colorStateList);
            setThumbResource(R.mipmap.ic_slider_heart);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            // Only down, up and cancel are reported, and moves are ignored. Cancel is reported as
            // released so the listener never stays in a pressed state.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onSwitchCompatTouched(this, true);
                    break;

                case MotionEvent.ACTION_UP:
                    listener.onSwitchCompatTouched(this, false);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    listener.onSwitchCompatTouched(this, false);
                    break;
                default:
                    break;
            }
        }
        // The listener hears about the touch before the switch handles it.
        return super.onTouchEvent(event);
    }

    public interface OnSwitchCompatTouchChange {
        void onSwitchCompatTouched(SwitchHeart switchHeart, boolean isTouched);
    }
}
