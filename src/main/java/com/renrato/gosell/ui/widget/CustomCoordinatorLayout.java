/*
 * Reports the start and end of touch gestures to an optional listener and then passes every event
 * on to the normal coordinator dispatch, whose result is always returned.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {
    private MotionEventActionListener actionUpListener;

    public void setActionUpListener(MotionEventActionListener actionUpListener) {
        this.actionUpListener = actionUpListener;
    }

    public CustomCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Any finger lifting, including a secondary pointer, or a cancel counts as the end of
        // dragging.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            if (actionUpListener != null) {
                actionUpListener.onEndDragging();
            }
        }
        // ACTION_MOVE is included, so onScrollStart fires on every move event, not once per
        // gesture.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (actionUpListener != null) {
                actionUpListener.onScrollStart();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface MotionEventActionListener {
        void onEndDragging();
        void onScrollStart();
    }
}
