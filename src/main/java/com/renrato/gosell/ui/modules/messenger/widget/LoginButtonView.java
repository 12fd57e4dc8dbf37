/*
 * Builds a clickable social-login button by inflating a layout with a left icon and a text label
 * into this frame, then filling the icon, text and text color from XML attributes. Both
 * constructors run init, which binds the two child views before any setter uses them. Clicks do
 * not go through the framework: setOnClickListener only stores the listener, and onTouch,
 * registered on this view, consumes every touch, toggles the icon's pressed state and calls the
 * stored listener on release.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

public class LoginButtonView extends FrameLayout implements View.OnTouchListener {
    @BindView(R.id.social_login_button_icon_left)
    ImageView ivIconLeft;
    @BindView(R.id.social_login_button_text)
    FontTextView tvBtnText;

    private OnClickListener mClickListener;

    public LoginButtonView(@NonNull Context context) {
        super(context);
        this.init(context, null);
    }

    public LoginButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot false returns the LinearLayout itself, so it is added
        // explicitly; binding must come after addView because the bound ids live inside that
        // layout.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.social_login_button, this, false);
        addView(inflate);

        ButterKnife.bind(this);

        // Indices are styleable positions: 1 is read as an icon resource, 0 as a color and 2 as a
        // string; a missing icon or color falls back to 0, and missing text gives null.
        TypedArray _typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoginButtonView);
        int resIcon = _typedArray.getResourceId(1, 0);
        int textColor = _typedArray.getColor(0, 0);
        String text = _typedArray.getString(2);

        setIcon(resIcon);
        setText(text);
        tvBtnText.setTextColor(textColor);
        setOnTouchListener(this);
    }

    public void setIcon(int drawableResId) {
        ivIconLeft.setBackgroundResource(drawableResId);
    }

    public void setText(String text) {
        // Empty or null text keeps whatever the inflated layout already shows.
        if (StringUtils.isEmpty(text)) return;
        tvBtnText.setText(text);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action keeps the whole gesture here; the listener fires on each
        // ACTION_UP, with v being this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ivIconLeft.setPressed(false);
            if (mClickListener != null)
                mClickListener.onClick(v);

        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ivIconLeft.setPressed(true);
        }
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        mClickListener = listener;
    }
}
