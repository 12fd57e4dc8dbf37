// Stand-in for the unserved hashtagview library: only the members this app calls.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one TextView per data item in rows that wrap at the view's width. A click toggles the
 * item's selection and reports it to every TagsSelectListener.
 */
public class HashtagView extends ViewGroup {

    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    public interface DataSelector<T> {
        boolean preselect(T item);

        boolean preError(T item);
    }

    public interface TagsSelectListener {
        void onItemSelected(Object item, boolean selected);
    }

    private final List<ItemData> items = new ArrayList<>();
    private final List<TagsSelectListener> selectListeners = new ArrayList<>();
    private final float density = getResources().getDisplayMetrics().density;
    private final int spacing = (int) (8 * density);
    private int minItemWidth;
    private int rowGravity = Gravity.START;
    private int colorPrimaryFilter = 0x1F000000;
    private int itemTextColor = Color.BLACK;
    private Typeface typeface;

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinItemWidth(int minItemWidth) {
        this.minItemWidth = minItemWidth;
    }

    /** Only one way of composing is built: items keep their order and wrap into new rows. */
    public void setComposeMode(int composeMode) {
    }

    public void setRowGravity(int rowGravity) {
        this.rowGravity = rowGravity;
        requestLayout();
    }

    /** Fill colour of selected items' default background. */
    public void setColorPrimaryFilter(int color) {
        this.colorPrimaryFilter = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (ItemData item : items) redecorateItem(item);
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        for (ItemData item : items) redecorateItem(item);
    }

    public <T> void setData(List<T> list) {
        setData(list, String::valueOf, null);
    }

    public <T> void setData(List<T> list, DataTransform<T> transform, DataSelector<T> selector) {
        removeAllViews();
        items.clear();
        for (T data : list) {
            TextView view = new TextView(getContext());
            view.setText(transform.prepare(data));
            view.setGravity(Gravity.CENTER);
            view.setMinWidth(minItemWidth);
            view.setSingleLine(true);
            view.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            view.setBackground(background());
            view.setActivated(selector != null && selector.preError(data));
            ItemData item = new ItemData(data, view);
            item.selected = selector != null && selector.preselect(data);
            view.setOnClickListener(v -> {
                item.selected = !item.selected;
                redecorateItem(item);
                for (TagsSelectListener l : new ArrayList<>(selectListeners)) l.onItemSelected(item.data, item.selected);
            });
            items.add(item);
            addView(view);
            redecorateItem(item);
        }
    }

    public void addOnTagSelectListener(TagsSelectListener listener) {
        selectListeners.add(listener);
    }

    public List<ItemData> getMyData() {
        return items;
    }

    /** Brings the item's view in line with its selection and this view's text settings. */
    public void redecorateItem(ItemData item) {
        item.view.setSelected(item.selected);
        item.view.setTextColor(itemTextColor);
        item.view.setTypeface(typeface);
    }

    private StateListDrawable background() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, shape(colorPrimaryFilter));
        states.addState(new int[0], shape(Color.TRANSPARENT));
        return states;
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(4 * density);
        shape.setStroke((int) density, Color.LTGRAY);
        shape.setColor(fill);
        return shape;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int height = flow(unbounded ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight(), false);
        if (unbounded) {
            width = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth() + (i > 0 ? spacing : 0);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Breaks the children into rows no wider than avail, placing them if asked; returns the height. */
    private int flow(int avail, boolean place) {
        int n = getChildCount();
        int y = getPaddingTop();
        int gravity = Gravity.getAbsoluteGravity(rowGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < n; ) {
            int rowWidth = 0;
            int rowHeight = 0;
            int j = i;
            for (; j < n; j++) {
                View child = getChildAt(j);
                int w = child.getMeasuredWidth() + (j > i ? spacing : 0);
                if (j > i && rowWidth + w > avail) break;
                rowWidth += w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            if (place) {
                int x = getPaddingLeft() + (gravity == Gravity.RIGHT ? avail - rowWidth
                        : gravity == Gravity.CENTER_HORIZONTAL ? (avail - rowWidth) / 2 : 0);
                for (int k = i; k < j; k++) {
                    View child = getChildAt(k);
                    child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                    x += child.getMeasuredWidth() + spacing;
                }
            }
            y += rowHeight + spacing;
            i = j;
        }
        return (n > 0 ? y - spacing : y) + getPaddingBottom();
    }
}
