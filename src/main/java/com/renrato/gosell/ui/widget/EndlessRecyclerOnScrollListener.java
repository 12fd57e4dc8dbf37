package com.renrato.gosell.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page near the end of a linear list and tracks how far a
 * toolbar of known height should move.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 10; // The minimum amount of items to have below your current scroll position before loading more.
    private int scrolledDistance = 0;

    private LinearLayoutManager mLinearLayoutManager;
    private int mTotalScrolledDistance;
    private boolean controlsVisible = true;

    private int mToolbarHeight;
    private int mToolbarOffset = 0;
    private boolean mControlsVisible = true;

    private static final float HIDE_THRESHOLD = 10;
    private static final float SHOW_THRESHOLD = 70;

    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    private int currentPage = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // While waiting, the load only counts as finished once the item count grows beyond the
        // previous total; a page that adds no items keeps loading true.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // More is requested when at most visibleThreshold items remain past the first visible one,
        // for example 50 total, 8 visible and first item 32 gives 42 ≤ 42.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;
            onLoadMore(currentPage);
            // The flag is set after the callback, so further scroll events do not request the same
            // page again.
            loading = true;
        }

        // The offset is kept within 0 and the toolbar height before it is reported to onMoved.
        clipToolbarOffset();
        // on scrolling
        onMoved(mToolbarOffset);
        // The offset only changes while it can still move in the scroll direction, and may pass
        // the bounds until the next clip.
        if ((mToolbarOffset < mToolbarHeight && dy > 0) || (mToolbarOffset > 0 && dy < 0)) {
            mToolbarOffset += dy;
        }

        // A negative total is reset to 0 on this event, dropping this event's dy.
        if (mTotalScrolledDistance < 0) {
            mTotalScrolledDistance = 0;
        } else {
            mTotalScrolledDistance += dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Near the top of the list, within one toolbar height, the toolbar is always shown
            // when scrolling stops.
            if (mTotalScrolledDistance < mToolbarHeight) {
                setVisible();
            } else {
                if (mControlsVisible) {
                    // When visible, more than 10 px of travel hides it when scrolling stops; less
                    // snaps it back.
                    if (mToolbarOffset > HIDE_THRESHOLD) {
                        setInvisible();
                    } else {
                        setVisible();
                    }
                } else {
                    // When hidden, it reappears only if it has been pulled back by more than 70
                    // px, for example height 100 and offset 20.
                    if ((mToolbarHeight - mToolbarOffset) > SHOW_THRESHOLD) {
                        setVisible();
                    } else {
                        setInvisible();
                    }
                }
            }
        }
    }

    public void onLoadMore(int currentPage) {
    }

    public boolean isTop() {
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = mLinearLayoutManager.findViewByPosition(firstVisibleItem);
        // An empty or not yet laid out list shows no first item.
        if (firstVisibleView == null) return false;
        int top = firstVisibleView.getTop();
        // The top counts only when item 0 is the first visible item and its top sits at or below
        // the toolbar height.
        return top >= getToolbarHeight() && firstVisibleItem == 0;
    }

    /**
     * Call this when the list is replaced, so the page count restarts at 0 and the next growth in
     * items ends the loading state.
     */
    public void resetState() {
        currentPage = 0;
        previousTotal = 0;
        totalItemCount = 0;
        loading = true;
        previousTotal = 0;
        setVisible();
    }

    private void clipToolbarOffset() {
        if (mToolbarOffset > mToolbarHeight) {
            mToolbarOffset = mToolbarHeight;
        } else if (mToolbarOffset < 0) {
            mToolbarOffset = 0;
        }
    }

    private void setVisible() {
        // onShow fires only when the toolbar was moved, then the offset snaps to fully shown.
        if (mToolbarOffset > 0) {
            onShow();
            mToolbarOffset = 0;
        }
        mControlsVisible = true;
    }

    private void setInvisible() {
        // onHide fires only when the toolbar was not already fully hidden, then the offset snaps
        // to the full height.
        if (mToolbarOffset < mToolbarHeight) {
            onHide();
            mToolbarOffset = mToolbarHeight;
        }
        mControlsVisible = false;

    }

    /**
     * -------------> onShow
     * Toolbar will change to the SHOW
     */
    public void onShow() {

    }

    /**
     * -------------> onHide
     * Toolbar will change to the HIDE
     */
    public void onHide() {

    }

    /**
     * -------------> onMoved
     * Toolbar will change to the corresponding MOVE
     */
    public void onMoved(int distance) {
    }

    /**
     * @param toolbarHeight Height of th view should hide/show
     */
    public void setToolbarHeight(int toolbarHeight) {
        // Until this is set, the height is 0 and the toolbar offset stays at 0.
        mToolbarHeight = toolbarHeight;
    }

    public int getToolbarHeight() {
        return mToolbarHeight;
    }
}
