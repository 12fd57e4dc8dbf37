package com.renrato.gosell.utils;

/**
 * Point of an animated path for PathEvaluator. mOperation: 0 move, 1 line, 2 cubic curve through
 * the two control points.
 */
public class PathPoint {

    public int mOperation;
    public float mX, mY;
    public float mControl0X, mControl0Y, mControl1X, mControl1Y;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(0, x, y);
    }
}
