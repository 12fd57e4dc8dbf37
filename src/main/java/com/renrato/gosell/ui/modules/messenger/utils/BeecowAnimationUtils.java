package com.renrato.gosell.ui.modules.messenger.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class BeecowAnimationUtils {

    public static void rotateView(View view, float fromDegrees, float toDegrees, long duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, toDegrees);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }
}
