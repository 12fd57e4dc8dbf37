/*
 * Image view that starts a frame animation set as its background when it is attached to a window
 * and stops it when detached, so the animation runs only while the view is attached.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimationImageView extends ImageView {

    private AnimationDrawable mAnimationDrawable;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = getBackground();
        // Only an AnimationDrawable background is started; any other background, or none, is left
        // alone.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) drawable;
            mAnimationDrawable.start();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is set only once an animated background has been found on attach, hence the
        // null check.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
