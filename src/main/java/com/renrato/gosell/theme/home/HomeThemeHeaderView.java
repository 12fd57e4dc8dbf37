/*
 * Base for a home-screen header shown as an AppBarLayout. The constructor inflates the subclass's
 * layout, adds it to the coordinator, registers itself for offset changes, binds views with
 * ButterKnife and calls initView; any exception there is logged, not thrown. Each offset change
 * becomes a progress value, 1 when fully expanded and 0 when fully collapsed, which goes to
 * onScrollProgress and to an optional listener. Subclasses set bannerAutoScrollTimerPeriod and
 * start a repeating timer that calls onTimerTick on the main thread.
 */
package com.renrato.gosell.theme.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.ThemeSchema;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.TimeUnit;

public abstract class HomeThemeHeaderView implements AppBarLayout.OnOffsetChangedListener {
    /**
     * AppBarLayout reports offsets of 0 or below, so starting at -1 lets the first callback at the
     * expanded position (0) pass the change check.
     */
    protected int curOffset = -1;
    /**
     * When true, every offset callback recomputes progress even if the offset has not changed.
     */
    protected boolean isKeepRefresh = false;
    protected float progress;
    protected AppBarLayout mAppBarLayout;
    protected ThemeComponent mThemeComponent;
    protected ThemeSchema mData;
    protected BaseActivity mBaseActivity;
    /**
     * Period in milliseconds; a value of 0 or below means startBannerAutoScrollTimer starts no
     * timer.
     */
    protected long bannerAutoScrollTimerPeriod = -1;
    private ScrollProgressListener scrollProgressListener;
    private Disposable timer;

    /**
     * Inflates the header app bar layout into the given coordinator layout,
     * binds its views and initializes it.
     */
    public HomeThemeHeaderView(BaseActivity baseActivity, CustomCoordinatorLayout coordinatorLayout, ThemeComponent themeComponent) {
        this.mBaseActivity = baseActivity;
        this.mThemeComponent = themeComponent;

        try {
            if (coordinatorLayout != null && coordinatorLayout.getContext() != null) {
                // Inflated with attachToRoot false and added just below, so the cast gets the
                // AppBarLayout itself rather than the parent.
                mAppBarLayout = (AppBarLayout) LayoutInflater.from(baseActivity).inflate(getLayoutId(), coordinatorLayout, false);
                coordinatorLayout.addView(mAppBarLayout);
                mAppBarLayout.addOnOffsetChangedListener(this);
            }

            ButterKnife.bind(this, mAppBarLayout);

            initView();
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
    }

    @LayoutRes
    abstract protected int getLayoutId();

    abstract protected void initView();

    abstract protected void onScrollProgress(float progress);

    abstract protected void onTimerTick();

    abstract public void updateInfo(GSStoreInfoModel storeInfo);

    abstract public void updateUserInfo(GoSellUser goSellUser);

    protected void startBannerAutoScrollTimer() {
        // Disposing any running timer first means repeated calls never leave two timers ticking.
        stopBannerAutoScrollTimer();

        if (bannerAutoScrollTimerPeriod > 0) {
            // interval emits once per period, with the first tick after one full period; ticks are
            // delivered on the main thread so onTimerTick can touch views.
            timer = Observable.interval(bannerAutoScrollTimerPeriod, TimeUnit.MILLISECONDS)
                    .timeInterval()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Timed<Long>>() {
                        @Override
                        public void accept(@NonNull Timed<Long> timed) throws Exception {
                            onTimerTick();
                        }
                    });
        }
    }

    protected void stopBannerAutoScrollTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset != curOffset || isKeepRefresh) {
            curOffset = offset;

            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Example: totalScrollRange 200 and offset -50 give 1 - 50/200 = 0.75; offset -200
            // gives 0, fully collapsed.
            progress = 1f - (float) Math.abs(curOffset) / totalScrollRange;
            onScrollProgress(progress);

            if (scrollProgressListener != null) {
                scrollProgressListener.onScrollProgress(progress);
            }
        }
    }

    public void removeFromParent() {
        if (mAppBarLayout != null) {
            ((ViewGroup) mAppBarLayout.getParent()).removeView(mAppBarLayout);
        }
    }

    public void setScrollProgressListener(ScrollProgressListener progressListener) {
        this.scrollProgressListener = progressListener;
    }

    /**
     * The constructor already registers this listener, so this is for re-registering after
     * removeOnOffsetChangedListener.
     */
    public void addOnOffsetChangedListener() {
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(this);
        }
    }

    public void removeOnOffsetChangedListener() {
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    public void toggleAppBarLayout() {
        if (mAppBarLayout != null) {
            // A progress of 0.5 or more animates the bar to fully expanded, anything less to fully
            // collapsed; progress holds the value from the last offset callback.
            mAppBarLayout.setExpanded(progress >= 0.5, true);
        }
    }

    public void setKeepRefresh(boolean keepRefresh) {
        this.isKeepRefresh = keepRefresh;
    }

    public interface ScrollProgressListener {
        void onScrollProgress(float progress);
    }

}
