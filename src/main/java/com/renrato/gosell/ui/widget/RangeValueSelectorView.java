package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RangeValueSelectorView extends View {

    public static final int DEFAULT_MAX_VALUE = 100;
    public static final int DEFAULT_MIN_VALUE = 0;
    public static final int DEFAULT_LEFT_VALUE = 60;
    public static final int DEFAULT_RIGHT_VALUE = 80;
    public static final int DEFAULT_TRACKER_COLOR = 0xffB3B4B3;
    public static final int DEFAULT_RANGE_COLOR = 0xffFFB000;
    public static final int DEFAULT_THUMB_COLOR = 0xffFFFFFF;
    public static final int DEFAULT_TRACK_HEIGHT = 2;
    public static final int DEFAULT_RANGE_HEIGHT = 2;
    public static final int DEFAULT_THUMB_RADIUS = 14;
    public static final boolean DEFAULT_LEFT_RANGE_ENABLE = true;
    public static final boolean DEFAULT_RIGHT_RANGE_ENABLE = true;
    public static final int THUMB_STYLE_CIRCLE = 0;
    public static final int THUMB_STYLE_RECTANGLE = 1;
    public static final int SHADOW_RADIUS = 2;
    private int trackColor = DEFAULT_TRACKER_COLOR;
    private int rangeColor = DEFAULT_RANGE_COLOR;
    private int thumbColor = DEFAULT_THUMB_COLOR;
    private int thumbStyle = THUMB_STYLE_CIRCLE;
    private long trackHeight = DEFAULT_TRACK_HEIGHT;
    private long rangeHeight = DEFAULT_RANGE_HEIGHT;
    private long thumbRadius = DEFAULT_THUMB_RADIUS;
    private long maxValue = DEFAULT_MAX_VALUE;
    private long minValue = DEFAULT_MIN_VALUE;
    private long leftValue = DEFAULT_LEFT_VALUE;
    private long rightValue = DEFAULT_RIGHT_VALUE;
    private boolean leftRangeEnabled = DEFAULT_LEFT_RANGE_ENABLE;
    private boolean rightRangeEnabled = DEFAULT_RIGHT_RANGE_ENABLE;
    private Paint trackPaint;
    private Paint rangePaint;
    private Paint thumbPaint;
    private Paint thumbTouchedPaint;
    private Paint thumbBorderPaint;
    /**
     * This flag is written from touch handling and read in onDraw.
     */
    private final AtomicBoolean isTouched = new AtomicBoolean(false);
    private OnRangeValueChange listener;
    private long leftX = 0;
    private long rightX = 0;
    private long centerY = 0;
    private long stepWidth = 0;
    private long touchThumbLeftX;
    private long touchThumbRightX;
    private long touchThumbStandX = 0;
    private long touchThumbMovingX = 0;
    private boolean isTouchThumbLeft;

    public RangeValueSelectorView(Context context) {
        super(context);
        init();
    }

    public RangeValueSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RangeValueSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads the XML attributes. Dimensions are truncated to whole pixels, and defaults are
     * converted from dp. The paints are built from the colours read here, before the TypedArray is
     * released.
     */
    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RangeValueSelectorView);
        trackColor = a.getColor(R.styleable.RangeValueSelectorView_track_color, DEFAULT_TRACKER_COLOR);
        rangeColor = a.getColor(R.styleable.RangeValueSelectorView_range_color, DEFAULT_RANGE_COLOR);
        thumbColor = a.getColor(R.styleable.RangeValueSelectorView_thumb_color, DEFAULT_THUMB_COLOR);
        maxValue = a.getInteger(R.styleable.RangeValueSelectorView_max_value, DEFAULT_MAX_VALUE);
        minValue = a.getInteger(R.styleable.RangeValueSelectorView_min_value, DEFAULT_MIN_VALUE);
        trackHeight = (int) a.getDimension(R.styleable.RangeValueSelectorView_track_height, AppUtils.dpToPixel(DEFAULT_TRACK_HEIGHT, getContext()));
        rangeHeight = (int) a.getDimension(R.styleable.RangeValueSelectorView_range_height, AppUtils.dpToPixel(DEFAULT_RANGE_HEIGHT, getContext()));
        thumbRadius = (int) a.getDimension(R.styleable.RangeValueSelectorView_thumb_radius, AppUtils.dpToPixel(DEFAULT_THUMB_RADIUS, getContext()));
        leftValue = a.getInteger(R.styleable.RangeValueSelectorView_default_left_value, DEFAULT_LEFT_VALUE);
        rightValue = a.getInteger(R.styleable.RangeValueSelectorView_default_right_value, DEFAULT_RIGHT_VALUE);
        leftRangeEnabled = a.getBoolean(R.styleable.RangeValueSelectorView_left_range_enable, DEFAULT_LEFT_RANGE_ENABLE);
        rightRangeEnabled = a.getBoolean(R.styleable.RangeValueSelectorView_right_range_enable, DEFAULT_RIGHT_RANGE_ENABLE);
        init();
        a.recycle();
    }

    /**
     * Rebuilds every paint from the current colour fields. The colour setters call it again, so it
     * must stay free of side effects beyond the paints and the layer type.
     */
    private void init() {
        // Prepare drawing instruments
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);
        rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setColor(rangeColor);
        rangePaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        // Soft drop shadow under the thumb face.
        thumbPaint.setShadowLayer(10.0f, 0.0f, 4.0f, 0x33000000);
        thumbTouchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbTouchedPaint.setColor(0x66B2B2B2);
        thumbTouchedPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This paint is fully transparent, so only its thin shadow shows, acting as an outline
        // around the thumb.
        thumbBorderPaint.setColor(0x00);
        thumbBorderPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint.setShadowLayer(1.0f, 0.0f, 0.0f, 0x33000000);

        // Shadow layers on shapes are only rendered with a software layer under hardware
        // acceleration, so this view is forced onto one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, thumbPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Track bounds, leaving room for the thumb and its shadow
        if (thumbStyle == THUMB_STYLE_CIRCLE) {
            // Circle thumbs need a full radius plus the shadow on each side, so the thumb is not
            // clipped at the ends.
            leftX = thumbRadius + SHADOW_RADIUS + getPaddingLeft();
            rightX = canvas.getWidth() - thumbRadius - SHADOW_RADIUS - getPaddingRight();
        } else {
            // Rectangle thumbs are only thumbRadius / 4 wide, so only an eighth of the radius is
            // reserved on each side.
            leftX = thumbRadius / (long) 8 + SHADOW_RADIUS + getPaddingLeft();
            rightX = canvas.getWidth() - thumbRadius / (long) 8 - SHADOW_RADIUS - getPaddingRight();
        }
        // Pixels per unit of value, rounded so every value lands on a whole pixel. Example: usable
        // span 268 px and a range of 0..50 give 268 / 50 = 5.36, rounded to 5.
        stepWidth = Math.round(1.0 * (rightX - leftX) / (maxValue - minValue));
        long xWidth = stepWidth * (maxValue - minValue);
        // Half of the rounding leftover, used to keep the stepped track centred. With the numbers
        // above, xWidth is 250 and subWidth is (268 - 250) / 2 = 9, so leftX moves from 16 to 25
        // and rightX from 284 to 275. When the step is rounded up, subWidth is negative and the
        // track grows outward instead.
        long subWidth = (rightX - leftX - xWidth) / 2;
        rightX -= subWidth;
        leftX += subWidth;
        centerY = canvas.getHeight() / 2;
        // Draw base line

        drawTrack(canvas);
        // While a finger is down, drawing follows the raw touch positions rather than the snapped
        // values. After release, drawing returns to the values, so the thumbs jump to the nearest
        // step.
        if (isTouched.get()) {
            // Draw range bar line
            drawRangeByTouch(canvas);
            // Draw thumb to indicate current value
            drawThumbByTouch(canvas);
        } else {
            // Draw range bar line
            drawRangeByValue(canvas);
            // Draw thumb to indicate current value
            drawThumbByValue(canvas);
        }
    }

    private void drawTrack(Canvas canvas) {
        // Draw base line
        float left = leftX;
        float right = rightX;
        float top = centerY - trackHeight / 2;
        float bottom = centerY + trackHeight / 2;
        // The rectangle is inset by the cap radius on each side, so the two end circles finish
        // exactly at leftX and rightX.
        float cornerX = trackHeight / 2;// Radius of the rounded ends; half of the height makes them completely round
        left += cornerX;
        right -= cornerX;
        canvas.drawRect(left, top, right, bottom, trackPaint);
        canvas.drawCircle(left, centerY, cornerX, trackPaint);
        canvas.drawCircle(right, centerY, cornerX, trackPaint);
    }

    /**
     * The range here is drawn from the stored values, used whenever no touch is in progress.
     */
    private void drawRangeByValue(Canvas canvas) {
        float left = leftX + (leftValue - minValue) * stepWidth;
        float right = leftX + (rightValue - minValue) * stepWidth;
        // If the right end is less than one step short of the track end, snap it to the end. This
        // covers leftover pixels from rounding.
        if (rightX - right < stepWidth) {
            right = rightX;
        }
        float top = centerY - rangeHeight / 2;
        float bottom = centerY + rangeHeight / 2;
        // The track height, not the range height, sets the rounded caps, so the range ends line up
        // with the track caps.
        float cornerX = trackHeight / 2;
        left += cornerX;
        right -= cornerX;
        canvas.drawRect(left, top, right, bottom, rangePaint);
        canvas.drawCircle(left, centerY, cornerX, rangePaint);
        canvas.drawCircle(right, centerY, cornerX, rangePaint);
    }

    private void drawRangeByTouch(Canvas canvas) {
        float left = touchThumbLeftX;
        float right = touchThumbRightX;
        float top = centerY - rangeHeight / 2;
        float bottom = centerY + rangeHeight / 2;
        float cornerX = trackHeight / 2;
        left += cornerX;
        right -= cornerX;
        canvas.drawRect(left, top, right, bottom, rangePaint);
        canvas.drawCircle(left, centerY, cornerX, rangePaint);
        canvas.drawCircle(right, centerY, cornerX, rangePaint);
    }

    private void drawThumbByValue(Canvas canvas) {
        float y = centerY;
        float leftX = this.leftX + (leftValue - minValue) * stepWidth;
        float rightX = this.leftX + stepWidth * (rightValue - minValue);
        if (isLeftRangeEnabled()) {
            if (thumbStyle == THUMB_STYLE_CIRCLE) {
                canvas.drawCircle(leftX, y, thumbRadius, thumbBorderPaint);
                canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
            } else {
                float left = leftX - thumbRadius / 8;
                float right = leftX + thumbRadius / 8;
                float top = y + thumbRadius;
                float bottom = y - thumbRadius;
                canvas.drawRect(left, top, right, bottom, thumbBorderPaint);
                canvas.drawRect(left, top, right, bottom, thumbPaint);
            }
        }
        if (isRightRangeEnabled()) {
            if (thumbStyle == THUMB_STYLE_CIRCLE) {
                canvas.drawCircle(rightX, y, thumbRadius, thumbBorderPaint);
                canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
            } else {
                float left = rightX - thumbRadius / 8;
                float right = rightX + thumbRadius / 8;
                float top = y + thumbRadius;
                float bottom = y - thumbRadius;
                canvas.drawRect(left, top, right, bottom, thumbBorderPaint);
                canvas.drawRect(left, top, right, bottom, thumbPaint);
            }
        }
    }

    /**
     * The thumb that is not being dragged is drawn first and the dragged one last, so the dragged
     * thumb and its touched overlay sit on top where they overlap.
     */
    private void drawThumbByTouch(Canvas canvas) {
        float y = centerY;
        float leftX = touchThumbLeftX;
        float rightX = touchThumbRightX;
        // Rectangle thumb bounds: thumbRadius / 4 wide and 2 * thumbRadius tall, centred on each
        // thumb x.
        float rightLeft = rightX - thumbRadius / 8;
        float rightTop = y + thumbRadius;
        float rightRight = rightX + thumbRadius / 8;
        float rightBottom = y - thumbRadius;
        float leftLeft = leftX - thumbRadius / 8;
        float leftTop = y + thumbRadius;
        float leftRight = leftX + thumbRadius / 8;
        float leftBottom = y - thumbRadius;
        // The left thumb is being dragged, so the right one is painted first.
        if (isTouchThumbLeft) {
            // Draw right thumb
            if (isRightRangeEnabled()) {
                if (thumbStyle == THUMB_STYLE_CIRCLE) {
                    // Draw border
                    canvas.drawCircle(rightX, y, thumbRadius, thumbBorderPaint);
                    // Draw real thumb circle
                    canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
                    // Draw touched state
                    if (!isTouchThumbLeft) {
                        canvas.drawCircle(rightX, y, thumbRadius, thumbTouchedPaint);
                    }
                } else {
                    // Draw border
                    canvas.drawRect(rightLeft,
                            rightTop,
                            rightRight,
                            rightBottom,
                            thumbBorderPaint);
                    // Draw real thumb rectangle
                    canvas.drawRect(rightLeft,
                            rightTop,
                            rightRight,
                            rightBottom,
                            thumbPaint);
                    // Draw touched state
                    if (!isTouchThumbLeft) {
                        canvas.drawRect(rightLeft,
                                rightTop,
                                rightRight,
                                rightBottom,
                                thumbTouchedPaint);
                    }
                }
            }
            // Draw left thumb
            if (isLeftRangeEnabled()) {
                if (thumbStyle == THUMB_STYLE_CIRCLE) {
                    // Draw border
                    canvas.drawCircle(leftX, y, thumbRadius, thumbBorderPaint);
                    // Draw real thumb circle
                    canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
                    // Draw touched state
                    if (isTouchThumbLeft) {
                        canvas.drawCircle(leftX, y, thumbRadius, thumbTouchedPaint);
                    }
                } else {
                    // Draw border
                    canvas.drawRect(leftLeft,
                            leftTop,
                            leftRight,
                            leftBottom,
                            thumbBorderPaint);
                    // Draw real thumb rectangle
                    canvas.drawRect(leftLeft,
                            leftTop,
                            leftRight,
                            leftBottom,
                            thumbPaint);
                    // Draw touched state
                    if (isTouchThumbLeft) {
                        canvas.drawRect(leftLeft,
                                leftTop,
                                leftRight,
                                leftBottom,
                                thumbTouchedPaint);
                    }
                }
            }
        } else {
            // Draw left thumb
            if (isLeftRangeEnabled()) {
                if (thumbStyle == THUMB_STYLE_CIRCLE) {
                    // Draw border
                    canvas.drawCircle(leftX, y, thumbRadius, thumbBorderPaint);
                    // Draw real thumb circle
                    canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
                    // Draw touched state
                    if (isTouchThumbLeft) {
                        canvas.drawCircle(leftX, y, thumbRadius, thumbTouchedPaint);
                    }
                } else {
                    // Draw border
                    canvas.drawRect(leftLeft,
                            leftTop,
                            leftRight,
                            leftBottom,
                            thumbBorderPaint);
                    // Draw real thumb rectangle
                    canvas.drawRect(leftLeft,
                            leftTop,
                            leftRight,
                            leftBottom,
                            thumbPaint);
                    // Draw touched state
                    if (isTouchThumbLeft) {
                        canvas.drawRect(leftLeft,
                                leftTop,
                                leftRight,
                                leftBottom,
                                thumbTouchedPaint);
                    }
                }
            }
            // Draw right thumb
            if (isRightRangeEnabled()) {
                if (thumbStyle == THUMB_STYLE_CIRCLE) {
                    // Draw border
                    canvas.drawCircle(rightX, y, thumbRadius, thumbBorderPaint);
                    // Draw real thumb circle
                    canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
                    // Draw touched state
                    if (!isTouchThumbLeft) {
                        canvas.drawCircle(rightX, y, thumbRadius, thumbTouchedPaint);
                    }
                } else {
                    // Draw border
                    canvas.drawRect(rightLeft,
                            rightTop,
                            rightRight,
                            rightBottom,
                            thumbBorderPaint);
                    // Draw real thumb rectangle
                    canvas.drawRect(rightLeft,
                            rightTop,
                            rightRight,
                            rightBottom,
                            thumbPaint);
                    // Draw touched state
                    if (!isTouchThumbLeft) {
                        canvas.drawRect(rightLeft,
                                rightTop,
                                rightRight,
                                rightBottom,
                                thumbTouchedPaint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamp the touch to the track bounds computed in the last onDraw, so a drag past either
        // end pins the thumb to that end.
        long x = Math.round(event.getX());
        if (event.getX() < leftX) {
            x = leftX;
        } else if (x > rightX) {
            x = rightX;
        }
        switch (event.getAction()) {
            // Falls through to MOVE so that a press also picks a thumb and moves it at once.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onRangeBarTouched(this, true);
                }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                isTouched.set(true);
                calculateLeftRightThumbX(x, event.getAction());
                postInvalidate();
                break;
            // Falls through to CANCEL so that a lift also snaps the values and clears the touched
            // state. A cancel alone does not tell the listener that the touch ended.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRangeBarTouched(this, false);
                }
            case MotionEvent.ACTION_CANCEL:
                isTouched.set(false);
                calculateLeftRightThumbX(x, event.getAction());
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * Turns a touch x into thumb positions and values. One thumb "stands" at its current value
     * while the other follows the finger. The values are then derived back from pixel positions,
     * and the listener is told on every event, including down and up.
     */
    private void calculateLeftRightThumbX(long x, int eventAction) {
        // These are thumb positions from the current values, using the geometry from the last
        // onDraw.
        long tempTouchThumbLeftX = leftX + (leftValue - minValue) * stepWidth;
        long tempTouchThumbRightX = leftX + stepWidth * (rightValue - minValue);
        touchThumbMovingX = x;
        // The standing thumb is only chosen on down, up, cancel and outside events. During MOVE
        // the choice made at the press is kept, so the dragged thumb can cross over the other one.
        if (eventAction != MotionEvent.ACTION_MOVE) {
            // Pick the thumb that stays in place; the other one follows the touch
            if (touchThumbMovingX >= tempTouchThumbRightX ||
                    (!isLeftRangeEnabled() && isRightRangeEnabled())) {
                touchThumbStandX = tempTouchThumbLeftX;
            } else if (touchThumbMovingX < tempTouchThumbRightX &&
                    touchThumbMovingX > tempTouchThumbLeftX) {
                // Between the thumbs, the thumb farther from the touch stays put. On an exact tie
                // the left one stays and the right one moves.
                if (touchThumbMovingX - tempTouchThumbLeftX >= tempTouchThumbRightX - touchThumbMovingX) {
                    touchThumbStandX = tempTouchThumbLeftX;
                } else {
                    touchThumbStandX = tempTouchThumbRightX;
                }
            } else {
                touchThumbStandX = tempTouchThumbRightX;
            }
        }
        // With only one thumb enabled, the disabled side always stands, whatever was picked above.
        if (isLeftRangeEnabled() && !isRightRangeEnabled()) {
            touchThumbStandX = tempTouchThumbRightX;
        }
        if (!isLeftRangeEnabled() && isRightRangeEnabled()) {
            touchThumbStandX = tempTouchThumbLeftX;
        }
        // The thumbs are ordered by position, so a moving thumb that passes the standing one
        // becomes the other side. A touch exactly on the standing thumb puts both thumbs there.
        if (touchThumbStandX <= touchThumbMovingX) {
            isTouchThumbLeft = false;
            touchThumbLeftX = touchThumbStandX;
            touchThumbRightX = touchThumbMovingX;
        } else if (touchThumbStandX > touchThumbMovingX) {
            isTouchThumbLeft = true;
            touchThumbLeftX = touchThumbMovingX;
            touchThumbRightX = touchThumbStandX;
        }
        // Snap pixels back to the nearest whole value. Example: leftX 25, stepWidth 5, thumb at 63
        // gives round(38 / 5) = 8, plus minValue.
        leftValue = Math.round(1.0 * (touchThumbLeftX - leftX) / stepWidth) + minValue;
        rightValue = Math.round(1.0 * (touchThumbRightX - leftX) / stepWidth) + minValue;
        // Pin to the exact ends so rounding at the edges cannot land one value short of min or
        // max.
        if (touchThumbLeftX <= leftX) {
            leftValue = minValue;
        }
        if (touchThumbRightX <= leftX) {
            rightValue = minValue;
        }
        if (touchThumbRightX >= rightX) {
            rightValue = maxValue;
        }
        if (touchThumbLeftX >= rightX) {
            leftValue = maxValue;
        }
        if (listener != null) {
            listener.onRangeValueChanged(this, leftValue, rightValue);
        }
        LogUtils.d("calculateLeftRightThumbX --> x = " + x + " | leftValue = " + leftValue + " | rightValue = " + rightValue +
                " | leftX = " + leftX + " | rightX = " + rightX + " | touchThumbRightX = " + touchThumbRightX +
                " | touchThumbLeftX = " + touchThumbLeftX);
    }

    public void setListener(OnRangeValueChange listener) {
        this.listener = listener;
    }

    /**
     * Notify range bar value changes to activity/fragment
     */
    public void notifyValueChanged() {
        if (listener != null) {
            listener.onRangeValueChanged(this, leftValue, rightValue);
        }
    }

    public long getMaxValue() {
        return maxValue;
    }

    /**
     * The right value is reset to the new max when it falls outside [min, max], and so is a right
     * value below min. The left value is not adjusted here. None of these setters redraw the view;
     * changes show on the next draw.
     */
    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        if (rightValue > maxValue || rightValue < minValue) {
            rightValue = maxValue;
        }
    }

    public long getMinValue() {
        return minValue;
    }

    /**
     * The left value is reset to the new min when it falls outside [min, max]. The right value is
     * not adjusted.
     */
    public void setMinValue(long minValue) {
        this.minValue = minValue;
        if (leftValue < minValue || leftValue > maxValue) {
            leftValue = minValue;
        }
    }

    public boolean isLeftRangeEnabled() {
        return leftRangeEnabled;
    }

    /**
     * A disabled left thumb pins the range start to minValue.
     */
    public void setLeftRangeEnabled(boolean leftRangeEnabled) {
        this.leftRangeEnabled = leftRangeEnabled;
        if (!leftRangeEnabled) {
            leftValue = minValue;
        }
    }

    public boolean isRightRangeEnabled() {
        return rightRangeEnabled;
    }

    /**
     * A disabled right thumb pins the range end to maxValue.
     */
    public void setRightRangeEnabled(boolean rightRangeEnabled) {
        this.rightRangeEnabled = rightRangeEnabled;
        if (!rightRangeEnabled) {
            rightValue = maxValue;
        }
    }

    public long getLeftValue() {
        return leftValue;
    }

    /**
     * The value is clamped to [min, max]. The listener is not notified; call notifyValueChanged
     * for that.
     */
    public void setLeftValue(long leftValue) {
        this.leftValue = leftValue;
        if (leftValue < minValue) {
            this.leftValue = minValue;
        }
        if (leftValue > maxValue) {
            this.leftValue = maxValue;
        }
    }

    public long getRightValue() {
        return rightValue;
    }

    /**
     * The value is clamped to [min, max]. It is not checked against the left value.
     */
    public void setRightValue(long rightValue) {
        this.rightValue = rightValue;
        if (rightValue < minValue) {
            this.rightValue = minValue;
        }
        if (rightValue > maxValue) {
            this.rightValue = maxValue;
        }
    }

    public int getTrackColor() {
        return trackColor;
    }

    /**
     * The paints are recreated so that the new colour takes effect.
     */
    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        init();
    }

    public int getRangeColor() {
        return rangeColor;
    }

    public void setRangeColor(int rangeColor) {
        this.rangeColor = rangeColor;
        init();
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        init();
    }

    public long getTrackHeight() {
        return trackHeight;
    }

    /**
     * @param trackHeight height in pixel
     */
    public void setTrackHeight(long trackHeight) {
        this.trackHeight = trackHeight;
    }

    public long getRangeHeight() {
        return rangeHeight;
    }

    /**
     * @param rangeHeight height in pixel
     */
    public void setRangeHeight(long rangeHeight) {
        this.rangeHeight = rangeHeight;
    }

    /**
     * Expects THUMB_STYLE_CIRCLE or THUMB_STYLE_RECTANGLE. Any value other than circle draws
     * rectangles.
     */
    public void setThumbStyle(int thumbStyle) {
        this.thumbStyle = thumbStyle;
    }

    /**
     * @param thumbRadius radius in dp
     */
    public void setThumbRadius(long thumbRadius) {
        this.thumbRadius = AppUtils.dpToPixel(thumbRadius, getContext());
    }

    /**
     * Processing callbacks for Activity/Fragment
     */
    public interface OnRangeValueChange {
        /**
         * Called when the left/right value of the range bar has been changed.
         *
         * @param rangeBar   The RangeValueSelectorView whose value has changed.
         * @param leftValue  The current left value of rangeBar.
         * @param rightValue the current right value of rangeBar.
         */
        void onRangeValueChanged(RangeValueSelectorView rangeBar, long leftValue, long rightValue);

        /**
         * Called with TRUE when the range bar is touched
         * and FALSE when the touch is lifted
         *
         * @param rangeBar            The RangeValueSelectorView which is touched.
         * @param isThumbEventTouched Thumb touched event is TRUE or FALSE.
         */
        void onRangeBarTouched(RangeValueSelectorView rangeBar, boolean isThumbEventTouched);
    }
}
