/*
 * A thin horizontal track with a sliding thumb that mirrors how far a horizontally scrolling
 * RecyclerView has moved. observeRecyclerView attaches a scroll listener that accumulates
 * horizontal offset into positionIndex. calculateRecyclerViewSize measures one laid-out child to
 * estimate the total scrollable distance, scrollSize, and hides the view when content fits. onDraw
 * then maps positionIndex onto the track using scrollSize, so the thumb stays at the start until
 * that measurement has run.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

public class SlidingIndicatorView extends View {

    public static final int DEFAULT_PAGE_NUM = 5;
    public static final int DEFAULT_CUR_PAGE_INDEX = 0;
    /**
     * Vertical middle of the canvas, recomputed on every draw; both the track and the thumb are
     * centred on it.
     */
    private float centerY;
    private RecyclerView recyclerView;

    public static final int DEFAULT_MAX_CIRCLE_RADIUS = 32;

    public static final int DEFAULT_CIRCLE_PADDING = 12;

    public static final int DEFAULT_BACKGROUND_COLOR = 0xb3ededed;
    public static final int DEFAULT_SCROLLBAR_COLOR = 0xffffb000;

    public static final boolean DEFAULT_SHADOW_ENABLED = true;

    private Paint backgroundPaint;
    private Paint scrollbarPaint;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private int scrollbarColor = DEFAULT_SCROLLBAR_COLOR;
    private boolean isShadowEnabled;
    /**
     * Total horizontal distance the list can scroll, in pixels; zero means not yet measured, and
     * the thumb then stays at the start.
     */
    private int scrollSize = 0;
    /**
     * Pixel range the thumb's trailing edge can travel, taken once from the first drawn canvas
     * width minus the thumb width.
     */
    private int scrollSlidingSize = 0;
    /**
     * Running sum of scroll dx values, i.e. the list's current horizontal offset.
     */
    private int positionIndex = 0;

    /**
     * Field initializers run after the View super constructor, so getContext already returns the
     * context here; attribute values may replace these defaults.
     */
    private int scrollbarSize = AppUtils.dpToPixel(4f, getContext());
    private int scrollbarWidth = AppUtils.dpToPixel(30f, getContext());

    /**
     * Number of item rows; columns are counted as itemCount divided by this, rounded up, so it
     * must be positive.
     */
    private int rowCount = 1;

    public SlidingIndicatorView(Context context) {
        super(context);
        init();
    }

    public SlidingIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SlidingIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(){
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        scrollbarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scrollbarPaint.setColor(scrollbarColor);
        scrollbarPaint.setStyle(Paint.Style.FILL);

        if (Build.VERSION.SDK_INT >= 11)
        {
            // Draws this view through a software layer, passing scrollbarPaint as the layer paint.
            setLayerType(View.LAYER_TYPE_SOFTWARE, scrollbarPaint);
        }
        LogUtils.d("TAG_CIRCLE_INDICATOR | init() --> DONE!");
    }

    private void init(@Nullable AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingIndicatorView);
        backgroundColor = ta.getColor(R.styleable.SlidingIndicatorView_background_color,
                DEFAULT_BACKGROUND_COLOR);
        scrollbarColor = ta.getColor(R.styleable.SlidingIndicatorView_scroll_bar_color,
                DEFAULT_SCROLLBAR_COLOR);

        scrollbarSize = ta.getDimensionPixelSize(R.styleable.SlidingIndicatorView_scroll_bar_height,
                AppUtils.dpToPixel(4f, getContext()));

        scrollbarWidth = ta.getDimensionPixelSize(R.styleable.SlidingIndicatorView_scroll_bar_width,
                AppUtils.dpToPixel(30f, getContext()));

        // Runs after the attributes are read so the paints are created with the styled colors
        // rather than the defaults; the TypedArray is recycled only afterwards.
        init();
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureDimension(int desiredSize, int measureSpec){
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY){
            result = specSize;
        }else if (specMode == MeasureSpec.AT_MOST){
            result = Math.min(desiredSize, specSize);
        }else {
            result = desiredSize;
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height is halved in integer arithmetic before widening to float, so an odd height drops
        // the half pixel.
        centerY = canvas.getHeight()/2;
        // Draw background scrolling area
        drawBackgroundSliding(canvas);

        // Draw scroll thumb
        drawScrollThump(canvas);
    }

    private void drawBackgroundSliding(@NonNull Canvas canvas){
        if (Build.VERSION.SDK_INT >= 21){
            // The track is a 1dp-tall bar spanning the full width, rounded with a 4dp corner
            // radius where rounded rects are available.
            canvas.drawRoundRect(0, centerY - AppUtils.dpToPixel(0.5f, getContext()),
                    canvas.getWidth(), centerY + AppUtils.dpToPixel(0.5f, getContext()),
                    AppUtils.dpToPixel(4f, getContext()), AppUtils.dpToPixel(4f, getContext()),
                    backgroundPaint);
        }else {
            canvas.drawRect(0, centerY - AppUtils.dpToPixel(0.5f, getContext()),
                    canvas.getWidth(), centerY + AppUtils.dpToPixel(0.5f, getContext()),
                    backgroundPaint);
        }
    }

    private void drawScrollThump(Canvas canvas){
        // Cached on first draw only, so a later width change keeps the old travel range.
        if (scrollSlidingSize == 0){
            scrollSlidingSize = canvas.getWidth() - scrollbarWidth;
        }
        int position = scrollbarWidth;
        if (scrollSize != 0){
            // Example: canvas 300px, thumb 60px gives travel 240; with scrollSize 600 and
            // positionIndex 300, position = 60 + 300*240/600 = 180, so the thumb spans 120 to 180.
            position += (positionIndex*scrollSlidingSize)/scrollSize;
        }

        if (Build.VERSION.SDK_INT >= 21){
            canvas.drawRoundRect(position - scrollbarWidth, centerY - scrollbarSize/2,
                    position, centerY + scrollbarSize/2,
                    AppUtils.dpToPixel(4f, getContext()), AppUtils.dpToPixel(4f, getContext()),
                    scrollbarPaint);
        }else {
            canvas.drawRect(position - scrollbarWidth, centerY - scrollbarSize/2,
                    position, centerY + scrollbarSize/2,
                    scrollbarPaint);
        }
    }

    /*
    * Observe a Recycler View
    * @param recyclerView need to observe
    * @return true if recycler view is a new observe
    * */
    public boolean observeRecyclerView(RecyclerView recyclerView){
        // Only the first non-null RecyclerView that already has an adapter is observed; later
        // calls return false and leave the existing listeners in place.
        if (this.recyclerView == null && recyclerView != null
                && recyclerView.getAdapter() != null){
            this.recyclerView = recyclerView;
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }

                /*
                * @param dx the amount of horizontal scroll
                * */
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Once the list reports it cannot scroll further in the direction given by the
                    // layout direction value, the total range is reset to the current offset plus
                    // this dx, so the thumb's end matches where the list stopped.
                    if (recyclerView.getLayoutManager() != null
                            && !recyclerView.canScrollHorizontally(recyclerView.getLayoutManager().getLayoutDirection())){
                        scrollSize = positionIndex + dx;
                    }
                    // RecyclerView delivers dx 0 after a layout pass, so the accumulated offset
                    // restarts from zero before adding it.
                    if (dx == 0){
                        positionIndex = 0;
                    }
                    positionIndex += dx;
                    LogUtils.d("AAA positionIndex = " + positionIndex);
                    invalidate();
                }
            });
            // Measurement runs after the listener is registered; postInvalidate schedules a redraw
            // from any thread.
            calculateRecyclerViewSize();
            postInvalidate();
            return true;
        }
        return false;
    }

    private void calculateRecyclerViewSize(){
        if (recyclerView == null || recyclerView.getAdapter() == null){
            return;
        }

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Once a size is known, the next attached child removes this listener instead of
                // measuring again.
                if (scrollSize > 0){
                    recyclerView.removeOnChildAttachStateChangeListener(this);
                }else {
                    // Measuring is deferred to a global layout callback because the child's
                    // decorated bounds are only valid after layout.
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            if (scrollSize > 0){
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }else {
                                int recyclerWidth = recyclerView.getWidth();
                                int itemCount = recyclerView.getAdapter().getItemCount();

                                Rect rect = new Rect();
                                recyclerView.getDecoratedBoundsWithMargins(view, rect);
                                // Columns are itemCount over rowCount, rounded up: 7 items in 2
                                // rows give 4 columns.
                                int row = (itemCount % rowCount) == 0 ?
                                        (itemCount  / rowCount) : (itemCount / rowCount + 1);
                                // Assumes every column is as wide as this one child including
                                // decorations and margins: 4 columns of 150px give 600px.
                                int totalWidth = row * (rect.right - rect.left);

                                // With a 360px list, 600px of content yields scrollSize 240 and
                                // shows the indicator; content that fits hides it, leaves
                                // scrollSize at 0, and the next attached child measures again.
                                if (totalWidth > recyclerWidth){
                                    setVisibility(View.VISIBLE);
                                    scrollSize = totalWidth  - recyclerWidth;
                                }else {
                                    setVisibility(View.GONE);
                                }
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    public boolean isShadowEnabled() {
        return isShadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        // Only stores the flag and requests a redraw; the drawing code does not read it.
        this.isShadowEnabled = shadowEnabled;
        postInvalidate();
    }

    /* Public Setter methods to set paint setting */
    public void setScrollBarColor(@ColorInt int color){
        // Updates the paint directly; the new color appears on the next draw.
        this.scrollbarColor = color;
        scrollbarPaint.setColor(color);
    }
    public void setBackgroundScrollBarColor(@ColorInt int color){
        this.backgroundColor = color;
        backgroundPaint.setColor(color);
    }

    public void setRowCount(int rowCount) {
        // Read only when a child is measured, so set it before the list lays out its items.
        this.rowCount = rowCount;
    }
}
