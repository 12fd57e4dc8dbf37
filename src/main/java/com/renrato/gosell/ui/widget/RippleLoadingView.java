package com.renrato.gosell.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;

/**
 * Full-size loading view that draws expanding, fading rings from the view centre, with a minimum
 * visible time of MIN_LOADING_TIME ms.
 */
public class RippleLoadingView extends View {
    public interface RippleLoadingViewListener{
        void onRippleLoadingViewAskToStop();
        void onRippleLoadingViewStart();
        void onRippleLoadingViewStop();
    }

    /**
     * A new ring starts every 800 ms and lives for 1600 ms, so at most about two rings are on
     * screen at once.
     */
    private static int CIRCLE_SHOW_INTERVAL = 800;
    private static int CIRCLE_SURVIVE_TIME = CIRCLE_SHOW_INTERVAL * 2;
    private static int MIN_LOADING_TIME = 2000;

    private float strokeWidth = 0;
    private int maxRadius = 0,minRadius = 0;
    private int cX = 0, cY = 0;
    private long lastAskTime;
    private ArrayList<Long> circles = new ArrayList<>();
    private ValueAnimator animation;
    private RippleLoadingViewListener mRippleLoadingViewListener;
    private long stopLoadingTime,startLoadingTime;
    private boolean isAllowClickToAddCircle = false;

    public boolean isAllowClickToAddCircle() {
        return isAllowClickToAddCircle;
    }

    public void setAllowClickToAddCircle(boolean allowClickToAddCircle) {
        isAllowClickToAddCircle = allowClickToAddCircle;
    }

    public void setRippleLoadingViewListener(RippleLoadingViewListener rippleLoadingViewListener) {
        mRippleLoadingViewListener = rippleLoadingViewListener;
    }

    public RippleLoadingView(Context context) {
        super(context);
        initView();
    }

    public RippleLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RippleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RippleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        strokeWidth = AppUtils.dpToPixel(3, getContext());

        // The animated value itself is never read; the animator only serves as a frame tick that
        // calls postInvalidate and checks the pending stop time.
        animation = ValueAnimator.ofInt(0,30);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setDuration(1000);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
                // A stop requested too early is only carried out here, on the first frame after
                // stopLoadingTime; resetting it to 0 keeps this from firing again.
                if (stopLoadingTime > 0 && System.currentTimeMillis() > stopLoadingTime) {
                    hide();
                    animation.cancel();
                    stopLoadingTime = 0;
                }
            }
        });

        // Starts as soon as the view is built, so rings draw even if startLoading is never called.
        animation.start();


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowClickToAddCircle) {
                    addCircle();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole view with white first, so each frame fully replaces the last.
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        canvas.drawRect(0,0,canvas.getWidth(),canvas.getHeight(),p);

        // Radius and centre are recomputed every frame, so a size change takes effect on the next
        // draw.
        maxRadius = Math.min(canvas.getWidth(),canvas.getHeight())/2;
        cX = canvas.getWidth()/2;
        cY = canvas.getHeight()/2;

        // remove circles that have finished expanding
        long now  = System.currentTimeMillis();
        // Walks backwards so removing an entry does not shift indexes still to be checked.
        for (int i = circles.size() - 1; i >= 0; i--) {
            if (now - circles.get(i) > CIRCLE_SURVIVE_TIME) {
                circles.remove(i);
            }
        }

        // Keeps at least one ring and adds another once the newest is older than
        // CIRCLE_SHOW_INTERVAL.
        if (circles.size() == 0) {
            addCircle();
        } else if (now - circles.get(circles.size() - 1) > CIRCLE_SHOW_INTERVAL){
            addCircle();
        }

        for (int i=0;i< circles.size();i++) {
            // Age as a fraction of lifetime: a ring 400 ms old gives 400 / 1600 = 0.25.
            drawCircle(canvas, (now - circles.get(i)) * 1f / (CIRCLE_SURVIVE_TIME));
        }

        if (mRippleLoadingViewListener != null) {
            // Asks the listener whether to stop at most once every MIN_LOADING_TIME ms, counted
            // from startLoading.
            if (now - lastAskTime >= MIN_LOADING_TIME) {
                lastAskTime = now;
                mRippleLoadingViewListener.onRippleLoadingViewAskToStop();
            }
        }
    }

    private void drawCircle(Canvas canvas,float percent) {
        // percent runs 0..1, growing the radius from minRadius to maxRadius while the alpha fades
        // to 0; at 0.25 the fill alpha is 150 and the stroke alpha 191.
        float r = minRadius + (maxRadius - minRadius) * (percent);
        Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p1.setStyle(Paint.Style.FILL);
        p1.setColor(Color.argb((int)(200 * (1 - percent)), 120,215,232));

        // The fill is drawn half a stroke width smaller so it sits inside the stroke ring.
        canvas.drawCircle(cX,cY,r - strokeWidth/2,p1);

        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setStyle(Paint.Style.STROKE);
        p2.setStrokeWidth(strokeWidth);
        p2.setColor(Color.argb((int)(255 * (1 - percent)), 120,215,232));
        canvas.drawCircle(cX,cY,r,p2);
    }

    /**
     * Stores only the start time; size and alpha are derived from age on each draw.
     */
    public void addCircle() {
        circles.add(System.currentTimeMillis());
    }

    public void startLoading() {
        if (animation != null) {
            LogUtils.d("LOG_LOADING | Start loading");
            setVisibility(View.VISIBLE);
            animation.start();
            startLoadingTime = System.currentTimeMillis();
            // A stop deadline left from an earlier session does not end this one.
            stopLoadingTime = 0;
            // Resets the ask timer so the first ask comes a full MIN_LOADING_TIME after start.
            lastAskTime = startLoadingTime;

            if (mRippleLoadingViewListener != null) {
                mRippleLoadingViewListener.onRippleLoadingViewStart();
            }
        }
    }

    public void stopLoading() {
        long cur = System.currentTimeMillis();
        // Stops at once if the view has shown for at least MIN_LOADING_TIME; otherwise sets a
        // deadline, e.g. stop called 500 ms after start sets it to start + 2000.
        if (cur - startLoadingTime >= MIN_LOADING_TIME) {
            LogUtils.d("LOG_LOADING | Stop immediately");
            if (animation != null) {
                hide();
                animation.cancel();
            }
        } else {
            stopLoadingTime = startLoadingTime + MIN_LOADING_TIME;
            LogUtils.d("LOG_LOADING | Stop after: " + (MIN_LOADING_TIME - (System.currentTimeMillis() - startLoadingTime)) + " ms");
        }
    }

    /**
     * Does not change visibility itself; only notifies the listener.
     */
    private void hide() {
        if (mRippleLoadingViewListener != null) {
            mRippleLoadingViewListener.onRippleLoadingViewStop();
        }
    }
}
