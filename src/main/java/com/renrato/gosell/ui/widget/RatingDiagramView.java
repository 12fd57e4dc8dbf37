/*
 * Shows a bar chart of review counts per star level, one inflated row per array entry, with the
 * five-star row on top. Rows are inflated once at construction from a default array. setLstReviews
 * then swaps in new counts, recomputes the largest count and resizes each bar relative to it, so
 * the rows must already exist before new counts arrive.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;

public class RatingDiagramView extends LinearLayout {

    /**
     * Index 0 holds the five-star count and index 4 the one-star count; the array length sets how
     * many rows initView inflates.
     */
    private int[] lstReviews = new int[]{1, 0, 0, 0, 0};
    private int maxValue = 0;
    /**
     * Width in pixels given to the bar of the row holding maxValue.
     */
    private int maxWidth = 0;

    public RatingDiagramView(Context context) {
        super(context);
    }

    public RatingDiagramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            initView();
        }
    }

    public RatingDiagramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            initView();
        }
    }

    private void initView() {
        setOrientation(VERTICAL);

        for (int i = 0; i < lstReviews.length; i++) {
            // Rows are inflated unattached so that addView below appends them in order; row i is
            // labelled length - i, so 5 down to 1.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_rating_star_diagram, this, false);
            ((TextView) itemView.findViewById(R.id.item_rating_star_diagram_num_of_star)).setText(String.valueOf(lstReviews.length - i));
            ((TextView) itemView.findViewById(R.id.item_rating_star_diagram_num_of_person)).setText(String.valueOf(lstReviews[i]));

            if (maxValue < lstReviews[i]) {
                maxValue = lstReviews[i];
            }

            addView(itemView);
        }

        // Full screen width less 55dp, not the view's own measured width.
        maxWidth = AppUtils.getScreenWidth(getContext()) - AppUtils.dpToPixel(55f, getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new array must have no more entries than rows were inflated, since showDiagram reads row
     * i by child index.
     */
    public void setLstReviews(int[] lstReviews) {
        this.lstReviews = lstReviews;

        generateMaxValue();
        showDiagram();
    }

    public void showDiagram() {

        for (int i = 0; i < lstReviews.length; i++) {
            View iv = getChildAt(i);
            RelativeLayout bjGroup = iv.findViewById(R.id.item_rating_star_diagram_bar_group);
            // Width scales linearly with the count: with counts {10, 5, 0, 0, 0}, maxValue is 10,
            // so row 1 gets half of maxWidth and the zero rows get 0.
            float barDistance = ((float) lstReviews[i] / (float) maxValue) * maxWidth;
            bjGroup.getLayoutParams().width = (int) barDistance;
            bjGroup.requestLayout();


            // Bars get more transparent the more rows have a higher count
            int countLarge = 0;

            for (int j = 0; j < lstReviews.length; j++) {
                if (lstReviews[j] > lstReviews[i]) {
                    countLarge++;
                }
            }

            // Ties are not counted, so equal counts share an alpha; in the example above the 5 row
            // gets 0.8 and the zero rows 0.6, and five distinct counts bottom out at 0.2.
            iv.findViewById(R.id.item_rating_star_diagram_bar).setAlpha(1.0f - (countLarge * 0.2f));
            ((TextView) iv.findViewById(R.id.item_rating_star_diagram_num_of_person)).setText(String.valueOf(lstReviews[i]));

        }
    }

    private void generateMaxValue() {
        // Reset before scanning so a smaller new array cannot keep an older maximum; an all-zero
        // or empty array leaves it at 0.
        maxValue = 0;
        for (int i = 0; i < lstReviews.length; i++) {
            if (maxValue < lstReviews[i]) {
                maxValue = lstReviews[i];
            }
        }
    }
}
