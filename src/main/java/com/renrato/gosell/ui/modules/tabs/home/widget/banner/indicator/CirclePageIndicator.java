/*
 * Draws one dot per real item of the pager's InfinitePagerAdapter and redraws whenever the pager
 * selects a page. The dot count comes from the adapter's getItemCount, not the pager's page count.
 * The pager's current item is mapped onto the dots with modulo, so a large position still lands on
 * a dot.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renrato.gosell.ui.modules.tabs.home.widget.banner.InfinitePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.InfiniteViewPager;

/**
 * One dot per banner of an InfiniteViewPager, centred; the dot of the banner shown is filled.
 */
public class CirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private InfiniteViewPager mViewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three dp in pixels: at density 2 the radius is 6 px and the gap between dot centres 18
        // px.
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.WHITE);
        // Half-transparent white for the dots not selected.
        pagePaint.setColor(0x80FFFFFF);
    }

    public void setViewPager(InfiniteViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        // The cast requires the pager to hold an InfinitePagerAdapter.
        int count = ((InfinitePagerAdapter) mViewPager.getAdapter()).getItemCount();
        if (count == 0) {
            return;
        }
        // Example: with 5 items and current item 12, dot 2 is filled.
        int current = mViewPager.getCurrentItem() % count;
        float gap = radius * 3;
        // Centres the row of dot centres: width 200, 4 dots and gap 18 give left (200 - 54) / 2 =
        // 73, so dots sit at 73, 91, 109 and 127.
        float left = (getWidth() - (count - 1) * gap) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }
}
