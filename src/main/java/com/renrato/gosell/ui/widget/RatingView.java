/*
 * A horizontal row of five star images that either takes a tap as a whole-star rating or shows a
 * fractional rating with half stars. Drawables, padding and a view-only flag are read from XML
 * attributes at construction. Each show method removes and rebuilds every star and stores the
 * shown value. Tapping a star rebuilds the row and reports the new value to the registered
 * listener.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renrato.gosell.R;

public class RatingView extends LinearLayout {

    @BindView(R.id.item_rating_star_root)
    LinearLayout groupView;

    private final int TOTAL_STAR = 5;
    private int drawableDeactive;
    private int drawableActive;
    private int drawableHalfActive;
    private float paddingDrawable;
    private float numOfRating = 0;
    private boolean isViewOnly;

    private OnRatingChoose onChoose;

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            initView(context, attrs);
        }
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Attributes are read by index within the styleable: 0 active, 1 inactive, 2 half, 3
        // padding, 4 view-only.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ratingview);
        drawableDeactive = ta.getResourceId(1, 0);
        drawableActive = ta.getResourceId(0, 0);
        drawableHalfActive = ta.getResourceId(2, 0);
        paddingDrawable = ta.getDimension(3, 0);
        isViewOnly = ta.getBoolean(4, false);
        setOrientation(HORIZONTAL);


        showRatingStar(0);

    }

    public void showRatingStar(int numberOfStar) {

        removeAllViews();

        numOfRating = numberOfStar;

        for (int i = 0; i < TOTAL_STAR; i++) {
            ImageView imvStar = new ImageView(getContext());
            // Padding is split evenly between both sides, so neighbouring stars end up
            // paddingDrawable apart.
            imvStar.setPadding((int) paddingDrawable / 2, 0, (int) paddingDrawable / 2, 0);
            if (i < numberOfStar) {
                imvStar.setImageResource(drawableActive);
            } else {
                imvStar.setImageResource(drawableDeactive);
            }
            // The tag carries the zero-based index that starClicked turns into a rating.
            imvStar.setTag(i);
            imvStar.setOnClickListener(starClicked);
            addView(imvStar);
        }
    }

    /**
     * Stars built here get no tag or click listener, so they do not respond to taps. Each star
     * compares dif = rating - index: for 3.5, stars 0 to 2 have dif above 1 and are full, star 3
     * has exactly 0.5 and is half, and star 4 has -0.5 and is empty.
     */
    public void showRatingStarOnly(float numberOfStar) {
        numOfRating = numberOfStar;
        removeAllViews();

        for (int i = 0; i < TOTAL_STAR; i++) {
            float dif = numberOfStar - i;
            ImageView imvStar = new ImageView(getContext());
            imvStar.setPadding((int) paddingDrawable / 2, 0, (int) paddingDrawable / 2, 0);
            if (dif > 1) {
                imvStar.setImageResource(drawableActive);
            } else if(dif < 0) {
                imvStar.setImageResource(drawableDeactive);
            } else  if(dif == 0.5f){
                imvStar.setImageResource(drawableHalfActive);
            } else if(dif > 0.5f) {
                imvStar.setImageResource(drawableActive);
            }else {
                imvStar.setImageResource(drawableDeactive);
            }
            addView(imvStar);
        }
    }

    public float getNumOfRating() {
        return numOfRating;
    }

    /**
     * Only stores the value; the shown stars stay as they are until a show method runs.
     */
    public void setNumOfRating(float numOfRating) {
        this.numOfRating = numOfRating;
    }

    public void setOnChoose(OnRatingChoose onChoose) {
        this.onChoose = onChoose;
    }

    View.OnClickListener starClicked = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(isViewOnly) {
                return;
            }

            // Tapping the third star, tag 2, gives a rating of 3.
            numOfRating = (int) v.getTag() + 1;
            showRatingStar((int) numOfRating);
            onChoose.onChoose(numOfRating);
        }
    };

    public void removeRating() {
        numOfRating = 0;
        showRatingStar((int) numOfRating);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is set to the active drawable's intrinsic height, since stars carry only
        // horizontal padding; width stays as the layout measured it.
        setMeasuredDimension(getMeasuredWidth(), getHeightDrawable());
    }

    public int getHeightDrawable() {

        Drawable drawable = getResources().getDrawable(drawableActive);

        return drawable.getIntrinsicHeight();
    }

    public void setIsViewOnly(boolean viewOnly) {
        isViewOnly = viewOnly;
    }

    public interface OnRatingChoose {
        void onChoose(float value);
    }
}
