/*
 * Shows a shop's reviews as one scrolling list: a rating summary item at position 0 and a
 * rating-percentage item at position 1, followed by paged review content loaded through a
 * presenter. initView reads the shop id, registers for EventBus events and creates the presenter,
 * which then calls back into the view methods with results. Rating-bar events choose between
 * posting, editing or deleting a review. A guest who taps to rate is first asked to log in; after
 * a successful login the rating data is reloaded and the review dialog opens with the star count
 * the guest chose.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.event.LoginDialogFragmentEvent;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.RatingClicked;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review.InputReviewDialogFragment;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopProfileReviewFragment extends BaseFragment implements ShopProfileReviewView {
    @BindView(R.id.fragment_market_shop_profile_review_swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_market_shop_profile_review_people_review)
    RecyclerView mRecyclerViewPeopleReview;
    private LinearLayoutManager mLinearLayoutManager;
    private ShopProfileReviewPresenterImp mPresenterImp;
    /**
     * The value -1 means no page has been requested yet, so the first call with page 0 passes the
     * duplicate-page check in loadDataProduct.
     */
    private int currentPage = -1;
    private MarketMainAdapter mShopReviewAdapter;
    private static ShopProfileReviewFragment instance;
    private RatingAndReviewModel mRatingAndReviewData;
    /**
     * Set only after a login succeeds; the next rating response uses it up to open the review
     * dialog.
     */
    private boolean isReviewing = false;
    private String shopName;
    /**
     * The star count a guest picked before logging in, kept to prefill the dialog after login.
     */
    private int tempRating;
    private long shopId;

    /**
     * Used when the system recreates the fragment; the shop id comes back from the arguments.
     */
    public ShopProfileReviewFragment() {
    }

    /**
     * Stores the id in the arguments bundle, so initView reads it from there whichever constructor
     * created the fragment.
     */
    public ShopProfileReviewFragment(long shopId) {
        Bundle arguments = new Bundle();
        arguments.putLong("shopId", shopId);
        setArguments(arguments);
    }

    public static ShopProfileReviewFragment newInstance(long shopId) {
        instance = new ShopProfileReviewFragment(shopId);
        return instance;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_shop_profile_review;
    }

    @Override
    protected void initView(View parentView) {
        // Requires arguments holding shopId; getArguments returns null when none were set.
        shopId = getArguments().getLong("shopId");
        // This registration is paired with the unregister in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        mPresenterImp = new ShopProfileReviewPresenterImp(new ShopProfileReviewInteractorImp(shopId));
        mPresenterImp.attachView(this);
        initListReview();
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onShowLoadingProgress() {

    }

    @Override
    public void refreshData() {
        // Resetting to -1 lets the loadDataProduct(0) call below through even when page 0 was the
        // last page requested.
        currentPage = -1;
        // This also removes the two rating items; the rating response puts them back at positions
        // 0 and 1.
        mShopReviewAdapter.clearData();
        mPresenterImp.loadReviewAndRating();
        loadDataProduct(0);
    }

    @Override
    public void loadNewData() {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(true);
        // The refresh spinner shows at once, and the reload itself runs 500 ms later on this
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        // Unregistering and detaching before the view is destroyed keeps events and presenter
        // callbacks from reaching the released views.
        EventBus.getDefault().unregister(this);
        mPresenterImp.detachView();
        super.onDestroyView();
    }

    /**
     * Reloads both the rating items in this list and the hosting activity's main data; the cast
     * requires the host to be a ModulesShopProfileActivity.
     */
    private void reloadDataAftetEdit() {
        mPresenterImp.loadReviewAndRating();
        ((ModulesShopProfileActivity) mActivity).reloadMainData();
    }

    private void initListReview() {
        mShopReviewAdapter = new MarketMainAdapter(mActivity, 700);
        mRecyclerViewPeopleReview.setAdapter(mShopReviewAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        // The listener calls onLoadMore with the next page number as the list nears its end; it
        // watches the same layout manager that is set on the RecyclerView below.
        EndlessRecyclerOnScrollListener mScrollProductListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                loadDataProduct(current_page);
            }

        };
        mRecyclerViewPeopleReview.addOnScrollListener(mScrollProductListener);
        mRecyclerViewPeopleReview.setNestedScrollingEnabled(true);
        mRecyclerViewPeopleReview.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Skips a request for the page just asked for: two onLoadMore(2) calls in a row send one
     * request. currentPage changes when the request is sent, not when the response arrives.
     */
    private void loadDataProduct(int page) {
        //page default is zero
        if (page == currentPage)
            return;
        mPresenterImp.loadMainData(page);
        currentPage = page;
    }

    private InputReviewDialogFragment.InputReviewDialogFragmentListener mInputReviewListener = new InputReviewDialogFragment.InputReviewDialogFragmentListener() {
        @Override
        public void onPost(ReviewModel data) {
            // Both a new post and an edit end here; cancel does nothing.
            reloadDataAftetEdit();
        }

        @Override
        public void onCancel() {
        }
    };

    private void showDialogAskToLogin() {
        if (mActivity != null) {
            // Both login buttons open the same activity with request code 1009 and differ only in
            // the screen_type extra, 0 or 1.
            AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(R.string.market_text_please_login_to_continue),
                    new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                        @Override
                        public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                            Intent intent = new Intent(mActivity, LoginOrCreateAccountActivity.class);
                            intent.putExtra("screen_type", 0);
                            intent.putExtra("default_tab", 0);
                            mActivity.openOtherActivityForResult(intent, 1009);
                        }

                        @Override
                        public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                            Intent intent = new Intent(mActivity, LoginOrCreateAccountActivity.class);
                            intent.putExtra("screen_type", 1);
                            intent.putExtra("default_tab", 0);
                            mActivity.openOtherActivityForResult(intent, 1009);
                        }

                        @Override
                        public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {

                        }

                        @Override
                        public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean fromCart) {
                        }
                    }
            ).showDialog(mActivity.getSupportFragmentManager());
        }
    }

    @Override
    public void onHideDisconnection() {

    }

    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideLoadingProgress() {
        // Disables pull-to-refresh as well as stopping the spinner; loadNewData enables it again
        // before each reload.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void onLoadMainContentResponse(Object data) {
        // Pages are added in the order they arrive, after the two rating items.
        mShopReviewAdapter.addMoreData((List) data);
    }

    @Override
    public void onLoadMainContentError() {
        // Only a failure on the first page adds the type 19 error item; failures on later pages
        // leave the list unchanged.
        if (currentPage != 0)
            return;
        BaseMarketModel errorModel = new BaseMarketModel();
        errorModel.setType(19);
        mShopReviewAdapter.appendItem(errorModel);
    }

    @Override
    public void OnLoadReviewAndRatingResponse(RatingAndReviewModel data) {
        // The name comes from setShopName, so it must be set before a response arrives or the
        // summary carries null.
        data.setShopName(shopName);
        mRatingAndReviewData = data;
        // After a login, opens the review dialog once with the star count saved in tempRating,
        // prefilled with the user's existing review text when there is one.
        if (isReviewing) {
            isReviewing = false;
            if (mRatingAndReviewData.getMyReview() == null) {
                InputReviewDialogFragment.showDialog(getFragmentManager(), mInputReviewListener,
                        tempRating, "", shopId);
            } else {
                InputReviewDialogFragment.showDialog(getFragmentManager(), mInputReviewListener,
                        tempRating, mRatingAndReviewData.getMyReview().getContent(), shopId);
            }
        }
        BaseMarketModel ratingReviewModel = new BaseMarketModel();
        ratingReviewModel.setType(20);
        ratingReviewModel.setSingleData(data);
        // Replaces the summary at position 0 when a type 20 item is already there, so repeated
        // responses update it instead of stacking copies; otherwise it is inserted at 0, ahead of
        // any review pages that already arrived.
        if (mShopReviewAdapter.getItem(0) != null && mShopReviewAdapter.getItem(0).getType() == 20) {
            mShopReviewAdapter.replaceData(ratingReviewModel, 0);
        } else mShopReviewAdapter.appendItem(ratingReviewModel, 0);

        BaseMarketModel ratingPercentModel = new BaseMarketModel();
        ratingPercentModel.setType(21);
        ratingPercentModel.setSingleData(data);
        // The same rule applies to the percentage item at position 1, which relies on the summary
        // having been placed at 0 first.
        if (mShopReviewAdapter.getItem(1) != null && mShopReviewAdapter.getItem(1).getType() == 21) {
            mShopReviewAdapter.replaceData(ratingPercentModel, 1);
        } else mShopReviewAdapter.appendItem(ratingPercentModel, 1);
    }

    @Override
    public void OnLoadReviewAndRatingError() {

    }

    @Override
    public void OnDeleteReviewSuccess() {
        // Reloads the rating items and the review pages from page 0, so the deleted review drops
        // out of the list.
        refreshData();
    }

    @Override
    public void OnDeleteReviewError() {
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    @Subscribe
    public void onLoginReceived(LoginDialogFragmentEvent loginDialogFragmentEvent) {
        if (loginDialogFragmentEvent.isLoginSuccess) {
            // Setting the flag before refreshData makes the rating response that follows open the
            // review dialog.
            isReviewing = true;
            refreshData();
        }
    }

    @Subscribe
    public void onRatingClicked(RatingClicked ratingClicked) {
        if (ratingClicked.isDelete()) {
            // Needs the rating data to be loaded and to hold the user's own review, since the id
            // comes from there.
            mPresenterImp.deleteReview(mRatingAndReviewData.getMyReview().getId());
        } else if (ratingClicked.isRatingStarEnable()) {
            //Review
            if (mPresenterImp.isUserLogged()) {
                // A logged-in user writing a new review gets empty text and the tapped star count.
                InputReviewDialogFragment.showDialog(getFragmentManager(), mInputReviewListener,
                        ratingClicked.getNumOfRating(), "", shopId);
            } else {
                // The guest's star count is kept so the dialog can reuse it after login.
                tempRating = ratingClicked.getNumOfRating();
                showDialogAskToLogin();
            }
        } else {
            //edit review
            InputReviewDialogFragment.showDialog(getFragmentManager(), mInputReviewListener,
                    ratingClicked.getNumOfRating(), ratingClicked.getTextReview(), shopId);
        }
    }


}
