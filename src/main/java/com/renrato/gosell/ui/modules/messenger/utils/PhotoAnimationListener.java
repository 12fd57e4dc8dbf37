package com.renrato.gosell.ui.modules.messenger.utils;

import android.animation.Animator;

/**
 * No-op Animator.AnimatorListener; subclasses override only the callbacks they need.
 */
public abstract class PhotoAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
