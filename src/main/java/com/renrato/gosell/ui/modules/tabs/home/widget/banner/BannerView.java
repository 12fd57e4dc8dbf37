/*
 * Home-screen banner widget that inflates its own layout at construction. Each setData call builds
 * a fresh BannerPagerAdapter over the list, hands it to the infinite pager, then either
 * auto-scrolls with a visible indicator or shows a still, unswipeable single page. Its height
 * follows the screen width rather than the parent's constraints.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.GSBannerModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.indicator.CirclePageIndicator;

import java.util.List;

public class BannerView extends RelativeLayout {

    /**
     * Height-to-width factor used by onMeasure; the adapter applies the same value to each banner
     * image.
     */
    public static final float RATIO = 0.42578125f;

    private List<GSBannerModel> data;

    private Holder holder;

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(List<GSBannerModel> data) {

        this.data = data;

        bind(data, holder);
    }

    public List<GSBannerModel> getData() {
        return data;
    }

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.banner_view, this, false);
        holder = new Holder(view);
        addView(view);
    }

    private void bind(List<GSBannerModel> bannerList, Holder holder) {

        // A null or empty list, or a missing holder, leaves the current pager untouched, which
        // also keeps setDataList from throwing on an empty list.
        if (bannerList == null || holder == null || (bannerList != null && bannerList.size() == 0))
            return;

        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext());
        adapter.setDataList(bannerList);
        holder.infiniteViewPager.setAdapter(adapter);

        if (bannerList.size() > 1) {
            holder.infiniteViewPager.startAutoScroll();
            holder.circlePageIndicator.setViewPager(holder.infiniteViewPager);
            holder.circlePageIndicator.setVisibility(VISIBLE);
        } else {
            holder.infiniteViewPager.stopAutoScroll();
            holder.circlePageIndicator.setVisibility(GONE);
            holder.infiniteViewPager.setEnableSwipe(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measure specs passed in are ignored: a 1080-pixel-wide screen gives 1080 * RATIO =
        // 459.84375, truncated to a 459-pixel height.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = (int) (width * RATIO);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks ancestors not to intercept the rest of the gesture, so a scrolling parent does not
        // take swipes meant for the pager.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    public class Holder {
        @BindView(R.id.banner_view_viewpager)
        InfiniteViewPager infiniteViewPager;
        @BindView(R.id.banner_view_indicator)
        CirclePageIndicator circlePageIndicator;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
