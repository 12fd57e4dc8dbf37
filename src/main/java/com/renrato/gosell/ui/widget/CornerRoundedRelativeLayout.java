/*
 * Clips the layout's drawing to its full bounds with a separate radius for each corner, and fills
 * that shape with a white paint before the normal drawing. roundCorners stores the four radii and
 * rebuilds the path; the same rebuild is posted at construction so it also runs once the view has
 * a size. Radii are capped to half the shorter side when the path is built.
 */
package com.renrato.gosell.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressLint("AppCompatCustomView")
public class CornerRoundedRelativeLayout extends RelativeLayout {
    private Path mClipPath;
    private float rTopLeft;
    private float rTopRight;
    private float rBottomLeft;
    private float rBottomRight;
    private Paint clipPaint;

    public CornerRoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClip();
    }

    public CornerRoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClip();
    }

    public CornerRoundedRelativeLayout(Context context) {
        super(context);
        initClip();
    }

    private void initClip() {
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setColor(Color.WHITE);
        clipPaint.setStyle(Paint.Style.FILL);
        // A layout without a background draws nothing of its own, so onDraw would be skipped.
        setWillNotDraw(false);

        // Posted so the view has been laid out; setupLayoutClipping returns without a path while
        // the size is still zero.
        post(new Runnable() {
            @Override
            public void run() {
                setupLayoutClipping();
            }
        });
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (clip()) {
            // The white fill is drawn inside the clip before super.onDraw, so the rounded shape
            // shows white behind the layout's own drawing.
            canvas.clipPath(mClipPath);
            canvas.drawPath(mClipPath, clipPaint);
        }

        super.onDraw(canvas);
    }

    private boolean clip() {
        return mClipPath != null && !mClipPath.isEmpty();
    }

    private void setupLayoutClipping() {
        int width = getWidth();
        int height = getHeight();
        // A 100 x 60 view caps every radius at 30, so a requested 40 becomes 30. The capped value
        // replaces the stored radius, so a later, larger size keeps 30.
        int maxRadius = Math.min(width, height) / 2;

        if ((width <= 0) || (height <= 0)) return;

        rTopLeft = rTopLeft > maxRadius ? maxRadius : rTopLeft;
        rTopRight = rTopRight > maxRadius ? maxRadius : rTopRight;
        rBottomLeft = rBottomLeft > maxRadius ? maxRadius : rBottomLeft;
        rBottomRight = rBottomRight > maxRadius ? maxRadius : rBottomRight;

        mClipPath = createRoundRect(0f, 0f, width, height);
        invalidate();
    }

    private Path createRoundRect(float rectLeft, float rectTop, float rectRight, float rectBottom) {
        Path path = new Path();
        // Each corner gets a circle touching both edges there; a radius of 0 adds an empty circle
        // and leaves a square corner.
        path.addCircle(rectLeft + rTopLeft, rectTop + rTopLeft, rTopLeft, Path.Direction.CW);
        path.addCircle(rectRight - rTopRight, rectTop + rTopRight, rTopRight, Path.Direction.CW);
        path.addCircle(rectLeft + rBottomLeft, rectBottom - rBottomLeft, rBottomLeft, Path.Direction.CW);
        path.addCircle(rectRight - rBottomRight, rectBottom - rBottomRight, rBottomRight, Path.Direction.CW);

        Path circlePath = new Path();
        circlePath.reset();
        // This octagon joins the points where each corner circle meets the edges; together with
        // the circles it covers the whole rounded rectangle.
        circlePath.moveTo(rectLeft, rectTop + rTopLeft);
        circlePath.lineTo(rectLeft + rTopLeft, rectTop);
        circlePath.lineTo(rectRight - rTopRight, rectTop);
        circlePath.lineTo(rectRight, rectTop + rTopRight);
        circlePath.lineTo(rectRight, rectBottom - rBottomRight);
        circlePath.lineTo(rectRight - rBottomRight, rectBottom);
        circlePath.lineTo(rectLeft + rBottomLeft, rectBottom);
        circlePath.lineTo(rectLeft, rectBottom - rBottomLeft);
        circlePath.lineTo(rectLeft, rectTop + rTopLeft);
        path.addPath(circlePath);

        return path;
    }

    public void roundCorners(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.rTopLeft = topLeftRadius;
        this.rTopRight = topRightRadius;
        this.rBottomLeft = bottomLeftRadius;
        this.rBottomRight = bottomRightRadius;

        // Runs immediately. If the view is not laid out yet, the radii are only stored, and the
        // posted setup applies them later.
        setupLayoutClipping();
    }
}
