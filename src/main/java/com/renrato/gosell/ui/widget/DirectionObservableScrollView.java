package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.renrato.gosell.utils.LogUtils;

/**
 * NestedScrollView extension for detecting scroll direction.
 */
public class DirectionObservableScrollView extends NestedScrollView {

    private static final String TAG = "DirectionObservableScrollView";

    /**
     * An interface listener for scroll direction changes.
     */
    public interface OnScrollDirectionChangeListener {
        void onContentScrollUp(DirectionObservableScrollView scrollViewObservable, int deltaY, float offsetX, float offsetY);

        void onContentScrollDown(DirectionObservableScrollView scrollViewObservable, int deltaY, float offsetX, float offsetY);

        void onContentScrollLeft(DirectionObservableScrollView scrollViewObservable, int deltaY, float offsetX, float offsetY);

        void onContentScrollRight(DirectionObservableScrollView scrollViewObservable, int deltaY, float offsetX, float offsetY);

        void onContentOverScrollDown(DirectionObservableScrollView scrollViewObservable, int deltaY, float percentDelta);

        void onContentOverScrollDownCanceled(DirectionObservableScrollView scrollViewObservable, boolean isActionUp);

        void onTouchUp();
    }

    /**
     * Reference for listener callbacks.
     */
    private OnScrollDirectionChangeListener mOnScrollDirectionChangeListener;

    public void setOnScrollDirectionChangeListener(OnScrollDirectionChangeListener mOnScrollDirectionChangeListener) {
        this.mOnScrollDirectionChangeListener = mOnScrollDirectionChangeListener;
    }

    /**
     * Minimum acceptable scroll delta.
     */
    private int mMinScrollChange;

    public DirectionObservableScrollView(Context context) {
        super(context);
        init();
    }

    public DirectionObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMinScrollChange = 1;
        LogUtils.d(TAG + " | mMinScrollChange = " + mMinScrollChange);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        // The delta is taken as an absolute value, so listeners always get a non-negative distance
        // and direction comes only from which callback fires.
        int deltaY = Math.abs(scrollY - oldScrollY);
        // With a minimum of 1, any nonzero vertical change passes; a zero change is skipped and
        // fires no callback.
        if (Math.abs(deltaY) >= mMinScrollChange) {
            // A decreasing scrollY, for example 120 to 80, is reported through onContentScrollDown
            // with deltaY 40; an equal or increasing value goes to onContentScrollUp.
            if (scrollY < oldScrollY) {
                LogUtils.d(TAG + " | deltaV = " + deltaY + " | new  " + scrollY + "  old  " + oldScrollY + " --> Scroll DOWN");
                if (mOnScrollDirectionChangeListener != null) {
                    // The offset arguments are always passed as 0 from this method.
                    mOnScrollDirectionChangeListener.onContentScrollDown(this, deltaY, 0, 0);
                }

            } else {
                LogUtils.d(TAG + " | deltaV = " + deltaY + " | new  " + scrollY + "  old  " + oldScrollY + " --> Scroll UP");
                if (mOnScrollDirectionChangeListener != null) {
                    mOnScrollDirectionChangeListener.onContentScrollUp(this, deltaY, 0, 0);
                }

            }
        }
        // Horizontal changes are checked on their own, so one scroll event can fire both a
        // vertical and a horizontal callback.
        int deltaX = Math.abs(scrollX - oldScrollX);
        if (Math.abs(deltaX) >= mMinScrollChange) {
            // A decreasing scrollX is reported through onContentScrollRight; an increasing value
            // goes to onContentScrollLeft.
            if (scrollX < oldScrollX) {
                LogUtils.d(TAG + " | deltaH = " + deltaX + " | new  " + scrollY + "  old  " + oldScrollY + " --> Scroll RIGHT");
                if (mOnScrollDirectionChangeListener != null) {
                    mOnScrollDirectionChangeListener.onContentScrollRight(this, deltaX, 0, 0);
                }

            } else {
                LogUtils.d(TAG + " | deltaH = " + deltaX + " | new  " + scrollY + "  old  " + oldScrollY + " --> Scroll LEFT");
                if (mOnScrollDirectionChangeListener != null) {
                    mOnScrollDirectionChangeListener.onContentScrollLeft(this, deltaX, 0, 0);
                }
            }
        }
    }

    private int lastYDelta = 0;
    private float yActionDown = 0;
    private boolean isScrollViewCanScrollDown = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchUp fires on every ACTION_UP before the over-scroll handling, whatever the scroll
        // position.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mOnScrollDirectionChangeListener != null) {
                mOnScrollDirectionChangeListener.onTouchUp();
            }
        }

        LogUtils.d(TAG + " | getScrollY() = " + getScrollY() + " | isScrollViewCanScrollDown = " + isScrollViewCanScrollDown + " | ACTION = " + event.getAction());
        //on scroll top
        if (getScrollY() == 0) {
            // The first event seen at the top records the reference Y, and the flag stays false
            // until the gesture ends or the content leaves the top.
            if (isScrollViewCanScrollDown) {
                yActionDown = event.getY();
                isScrollViewCanScrollDown = false;
            }
            int yDelta = (int) (event.getY() - yActionDown);

            // The pull is scaled by the view height, so a 150 px pull in a 600 px view gives 0.25;
            // a view with zero height gives an infinite or NaN value.
            float percentDelta = yDelta * 1.0f / this.getHeight();
            LogUtils.d(TAG + " | onTouchEvent() ACTION = " + event.getAction() + " | scrollView.getHeight() = " + this.getHeight() + " | Top Over-scroll yDelta = " + yDelta + " | percentDelta = " + percentDelta);
            // A positive delta means the finger moved down from the reference point while already
            // at the top.
            if (yDelta > 0) {
                if (mOnScrollDirectionChangeListener != null) {
                    lastYDelta = yDelta;
                    mOnScrollDirectionChangeListener.onContentOverScrollDown(this, yDelta, percentDelta);
                }
                // Releasing or cancelling ends the pull: the flag is reset so the next gesture
                // records a fresh reference Y.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    isScrollViewCanScrollDown = true;
                    if (mOnScrollDirectionChangeListener != null) {
                        mOnScrollDirectionChangeListener.onContentOverScrollDownCanceled(this, true);
                    }
                }
            } else {
                if (mOnScrollDirectionChangeListener != null) {
                    mOnScrollDirectionChangeListener.onContentOverScrollDownCanceled(this, false);
                }
                // An upward or zero pull is handed to the normal scrolling, so content can still
                // scroll from the top.
                return super.onTouchEvent(event);
            }
        } else {
            // Leaving the top while a pull was being tracked reports a cancel that was not caused
            // by lifting the finger.
            if (!isScrollViewCanScrollDown) {
                if (mOnScrollDirectionChangeListener != null) {
                    mOnScrollDirectionChangeListener.onContentOverScrollDownCanceled(this, false);
                }
            }


            isScrollViewCanScrollDown = true;
        }

        // While a pull is tracked, the event is consumed here and the parent never scrolls the
        // content.
        if (!isScrollViewCanScrollDown) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

}
