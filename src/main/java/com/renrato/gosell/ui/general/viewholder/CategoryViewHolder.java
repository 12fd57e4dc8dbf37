/*
 * Shows a four-column grid of sub-categories for the deal or product market that can expand from
 * one row to all rows and collapse back. The constructor sets up the grid and drag support, then
 * loads the terms from a SharedPreferences cache keyed by market type, falling back to the
 * network, which also refills that cache. Both paths store the item count in totalCategoryItem,
 * which expandCategory uses to size the expansion. The see-more click toggles between
 * expandCategory and hideCategory, while userCannotTouch blocks further clicks until the running
 * resize animation ends.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.adapter.CategoryAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.AutoScrollEvent;
import com.renrato.gosell.ui.modules.tabs.home.widget.ResizeLayoutAnimation;
import com.renrato.gosell.ui.widget.CustomGridLayoutManager;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.support_recyclerview.OnStartDragListener;
import com.renrato.gosell.ui.widget.support_recyclerview.SimpleItemTouchHelperCallback;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CategoryViewHolder extends BaseViewMultipleHolder implements OnStartDragListener {
    private static final String PRODUCT_CATALOG = "product-catalog";
    /**
     * Read from an integer resource in each constructor and shared by all instances; it is passed
     * through AppUtils.dpToPixel before being used as a row height.
     */
    private static int HEIGHT_ROW_CATEGORY_PIXEL;
    private static final int ANIM_HIDE_CATEGORY = 200;
    private static final int TOTAL_LINE_SHOW = 1; //for single line use the number 1
    private static final int CATEGORY_NUM_OF_COLUMN = 4;

    @BindView(R.id.fragment_market_grid_categories)
    RecyclerView mCategories;
    @BindView(R.id.fragment_market_rl_see_more)
    RelativeLayout rlSeeMore;
    @BindView(R.id.fragment_market_ln_category)
    LinearLayout layoutCategory;
    @BindView(R.id.fragment_market_img_see_more)
    ImageView imgSeeMore;
    @BindView(R.id.fragment_market_tv_see_more)
    FontTextView tvSeeMore;
    private final MainTabHomeFragment.MarketType mMarketType;
    private CategoryAdapter mCategoryAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set from the loaded list size; stays 0 until a cache read or network load succeeds.
     */
    private int totalCategoryItem = 0;
    /**
     * True while a resize animation runs; set before the animation starts and cleared in
     * onAnimationEnd.
     */
    private boolean userCannotTouch = false;
    public boolean categoryIsShowAll = false;
    private String mKeyCacheCategory;

    public CategoryViewHolder(BaseActivity context, View itemView, MainTabHomeFragment.MarketType marketType) {
        super(context, itemView);
        mMarketType = marketType;
        HEIGHT_ROW_CATEGORY_PIXEL = context.getResources().getInteger(R.integer.market_item_category_height_include_margin);
        // initCategories has to run before loadDataLocal, because the load callbacks write into
        // mCategoryAdapter and loadTerms caches under the key that loadDataLocal chooses.
        initCategories();
        loadDataLocal();
    }

    /**
     * Empty: this holder loads its own data in the constructor instead of taking it from the bound
     * item.
     */
    @Override
    public void bindView(IBaseItem data) {

    }

    private void initCategories() {
        mCategoryAdapter = new CategoryAdapter(mBaseActivity, this, mMarketType);
        mCategories.setHasFixedSize(false);
        mCategories.setAdapter(mCategoryAdapter);
        CustomGridLayoutManager mLayoutManager = new CustomGridLayoutManager(mBaseActivity, CATEGORY_NUM_OF_COLUMN);
        mCategories.setLayoutManager(mLayoutManager);
        // The callback wraps the adapter, tying the touch helper's gestures on the grid to
        // CategoryAdapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mCategoryAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mCategories);
    }

    private void loadDataLocal() {
        // DEAL uses its own cache key; every other market type shares the product key.
        if (mMarketType == MainTabHomeFragment.MarketType.DEAL)
            mKeyCacheCategory = "MarketCategoryLV2_Deal";
        else
            mKeyCacheCategory = "MarketCategoryLV2_Product";

        if (GoSellCacheHelper.getMarketCache().isCachedOnSP(mKeyCacheCategory)) {
            GoSellCacheHelper.getMarketCache().getArrayFromSharePreference(mKeyCacheCategory, TermModel.class).subscribe(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object value) {
                    // The cached value arrives untyped and is cast to a TermModel list.
                    List<TermModel> mData = (List<TermModel>) value;
                    totalCategoryItem = mData.size();
                    mCategoryAdapter.setData(mData);
                    mCategoryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                }
            });
        } else {
            // With nothing cached, the grid stays empty until the network call succeeds.
            loadTerms();
        }
    }

    @OnClick(R.id.fragment_market_rl_see_more)
    public void onSeeMoreClicked() {
        // Ignores clicks while an expand or collapse animation is still running.
        if (userCannotTouch) {
            return;
        }
        // categoryIsShowAll changes only in the animations' onAnimationEnd, so it reflects the
        // finished state, not one in progress.
        if (!categoryIsShowAll) {
            //expand
            expandCategory();
            scrollToCategory();
        } else {
            //collapse
            hideCategory();
        }
    }

    private void scrollToCategory() {
        // Posts an AutoScrollEvent on the default EventBus; the actual scrolling is done by
        // whichever subscriber receives it.
        EventBus.getDefault().post(new AutoScrollEvent("autoScrollEvent()"));
    }

    private void hideCategory() {
        userCannotTouch = true;
        // Built from the grid's current height minus TOTAL_LINE_SHOW rows in pixels, together with
        // the current grid height, with both flags false where expandCategory passes true for the
        // first.
        ResizeLayoutAnimation resizeLayoutAnimation = new ResizeLayoutAnimation(layoutCategory, mCategories.getHeight() - AppUtils.dpToPixel(HEIGHT_ROW_CATEGORY_PIXEL, mBaseActivity) * TOTAL_LINE_SHOW, mCategories.getHeight(), false, false);
        resizeLayoutAnimation.setDuration(ANIM_HIDE_CATEGORY);
        resizeLayoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Scrolls the grid's layout manager to the index of its last attached child view
                // as the collapse begins.
                mCategories.getLayoutManager().scrollToPosition(mCategories.getChildCount() - 1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                categoryIsShowAll = false;
                userCannotTouch = false;
                tvSeeMore.setText(mBaseActivity.getText(R.string.market_text_see_all));
                imgSeeMore.setImageResource(R.drawable.disclosure_indicator_down_yellow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutCategory.startAnimation(resizeLayoutAnimation);
        // The scroll event is posted right after the animation starts, not when it ends.
        scrollToCategory();
    }

    public void expandCategory() {
        int rowLine;
        // Rounds the row count up: 10 items over 4 columns give 10 / 4 + 1 = 3 rows, while 8 items
        // give exactly 2.
        if (totalCategoryItem % CATEGORY_NUM_OF_COLUMN == 0) {
            rowLine = totalCategoryItem / CATEGORY_NUM_OF_COLUMN;
        } else {
            rowLine = totalCategoryItem / CATEGORY_NUM_OF_COLUMN + 1;
        }

        userCannotTouch = true;
        // Grows by every row beyond the one always shown: with 3 rows and dpToPixel yielding 40,
        // that is 40 * (3 - 1) = 80 pixels, starting from the layout's current height.
        ResizeLayoutAnimation resizeLayoutAnimation = new ResizeLayoutAnimation(layoutCategory, AppUtils.dpToPixel(HEIGHT_ROW_CATEGORY_PIXEL, mBaseActivity) * (rowLine - TOTAL_LINE_SHOW), layoutCategory.getHeight(), true, false);
        resizeLayoutAnimation.setDuration(ANIM_HIDE_CATEGORY);
        resizeLayoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                categoryIsShowAll = true;
                userCannotTouch = false;

                tvSeeMore.setText(mBaseActivity.getText(R.string.market_text_see_less));
                imgSeeMore.setImageResource(R.drawable.disclosure_indicator_up_yellow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutCategory.startAnimation(resizeLayoutAnimation);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    public void loadTerms() {
        // Picks the deal or product sub-category request by market type, matching the cache key
        // chosen in loadDataLocal.
        Single<Response<String>> single = null;
        if (mMarketType == MainTabHomeFragment.MarketType.DEAL)
            single = GoSellApi.getMarketService().getDealSubCategory();
        else single = GoSellApi.getMarketService().getProductSubCategory();
        single.compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unsuccessful or empty responses leave the adapter and the cache
                        // untouched.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<TermModel>>() {
                            }.getType();
                            List<TermModel> mData = gson.fromJson(response.body(), listType);
                            totalCategoryItem = mData.size();
                            mCategoryAdapter.setData(mData);
                            mCategoryAdapter.notifyDataSetChanged();
                            // Stores the list under the market's key so the next construction
                            // reads it from cache instead of the network.
                            GoSellCacheHelper.getMarketCache().putArrayToToSharePreference(mKeyCacheCategory, mData);
                            // The timestamp is written only when none exists yet, so later loads
                            // keep the first save time.
                            if (!GoSellCacheHelper.getMarketCache().isCachedOnSP("CategoryDateSaved")) {
                                GoSellCacheHelper.getMarketCache().putLong("CategoryDateSaved", System.currentTimeMillis());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
