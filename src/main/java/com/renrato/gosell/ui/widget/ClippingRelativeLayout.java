/*
 * Clips the layout's own drawing to a centered rounded rectangle that animates between a start and
 * an end width, height and corner radius. setLayoutClipping rebuilds the shape for a progress
 * value from 0 to 1, and an ObjectAnimator drives it through the "layoutClipping" property name.
 * toggle swaps the start and end values so the next run plays in reverse. Each rebuild reports the
 * clipped amounts to an optional listener and records whether a run is mid-way, which toggle uses
 * to ignore calls during a run.
 */
package com.renrato.gosell.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("AppCompatCustomView")
public class ClippingRelativeLayout extends RelativeLayout {
    private Path mClipPath;
    private float clipStartWidth;
    private float clipStartHeight;
    private float clipEndWidth;
    private float clipEndHeight;
    private float clipStartRadius;
    private float clipEndRadius;
    /**
     * Animation length in milliseconds, read each time an animation starts.
     */
    private long animDuration = 250;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private ClippingProgressListener clippingListener;
    private boolean isDisableClipping = false;
    /**
     * True only while progress is strictly between 0 and 1; setLayoutClipping sets it on each
     * call.
     */
    private final AtomicBoolean isInProgress = new AtomicBoolean(false);

    public ClippingRelativeLayout(Context context) {
        super(context);
        initClip();
    }

    public ClippingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClip();
    }

    public ClippingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClip();
    }

    private void initClip() {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the first layout, when the size is known; progress 1
                // applies the end values as the initial clip.
                setLayoutClipping(1.0f);
            }
        });
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Clipping before super.onDraw limits what the layout draws to the current path. With
        // clipping disabled or no path built yet, drawing is unclipped.
        if (clip()) {
            canvas.clipPath(mClipPath);
        }

        super.onDraw(canvas);
    }

    private boolean clip() {
        return !isDisableClipping && mClipPath != null && !mClipPath.isEmpty();
    }

    public void toggle() {
        // Ignored mid-animation, so repeated calls cannot swap the values while a run is still
        // reading them.
        if (isInProgress.get()) return;

        // After the swap, running progress 0 to 1 goes from the old end back to the old start.
        float temp = clipStartWidth;
        clipStartWidth = clipEndWidth;
        clipEndWidth = temp;

        temp = clipStartHeight;
        clipStartHeight = clipEndHeight;
        clipEndHeight = temp;

        temp = clipStartRadius;
        clipStartRadius = clipEndRadius;
        clipEndRadius = temp;

        startClippingAnimation();
    }

    public void startClippingAnimation() {
        // The property name must match setLayoutClipping, because the animator finds the setter by
        // that name; renaming either one breaks the animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "layoutClipping", 0f, 1f);
        objectAnimator.setDuration(animDuration);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.start();
    }

    public void setLayoutClipping(float cur) {
        int width = getWidth();
        int height = getHeight();

        // Before layout there is no size to center in, so no path is built and the in-progress
        // flag is left unchanged.
        if ((width <= 0) || (height <= 0)) return;

        // Linear interpolation at progress cur: start 400, end 200 and cur 0.5 give a width of
        // 300.
        float curWidth = clipStartWidth + (clipEndWidth - clipStartWidth) * cur;
        float curHeight = clipStartHeight + (clipEndHeight - clipStartHeight) * cur;
        float curRadius = clipStartRadius + (clipEndRadius - clipStartRadius) * cur;

        // These are the total amounts cut off, and half goes on each side to keep the rectangle
        // centered. A 400 x 200 view clipped to 300 x 150 gets left 50, right 350, top 25 and
        // bottom 175.
        float clippedWidth = width - curWidth;
        float clippedHeight = height - curHeight;

        float rectLeft = clippedWidth / 2;
        float rectRight = rectLeft + curWidth;
        float rectTop = clippedHeight / 2;
        float rectBottom = rectTop + curHeight;

        mClipPath = createRoundRect(rectLeft, rectTop, rectRight, rectBottom, curRadius);
        invalidate();

        // Both 0 and 1 clear the flag, so the animator's final frame at 1 re-enables toggle.
        isInProgress.set(cur > 0 && cur < 1);

        if (clippingListener != null) {
            // The third value is how far the radius has moved from its start value: a start of 0
            // and a current radius of 10 give -10.
            clippingListener.onClipping(clippedWidth, clippedHeight, clipStartRadius - curRadius);
        }
    }

    private Path createRoundRect(float rectLeft, float rectTop, float rectRight, float rectBottom, float radius) {
        // The shape is the union of four corner circles, four edge strips and a center rectangle.
        // All are added clockwise, so overlapping areas stay filled under the path's default
        // winding fill.
        Path path = new Path();
        //四个对角的圆圈
        path.addCircle(rectLeft + radius, rectTop + radius, radius, Path.Direction.CW);
        path.addCircle(rectRight - radius, rectTop + radius, radius, Path.Direction.CW);
        path.addCircle(rectLeft + radius, rectBottom - radius, radius, Path.Direction.CW);
        path.addCircle(rectRight - radius, rectBottom - radius, radius, Path.Direction.CW);
        //上下左右四个矩形
        path.addRect(rectLeft + radius, rectTop, rectRight - radius, rectTop + radius, Path.Direction.CW);
        path.addRect(rectLeft + radius, rectBottom - radius, rectRight - radius, rectBottom, Path.Direction.CW);
        path.addRect(rectLeft, rectTop + radius, rectLeft + radius, rectBottom - radius, Path.Direction.CW);
        path.addRect(rectRight - radius, rectTop + radius, rectRight, rectBottom - radius, Path.Direction.CW);
        //中心矩形
        path.addRect(rectLeft + radius, rectTop + radius, rectRight - radius, rectBottom - radius, Path.Direction.CW);
        return path;
    }

    public float getClipStartRadius() {
        return clipStartRadius;
    }

    public void setClipStartRadius(float clipStartRadius) {
        this.clipStartRadius = clipStartRadius;
    }

    public float getClipEndRadius() {
        return clipEndRadius;
    }

    public void setClipEndRadius(float clipEndRadius) {
        this.clipEndRadius = clipEndRadius;
    }

    public float getClipStartWidth() {
        return clipStartWidth;
    }

    public void setClipStartWidth(float clipStartWidth) {
        this.clipStartWidth = clipStartWidth;
    }

    public float getClipStartHeight() {
        return clipStartHeight;
    }

    public void setClipStartHeight(float clipStartHeight) {
        this.clipStartHeight = clipStartHeight;
    }

    public float getClipEndWidth() {
        return clipEndWidth;
    }

    public void setClipEndWidth(float clipEndWidth) {
        this.clipEndWidth = clipEndWidth;
    }

    public float getClipEndHeight() {
        return clipEndHeight;
    }

    public void setClipEndHeight(float clipEndHeight) {
        this.clipEndHeight = clipEndHeight;
    }

    public long getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public boolean isDisableClipping() {
        return isDisableClipping;
    }

    public void setDisableClipping(boolean disableClipping) {
        isDisableClipping = disableClipping;
    }

    public ClippingProgressListener getClippingListener() {
        return clippingListener;
    }

    public void setClippingListener(ClippingProgressListener clippingListener) {
        this.clippingListener = clippingListener;
    }

    /**
     * Receives each frame's total clipped width and height and the change in radius, in pixels.
     */
    public interface ClippingProgressListener {
        void onClipping(float clippedWidth, float clippedHeight, float radiusDelta);
    }
}
