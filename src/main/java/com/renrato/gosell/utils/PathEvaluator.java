/*
 * Interpolates between two PathPoints for an Android animator. The end point's operation code
 * selects a cubic Bezier curve, a straight line, or a jump, and for the curve it also supplies the
 * control points.
 */
package com.renrato.gosell.utils;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x, y;
        // operation 2: cubic Bezier curve
        if (endValue.mOperation == 2) {
            float oneMinusT = 1 - t;
            x = oneMinusT * oneMinusT * oneMinusT * startValue.mX +
                    3 * oneMinusT * oneMinusT * t * endValue.mControl0X +
                    3 * oneMinusT * t * t * endValue.mControl1X +
                    t * t * t * endValue.mX;

            y = oneMinusT * oneMinusT * oneMinusT * startValue.mY +
                    3 * oneMinusT * oneMinusT * t * endValue.mControl0Y +
                    3 * oneMinusT * t * t * endValue.mControl1Y +
                    t * t * t * endValue.mY;
        // operation 1: straight line
        } else if (endValue.mOperation == 1) {
            // For example, a start x of 0, an end x of 10 and t of 0.25 give an x of 2.5.
            x = startValue.mX + (endValue.mX - startValue.mX) * t;
            y = startValue.mY + (endValue.mY - startValue.mY) * t;
        } else {
            // Any other operation places the point at the end for every t.
            x = endValue.mX;
            y = endValue.mY;
        }

        return PathPoint.moveTo(x, y);
    }
}
