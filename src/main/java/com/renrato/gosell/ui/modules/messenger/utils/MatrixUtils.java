package com.renrato.gosell.ui.modules.messenger.utils;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class MatrixUtils {

    /**
     * The matrix an ImageView draws its drawable with, whatever its scale type; null without a
     * drawable.
     */
    public static Matrix getImageMatrix(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Matrix matrix = new Matrix();
            matrix.setScale((float) imageView.getWidth() / drawable.getIntrinsicWidth(),
                    (float) imageView.getHeight() / drawable.getIntrinsicHeight());
            return matrix;
        }
        return new Matrix(imageView.getImageMatrix());
    }
}
