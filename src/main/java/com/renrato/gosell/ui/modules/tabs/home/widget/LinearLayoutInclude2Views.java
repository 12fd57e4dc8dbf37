/*
 * Sizes a pair of views. After each layout pass, the layout's width is set to twice the wider of
 * its first two children, capped at screen width less 30dp. Only the attribute constructors attach
 * the listener, and only outside edit mode, so a layout built from just a Context is never
 * resized.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renrato.gosell.utils.AppUtils;

public class LinearLayoutInclude2Views extends LinearLayout {


    private int mWidth;

    public LinearLayoutInclude2Views(Context context) {
        super(context);
    }

    public LinearLayoutInclude2Views(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init();
        }
    }

    public LinearLayoutInclude2Views(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LinearLayoutInclude2Views linearLayoutInclude2Views = (LinearLayoutInclude2Views) v;
                View rendering = linearLayoutInclude2Views.getChildAt(0);
                // Expects at least two children; with fewer, getChildAt returns null and the next
                // line fails.
                View description = linearLayoutInclude2Views.getChildAt(1);

                // Doubling the wider child gives both halves that width; children measured 120px
                // and 200px give 400px.
                int maxWidth = Math.max(rendering.getMeasuredWidth() , description.getMeasuredWidth()) * 2;

                int screenWidth = AppUtils.getScreenWidth(getContext()) - AppUtils.dpToPixel(30, getContext());
                // If the screen is 1080px and 30dp comes to 90px, the cap is 990px, so 400px is
                // kept while 1200px would become 990px.
                if (maxWidth > screenWidth) {
                    v.getLayoutParams().width = screenWidth;
                } else {
                    v.getLayoutParams().width = maxWidth;
                }
            }
        });
    }

}
