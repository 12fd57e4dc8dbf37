package com.renrato.gosell.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;

/**
 * Row of text segments laid side by side, each a fixed width and overlapping its neighbour by one
 * stroke width so adjacent borders share a single line. The first, middle and last segments get
 * different drawables, and the selected one uses the "selected" drawable.
 */
public class SegmentTextIosStyle extends RelativeLayout {

    private static final int DEFAULT_STROKE_WIDTH_DP = 1;
    private static final int DEFAULT_SEGMENT_WIDTH_DP = 72;

    private int strokeWidth;
    private int segmentWidth;
    private int currentSegment;
    private final ArrayList<String> segmentTitles = new ArrayList<>();
    private final ArrayList<FontTextView> segmentTextViews = new ArrayList<>();
    private OnSegmentSelectionChangeListener listener;
    @ColorInt private int filterColor = 0;

    public SegmentTextIosStyle(Context context) {
        super(context);
        initDefault();
        initSubview();
    }

    /**
     * Unlike the plain-context constructor, this one builds its subviews inside initWithAttribute,
     * after the styled attributes have filled segmentTitles.
     */
    public SegmentTextIosStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefault();
        initWithAttribute(attrs);
    }

    public SegmentTextIosStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
        initWithAttribute(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SegmentTextIosStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefault();
        initWithAttribute(attrs);
    }

    /**
     * Defaults in pixels, set before attributes are read so that an attribute left unset falls
     * back to them.
     */
    private void initDefault(){
        this.strokeWidth = AppUtils.dpToPixel(DEFAULT_STROKE_WIDTH_DP, getContext());
        this.segmentWidth = AppUtils.dpToPixel(DEFAULT_SEGMENT_WIDTH_DP, getContext());
    }

    private void initWithAttribute(AttributeSet attrs){
        // Attributes are read by their position in the styleable: 0 is the current segment, 1 the
        // segment width, 2 the titles array and 3 the stroke width. Reordering the declared
        // attributes changes what each index reads.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SegmentTextIosStyle);
        this.segmentWidth = (int) a.getDimension(1, this.segmentWidth);
        this.strokeWidth = (int) a.getDimension(3, this.strokeWidth);
        this.currentSegment = a.getInteger(0, 0);
        // A zero id means no titles array was given, so the control starts with no segments.
        int arrayId = a.getResourceId(2, 0);
        if(arrayId != 0){
            String[] titles = getResources().getStringArray(arrayId);
            for (String title : titles) {
                this.segmentTitles.add(title);
            }
        }
        a.recycle();
        initSubview();
    }

    /**
     * Views are appended in title order, so the child index, the list index and the tag of each
     * view all match the title index.
     */
    private void initSubview(){

        // iterate thru all segments titles and create the respective views
        for (int i = 0; i < segmentTitles.size(); i++) {
            // create and add new segment to the main control
            FontTextView subView = new FontTextView(getContext());
            subView.setGravity(Gravity.CENTER);
            subView.setText(segmentTitles.get(i));
            subView.setSingleLine(true);
            subView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            subView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.beefriend_label_text_size));
            subView.setAllCaps(false);

            // add new sub-segment to the segments list
            this.segmentTextViews.add(subView);

            subView.setPadding(0, 0, 0, 0);

            //add this new sub-segment to the control
            this.addView(subView, i);

            // finally, add click listener for this segment
            this.segmentTextViews.get(i).setTag(i);
            // The tag holds the segment index, so the click handler reads its position from the
            // view rather than from a captured loop variable.
            this.segmentTextViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While disabled, taps change neither the selection nor notify the listener.
                    if(!SegmentTextIosStyle.this.isEnabled()){
                        return;
                    }
                    int index = (int) v.getTag();
                    currentSegment = index;
                    setupSegmentBackground();
                    if(listener != null) {
                        listener.onSegmentSelected(index, segmentTitles.get(index));
                    }
                }
            });
        }

        // setup the control layout background
        setupSegmentBackground();

        // finally, layout this control on screen
        layoutSegment();
    }

    /**
     * Picks the text colour and drawable for each segment from four things: enabled or not,
     * selected or not, and whether it is first, last or in the middle. With one segment, index 0
     * takes the left drawable. A currentSegment outside the range leaves every segment styled as
     * unselected.
     */
    private void setupSegmentBackground(){
        // iterate all segments and setup the background & colors correspondingly
        for (int i = 0; i < segmentTextViews.size(); i++) {

            if (isEnabled()) {

                // check if this segment is currently selected and setup labels
                if (i == currentSegment) {
                    // set title color for selected segment
                    segmentTextViews.get(currentSegment).setTextColor(getResources().getColor(R.color.colorWhite));

                    // set background correspondingly
                    if (currentSegment == 0) { //segment embedded at the LEFT position
                        segmentTextViews.get(currentSegment).setBackgroundResource(R.drawable.bg_segment_text_ios_style_left_selected);
                    } else {
                        if (currentSegment < segmentTextViews.size() - 1) { // segment embedded at the CENTER position
                            segmentTextViews.get(currentSegment).setBackgroundResource(R.drawable.bg_segment_text_ios_style_center_selected);
                        } else { // segment embedded at the RIGHT position
                            segmentTextViews.get(currentSegment).setBackgroundResource(R.drawable.bg_segment_text_ios_style_right_selected);
                        }
                    }
                } else { // segment is currently NOT selected
                    // depending on different cases, set the background correspondingly
                    if(filterColor == 0) {
                        segmentTextViews.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
                    }else{
                        segmentTextViews.get(i).setTextColor(filterColor);
                    }
                    if (i == 0) { //segment embedded at the LEFT position
                        segmentTextViews.get(i).setBackgroundResource(R.drawable.bg_segment_text_ios_style_left_selector);
                    } else {
                        if (i < segmentTitles.size() - 1) { // segment embedded at the CENTER position
                            segmentTextViews.get(i).setBackgroundResource(R.drawable.bg_segment_text_ios_style_center_selector);
                        } else { // segment embedded at the RIGHT position
                            segmentTextViews.get(i).setBackgroundResource(R.drawable.bg_segment_text_ios_style_right_selector);
                        }
                    }
                }
            } else {

                // check if this segment is currently selected and setup labels
                if (i == currentSegment) {
                    // set title color for selected segment
                    segmentTextViews.get(currentSegment).setTextColor(getResources().getColor(R.color.colorWhite));

                    // set background correspondingly
                    if (currentSegment == 0) { //segment embedded at the LEFT position
                        segmentTextViews.get(currentSegment).setBackgroundResource(R.drawable.bg_segment_text_ios_style_left_selected_disable);
                    } else {
                        if (currentSegment < segmentTextViews.size() - 1) { // segment embedded at the CENTER position
                            segmentTextViews.get(currentSegment).setBackgroundResource(R.drawable.bg_segment_text_ios_style_center_selected_disable);
                        } else { // segment embedded at the RIGHT position
                            segmentTextViews.get(currentSegment).setBackgroundResource(R.drawable.bg_segment_text_ios_style_right_selected_disable);
                        }
                    }
                } else { // segment is currently NOT selected
                    // depending on different cases, set the background correspondingly
                    segmentTextViews.get(i).setTextColor(getResources().getColor(R.color.colorPrimaryDisable));
                    if (i == 0) { //segment embedded at the LEFT position
                        segmentTextViews.get(i).setBackgroundResource(R.drawable.bg_segment_text_ios_style_left_selector_disable);
                    } else {
                        if (i < segmentTitles.size() - 1) { // segment embedded at the CENTER position
                            segmentTextViews.get(i).setBackgroundResource(R.drawable.bg_segment_text_ios_style_center_selector_disable);
                        } else { // segment embedded at the RIGHT position
                            segmentTextViews.get(i).setBackgroundResource(R.drawable.bg_segment_text_ios_style_right_selector_disable);
                        }
                    }
                }
            }
        }
        // A new background resource gives a drawable without the colour filter, so the filter is
        // applied again after every restyle.
        applyThemColor();
    }

    /**
     * Without segments there is nothing to lay out. Each later segment is placed by left margin.
     * For example, with width 72 and stroke 1, segment 2 starts at (72 - 1) * 2 = 142 px, so
     * neighbouring borders overlap.
     */
    private void layoutSegment() {
        if (segmentTextViews.isEmpty()) return;

        //------- layout the first segment -------//
        LayoutParams layoutParams1 = new LayoutParams(this.segmentWidth, LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        segmentTextViews.get(0).setLayoutParams(layoutParams1);

        //------- layout other segments if exists -------//
        for (int i = 1; i < segmentTitles.size(); i++) {
            LayoutParams layoutParams2 = new LayoutParams(this.segmentWidth, LayoutParams.MATCH_PARENT);
            layoutParams2.leftMargin = (this.segmentWidth - this.strokeWidth) * i;
            segmentTextViews.get(i).setLayoutParams(layoutParams2);
        }

        applyThemColor();
    }

    public int getSegmentCount() {
        return this.segmentTitles.size();
    }

    public int getCurrentSegmentIndex() {
        return this.currentSegment;
    }

    /**
     * An index out of range is ignored quietly; no exception is thrown and the listener is not
     * called.
     */
    public void setCurrentSegmentIndex(int index) {
        if (index >= 0 && index < getSegmentCount()) { //range check
            this.currentSegment = index;
            setupSegmentBackground();
            postInvalidate();
        }
    }

    /**
     * Throws if there are no segments or if currentSegment lies outside the titles list.
     */
    public String getCurrentSegment() {
        return this.segmentTitles.get(this.currentSegment);
    }

    public void setListener(OnSegmentSelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Expects pixels, not dp, and changes only the overlap between segments, not the drawables'
     * own stroke.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        layoutSegment();
        postInvalidate();
        applyThemColor();
    }

    public void setSegmentWidth(int segmentWidth) {
        this.segmentWidth = segmentWidth;
        layoutSegment();
        postInvalidate();
        applyThemColor();
    }

    /**
     * The index is checked against the new titles and is validated only; the selection itself is
     * not changed to it. A null array reaches the length check inside the inner if, so it throws a
     * NullPointerException instead of the message below.
     */
    public void setSegmentTitles(int index, String... segmentTitles) {
        if(segmentTitles == null || (index < 0 || index >= segmentTitles.length)){
            if(index < 0 || index >= segmentTitles.length) {
                throw new RuntimeException("IndexOutOfBound: currentSegment = " + index);
            }
            throw new RuntimeException("Please check your invalidation of segment titles");
        }

        // remove all the current segments
        clearAllSegments();

        // add new segments
        for(String title : segmentTitles){
            this.segmentTitles.add(title);
        }

        // finally, init the subviews
        initSubview();
        postInvalidate();
    }

    /**
     * Clears titles, the view list and the children together so the three stay the same size.
     * After this call, only setSegmentTitles can rebuild the views.
     */
    public void clearAllSegments() {
        // remove segments
        this.segmentTitles.clear();

        // remove views
        this.segmentTextViews.clear();
        removeAllViews();
    }

    /**
     * Passing true disables interaction and switches to the disabled drawables and colours.
     */
    public void setDoNotCare(boolean doNotCare){
        setEnabled(!doNotCare);
        setupSegmentBackground();
    }

    public void setTypeface(Typeface typeface){
        for (int i = 0; i < segmentTextViews.size(); i++) {
            segmentTextViews.get(i).setTypeface(typeface);
        }
        invalidate();
    }

    /**
     * The matrix drops the source colour and writes a constant colour, keeping only the source
     * alpha. The red and green shifts divide by 0xffff and 0xff, not by powers of two. For
     * example, for 0xFF8040, red = 0xFF0000 / 0xFFFF = 255 and green = 0x8000 / 0xFF = 128.
     */
    private void applyThemColor(){
        if(filterColor != 0){
            int red = (filterColor & 0xff0000) / 0xffff;
            int green = (filterColor & 0xff00) / 0xff;
            int blue = filterColor & 0xff;
            float colorMatrix[] = {
                    0,0,0,0,red,
                    0,0,0,0,green,
                    0,0,0,0,blue,
                    0,0,0,1,0
            };

            ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            for(int i=0;i<segmentTextViews.size();i++){
                if(segmentTextViews.get(i).getBackground() != null) {
                    segmentTextViews.get(i).getBackground().setColorFilter(colorFilter);
                }
            }
            invalidate();
        }
    }

    /**
     * Pass 0 to stop using a theme colour from the next restyle on. Filters already set on the
     * current drawables stay until setupSegmentBackground replaces those drawables.
     */
    public void setFilterColor(int color){
        filterColor = color;
        applyThemColor();
    }

    /**
     * Interface definition for a callback to be invoked when a segment's selection state has been changed.
     */
    public interface OnSegmentSelectionChangeListener {
        /**
         * Called when a segment's selection state has been changed by the user.
         * @param index The selected segment's index.
         * @param title The selected segment's title.
         */
        void onSegmentSelected(int index, String title);
    }
}
