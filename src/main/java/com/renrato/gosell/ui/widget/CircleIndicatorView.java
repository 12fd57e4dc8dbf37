/*
 * Draws a row of page dots with one highlighted dot that follows a ViewPager. Sizes and colors
 * come from XML attributes or the defaults below. onMeasure sizes the view from the dot count,
 * radius and padding, and onDraw lays the dots out centered using the same slot width.
 * observeViewPager registers the view as a page listener; after that, scroll callbacks move the
 * highlighted dot between slots by a fractional offset and invalidate. Both paints are created
 * once in init, so the color setters change them in place.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.renrato.gosell.R;

public class CircleIndicatorView extends View implements ViewPager.OnPageChangeListener {
    public static final int DEFAULT_PAGE_NUM = 3;
    public static final int DEFAULT_CUR_PAGE_INDEX = 0;
    public static final int DEFAULT_CIRCLE_COLOR = 0xb3ededed;
    public static final int DEFAULT_CUR_CIRCLE_COLOR = 0xffffb000;
    /**
     * The radius and padding defaults are plain pixel values, used both as the initial field
     * values and as attribute fallbacks.
     */
    public static final int DEFAULT_MAX_CIRCLE_RADIUS = 32;
    public static final int DEFAULT_CIRCLE_PADDING = 12;
    public static final boolean DEFAULT_SHADOW_ENABLED = true;

    private int pageNum = DEFAULT_PAGE_NUM;
    private int curPageIndex = DEFAULT_CUR_PAGE_INDEX;
    private int circleColor = DEFAULT_CIRCLE_COLOR;
    private int curCircleColor = DEFAULT_CUR_CIRCLE_COLOR;
    private int circleRadius = DEFAULT_MAX_CIRCLE_RADIUS;
    private int circlePadding = DEFAULT_CIRCLE_PADDING;
    /**
     * Fraction of one slot by which the highlighted dot is shifted right of curPageIndex; it is
     * fed by onPageScrolled and snapped by onPageScrollStateChanged.
     */
    private float indicatorOffset;

    private float centerY;
    private Paint circlePaint;
    private Paint curCirclePaint;
    /**
     * This field has no initializer, so the one-argument constructor leaves shadows off; only the
     * attribute path applies DEFAULT_SHADOW_ENABLED.
     */
    private boolean isShadowEnabled;
    private boolean isDisableProgressAnimation = false;

    public CircleIndicatorView(Context context) {
        super(context);
        init();
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        curCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curCirclePaint.setColor(curCircleColor);
        curCirclePaint.setStyle(Paint.Style.FILL);

        indicatorOffset = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Renders this view in software so the shadow layers set on the paints are drawn for
            // the circles.
            this.setLayerType(LAYER_TYPE_SOFTWARE, curCirclePaint);
        }
    }

    private void init(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView);
        // attribute indices within R.styleable.CircleIndicatorView
        circleRadius = (int) typedArray.getDimension(2, DEFAULT_MAX_CIRCLE_RADIUS);
        circlePadding = (int) typedArray.getDimension(1, DEFAULT_CIRCLE_PADDING);
        circleColor = typedArray.getColor(0, DEFAULT_CIRCLE_COLOR);
        curCircleColor = typedArray.getColor(3, DEFAULT_CUR_CIRCLE_COLOR);
        pageNum = typedArray.getInteger(5, DEFAULT_PAGE_NUM);
        curPageIndex = typedArray.getInteger(4, DEFAULT_CUR_PAGE_INDEX);
        isShadowEnabled = typedArray.getBoolean(6, DEFAULT_SHADOW_ENABLED);

        // init runs after the attributes are read so the paints take the attribute colors, and it
        // runs before recycle releases the array.
        init();

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each dot takes a slot of (radius + padding) * 2. With the defaults, 3 dots need 3 * 88 =
        // 264 px plus horizontal padding, and the height is one slot, 88 px plus vertical padding.
        int desiredWidth = getPaddingLeft() + getPaddingRight()
                + pageNum * (circleRadius + circlePadding) * 2;
        int desiredHeight = getPaddingTop() + getPaddingBottom() + (circleRadius + circlePadding) * 2;
        //Measure Width
        int measuredWidth = measureDimension(desiredWidth, widthMeasureSpec);

        //Measure Height
        int measuredHeight = measureDimension(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * @param desiredValue size the view would like to have
     * @param measureSpec  original input
     * @return measuredValue
     */
    private int measureDimension(int desiredValue, int measureSpec) {
        int measuredValue = desiredValue;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size and AT_MOST caps the desired size, so desired 264 under
        // AT_MOST 200 gives 200. UNSPECIFIED keeps the desired size.
        if (specMode == MeasureSpec.EXACTLY) {
            //The parent has determined an exact size for the view
            measuredValue = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //要求自行计算讲desiredValue与父view规定的specSize相比，小的那个就作为自身最后要draw出的尺寸
            measuredValue = Math.min(desiredValue, specSize);
        }

        return measuredValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is integer division, so a height of 89 gives a center of 44. centerY is shared by
        // both draw helpers and must be set before they run.
        centerY = canvas.getHeight() / 2;

        // Background dots are drawn first so the highlighted dot paints over its slot.
        drawBackgroundCircles(canvas);

        drawCurrentCircle(canvas);
    }

    //计算第index个circle的x坐标
    private float computeCircleX(Canvas canvas, int index) {
        // An out-of-range index returns 0, so a dot for such an index is placed from the left
        // edge.
        if (index < 0 || index >= pageNum) {
            return 0;
        }

        // The row is centered in the canvas width. With width 300 and three 88 px slots, startX =
        // (300 - 264) / 2 = 18, so the dots sit at 62, 150 and 238.
        float startX = (canvas.getWidth() - pageNum * (circleRadius + circlePadding) * 2) / 2.0f;
        return (startX + (circlePadding + circleRadius) + index * (circleRadius + circlePadding) * 2);
    }

    private void drawBackgroundCircles(Canvas canvas) {
        if (pageNum > 0) {
            float tempX;
            for (int i = 0; i < pageNum; i++) {
                tempX = computeCircleX(canvas, i);

                if (isShadowEnabled) {
                    // The shadow blur radius equals the dot radius.
                    circlePaint.setShadowLayer(circleRadius, 1, 1, 0x33000000);
                }

                canvas.drawCircle(tempX, centerY, circleRadius, circlePaint);
            }
        }
    }

    private void drawCurrentCircle(Canvas canvas) {
        // The highlighted dot slides by the scroll fraction. At index 0 with offset 0.5 and 88 px
        // slots it lands at 62 + 44 = 106, halfway to the next dot.
        float startX = computeCircleX(canvas, curPageIndex)
                + indicatorOffset * (circleRadius + circlePadding) * 2;

        int offset = circlePadding / 2;

        if (isShadowEnabled) {
            curCirclePaint.setShadowLayer(circleRadius, 1, 1, 0x33000000);
        }

        canvas.drawCircle(startX, centerY, circleRadius, curCirclePaint);
    }

    public boolean observeViewPager(ViewPager viewPager) {
        // Returns false and registers nothing when the pager or its adapter is missing. The page
        // count and current item are read only at this call.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(this);
            curPageIndex = viewPager.getCurrentItem();
            pageNum = viewPager.getAdapter().getCount();
            this.postInvalidate();

            return true;
        }

        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While this is disabled, partial scrolls are ignored and the dot only jumps in
        // onPageSelected.
        if(isDisableProgressAnimation) return;

        // position is the page left of the scroll and positionOffset its fraction toward the next
        // one, so together they place the dot between two slots.
        curPageIndex = position;
        indicatorOffset = positionOffset;

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        curPageIndex = position;
        // Clearing the offset snaps the dot onto the selected slot.
        indicatorOffset = 0;

        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // At idle, a leftover fraction is snapped to a whole slot: 0.7 becomes 1, which draws
            // the dot one slot past curPageIndex, and 0.5 or less becomes 0.
            if (indicatorOffset > 0.5f) {
                indicatorOffset = 1f;
            } else {
                indicatorOffset = 0f;
            }

            this.postInvalidate();
        }
    }

    public boolean isShadowEnabled() {
        return isShadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        isShadowEnabled = shadowEnabled;
        this.postInvalidate();
    }

    public void setCurCircleColor(@ColorInt int color) {
        this.curCircleColor = color;
        // Updates the existing paint so the next draw uses the new color.
        curCirclePaint.setColor(color);
    }

    public void setCircleColor(@ColorInt int circleColor) {
        // Same as setCurCircleColor, for the background dots.
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
    }

    /**
     * Affects only onPageScrolled; onPageSelected and the idle snap still move the dot.
     */
    public void disableProgressAnimation(){
        this.isDisableProgressAnimation = true;
        this.postInvalidate();
    }

    public void enableProgressAnimation(){
        this.isDisableProgressAnimation = false;
        this.postInvalidate();
    }
}
