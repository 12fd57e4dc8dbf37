package com.renrato.gosell.ui.modules.messenger.utils;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * No-op ViewPropertyAnimatorListener; subclasses override only the callbacks they need.
 */
public abstract class BCViewPropertyAnimatorListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
