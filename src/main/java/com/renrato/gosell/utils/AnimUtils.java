/*
 * Plays a view animation while changing a view's visibility, reporting the end through a callback.
 * Showing makes the view visible before its animation starts, while hiding leaves it visible until
 * the animation ends and then sets it to GONE. Both methods return without animating or calling
 * the listener for a null view or one already in the requested state.
 */
package com.renrato.gosell.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

public class AnimUtils {

    public interface AnimUtilsListener {
        /**
         * Receives the animated view once its animation has ended; after hideView it is already
         * GONE.
         */
        void onAnimUtilsEnd(View view_anim);
    }

    public static void showView(final View view, @AnimRes int animRes, final AnimUtilsListener listener) {
        if (view == null) return;
        // Both INVISIBLE and GONE count as hidden, so either state is shown and animated.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onAnimUtilsEnd(view);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        }
    }

    public static void hideView(final View view, @AnimRes int animRes, final AnimUtilsListener listener) {
        if (view == null) return;
        // An INVISIBLE view is treated like a GONE one and left unchanged.
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (view != null) {
                        // Switching to GONE only here lets the exit animation play in full before
                        // the view drops out of the layout.
                        view.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAnimUtilsEnd(view);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        }
    }
}
