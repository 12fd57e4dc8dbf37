/*
 * The interactor is built for the intent's item id and wrapped in a presenter that calls back the
 * ItemDetailsView methods. loadMainData asks for the product and the cart count at once. When the
 * product arrives, every section is bound, and then similar items are requested because they need
 * its id. Purchases store the chosen variation, quantity and buy-now flag in pending fields, since
 * a login detour finishes in onActivityResult, which needs them to add the item. Back closes an
 * open variation sheet before it leaves the page.
 */
package com.renrato.gosell.ui.general.item_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Collection;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Desc;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Images;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_PopupVariation;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_SimilarItems;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Tabs;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_TitleVariation;
import com.renrato.gosell.ui.general.viewholder.ProductDetailShopViewHolder;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.cart.ShoppingCartListingActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.ShoppingCartListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartButton;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartInteractorImp;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.AddToCartError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.AuthorModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BannerFlatModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.model.VariationModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Product page (extras "Detail_ItemId", optional "Detail_VariationModeId" to preselect a
 * variation, and "From"): images, title and price, description, collection, shop and similar
 * items. Add to cart and buy now go through the variation sheet; a logged-out user is asked to
 * log in first, or may go on as a guest where the store allows it. Opened from the cart, the page
 * answers the cart with its result instead of opening a new one.
 */
public class ItemDetailsActivity extends BaseActivity implements ItemDetailsView {
    /**
     * onActivityResult resumes the pending purchase only for this code together with RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 1039;

    /**
     * Static and public, so every instance of the page shares one value and it outlives the
     * activity.
     */
    public static VariationModel selectedVariationModel;

    @BindView(R.id.activity_item_details_action_bar)
    ActionBarBasic actionBar;
    @BindView(R.id.activity_item_details_btn_shopping_cart)
    ShoppingCartButton btnShoppingCart;
    @BindView(R.id.activity_item_details_nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.activity_item_details_images)
    ItemDetail_Images itemImages;
    @BindView(R.id.activity_item_details_title_variation)
    ItemDetail_TitleVariation itemTitleVariation;
    @BindView(R.id.activity_item_details_tabs)
    ItemDetail_Tabs itemTabs;
    @BindView(R.id.activity_item_details_desc)
    ItemDetail_Desc itemDesc;
    @BindView(R.id.activity_item_details_collection)
    ItemDetail_Collection itemCollection;
    @BindView(R.id.activity_item_details_shop_info)
    FrameLayout flShopInfo;
    @BindView(R.id.activity_item_details_similar_items)
    ItemDetail_SimilarItems itemSimilarItems;
    @BindView(R.id.activity_item_details_ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.activity_item_details_popup_variation)
    ItemDetail_PopupVariation popupVariation;

    private ItemDetailsPresenterImp mPresenter;
    /**
     * Binds the shop card inflated in initView; its click opens the shop profile.
     */
    private ProductDetailShopViewHolder shopViewHolder;
    /**
     * Null until the product loads; showPopupVariation uses that to keep the sheet closed until
     * then.
     */
    private GSProductModel product;
    /**
     * -1 when the extra is absent; only values above 0 preselect a variation.
     */
    private long variationModelId;
    /**
     * True only when "From" equals the cart adapter's simple class name; addToCart then answers
     * the cart with a result instead of opening a new cart.
     */
    private boolean openedFromCart;

    /**
     * Written by purchase before any login step and read back by addToCart and onActivityResult.
     */
    private VariationModel pendingVariation;
    private int pendingQuantity;
    private boolean pendingBuyNow;

    public static void setSelectedVariationModel(VariationModel variationModel) {
        selectedVariationModel = variationModel;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_item_details;
    }

    @Override
    protected void initView() {
        // -1 when the extra is absent; the interactor is built and queried with that id all the
        // same.
        long itemId = getIntent().getLongExtra("Detail_ItemId", -1);
        variationModelId = getIntent().getLongExtra("Detail_VariationModeId", -1);
        openedFromCart = ShoppingCartListingAdapter.class.getSimpleName().equals(getIntent().getStringExtra("From"));

        mPresenter = new ItemDetailsPresenterImp(new ItemDetailInteractorImp(itemId));
        // Paired with detachView in onDestroy.
        mPresenter.attachView(this);

        actionBar.setBackBtnClicked(v -> onBackPressed());
        // -1 for both values opens the cart with no buy-now pick.
        btnShoppingCart.setOnClickListener(v -> openCart(-1, -1));
        itemImages.initAdapter(this);
        // Inflated without attaching and then added, so the card gets FrameLayout layout params
        // from flShopInfo.
        View shopInfo = getLayoutInflater().inflate(R.layout.item_market_product_detail_shop_info, flShopInfo, false);
        flShopInfo.addView(shopInfo);
        shopViewHolder = new ProductDetailShopViewHolder(this, shopInfo, (view, position) -> openShopProfile());
        // Index 0 scrolls to the description, 1 to the collection, and any other index to similar
        // items.
        itemTabs.setTabSelectedListener(index -> {
            View section = index == 0 ? itemDesc : index == 1 ? itemCollection : itemSimilarItems;
            nestedScrollView.smoothScrollTo(0, section.getTop());
        });
        popupVariation.setListener(new ItemDetail_PopupVariation.CallBackListener() {
            @Override
            public void onAddToCartClick(VariationModel selectedVariation, int quantity) {
                purchase(selectedVariation, quantity, false);
            }

            @Override
            public void onBuyNowClick(VariationModel selectedVariation, int quantity) {
                purchase(selectedVariation, quantity, true);
            }

            @Override
            public void onExitClick() {
                popupVariation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadMainData() {
        super.loadMainData();
        // The two requests run independently, so the cart count may arrive before or after the
        // product.
        mPresenter.loadProductDetail();
        mPresenter.getShoppingCartInfo(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
    }

    @Override
    public void onLoadMainContentResponse(Object data) {
        // The cast assumes the presenter always passes a GSProductModel here.
        product = (GSProductModel) data;
        // Set before any section binds, so every section sees the preselected default variation.
        if (variationModelId > 0) {
            product.setDefaultVariationId(variationModelId);
        }
        actionBar.setTitle(product.getName());
        itemImages.bindView(product);
        itemTitleVariation.bindView(this, product);
        itemDesc.bindView(product);
        itemCollection.bindView(product);
        AuthorModel author = product.getAuthorModel();
        // Without an author the shop card is hidden. Its click, which opens the shop profile from
        // the author, therefore only happens when an author exists.
        if (author != null) {
            BaseMarketModel<AuthorModel> shopModel = new BaseMarketModel<>();
            shopModel.setSingleData(author);
            shopViewHolder.bindView(shopModel);
        } else {
            flShopInfo.setVisibility(View.GONE);
        }
        popupVariation.bindView(this, product);
        // Requested only after the product loads, because the call needs its id.
        mPresenter.loadSimilarItems(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), product.getId());
    }

    @Override
    public void onLoadMainContentError() {
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    @Override
    public void onLoadProductNotFound() {
        // The page stays open with its sections unbound; only the message appears.
        GoSellToast.longMessage(R.string.shopping_cart_checkout_item_error_deleted);
    }

    @Override
    public void onShowLoadingProgress() {
        showLoadingDialog();
    }

    @Override
    public void onHideLoadingProgress() {
        hideLoadingDialog();
    }

    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onHideDisconnection() {
    }

    @Override
    public void onShoppingCartInfoResponse(ShoppingAddToCartModel shoppingAddToCartModel) {
        // A failed count request leaves the button as it was, since the error callback below is
        // empty.
        btnShoppingCart.updateItemCount(shoppingAddToCartModel.getItemCount());
    }

    @Override
    public void onShoppingCartInfoError() {
    }

    @Override
    public void onLoadSimilarItemsSuccess(List<GSProductModel> productModels) {
        BaseMarketModel similarItems = new BaseMarketModel();
        similarItems.setDataList(productModels);
        // An empty list is still bound; the section is hidden only on error.
        itemSimilarItems.bindView(similarItems);
    }

    @Override
    public void onLoadSimilarItemsError() {
        itemSimilarItems.setVisibility(View.GONE);
    }

    /**
     * The wholesale request leaves the loading indicator on, so its answers hide it.
     */
    @Override
    public void onLoadProductWholeSaleSuccess(List<GSWholeSale> wholeSaleList) {
        hideLoadingDialog();
        // An empty list hides wholesale just as an error does, but the sheet still receives the
        // list.
        itemTitleVariation.showHideWholesale(!wholeSaleList.isEmpty());
        popupVariation.showHideWholesale(!wholeSaleList.isEmpty(), wholeSaleList);
    }

    @Override
    public void onLoadProductWholeSaleError() {
        hideLoadingDialog();
        itemTitleVariation.showHideWholesale(false);
        popupVariation.showHideWholesale(false, null);
    }

    @Override
    public void onCreateOrderSuccess(OrderModel orderModel) {
    }

    @Override
    public void onCreateOrderError() {
    }

    @Override
    public void onLoadSameStoreItemsSuccess(List<GSProductModel> productModels) {
    }

    @Override
    public void onLoadSameStoreItemsError() {
    }

    @Override
    public void onLoadBannerSameShopSuccess(BannerFlatModel bannerFlatModel) {
    }

    @Override
    public void onLoadBannerSameShopError() {
    }

    @Override
    public void onLoadBannerSimilarSuccess(BannerFlatModel bannerFlatModel) {
    }

    @Override
    public void onLoadBannerSimilarError() {
    }

    @OnClick(R.id.activity_item_details_btn_add_to_cart)
    public void onAddToCartClicked() {
        // Does nothing before the product loads, while the hide call below still runs.
        showPopupVariation();
        popupVariation.hideButtonBuyNow();
    }

    @OnClick(R.id.activity_item_details_btn_buy_now)
    public void onBuyNowClicked() {
        showPopupVariation();
        // Both buttons open the same sheet; each hides the other sheet action.
        popupVariation.hideButtonAddToCart();
    }

    private void showPopupVariation() {
        if (product != null) {
            popupVariation.setVisibility(View.VISIBLE);
        }
    }

    public void showFooterButtonContainer(boolean show) {
        llFooter.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Chat with the product's shop; the shop card asks for login before calling this.
     */
    public void startChat() {
        AuthorModel author = product.getAuthorModel();
        Bundle bundle = new Bundle();
        // The user id is read as a long from the social cache and sent as text; this user is typed
        // USER and the shop side STORE.
        bundle.putString("me_user_id", String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")));
        bundle.putString("me_user_type", "USER");
        bundle.putString("friend_user_id", String.valueOf(author.getUserId()));
        bundle.putString("friend_user_type", UserType.STORE.name());
        bundle.putString("friend_name", author.getDisplayName());
        bundle.putString("friend_avatar", author.getAvatarImage());
        BaseActivity.startActivity(this, ChatRoomActivity.class, bundle);
    }

    private void openShopProfile() {
        AuthorModel author = product.getAuthorModel();
        Intent intent = new Intent(this, ModulesShopProfileActivity.class);
        intent.putExtra("Detail_ShopId", author.getUserId());
        intent.putExtra("StoreType", author.getType());
        openOtherActivityWithAnimation(intent);
    }

    private void openCart(long buyNowItemId, long buyNowVariationModelId) {
        Intent intent = new Intent(this, ShoppingCartListingActivity.class);
        intent.putExtra(ShoppingCartListingActivity.BUY_NOW_ITEM_ID, buyNowItemId);
        intent.putExtra(ShoppingCartListingActivity.BUY_NOW_VARIATION_MODEL_ID, buyNowVariationModelId);
        // Two -1 values mean no item is picked for buy now; a real pair asks the cart to check out
        // that item and model.
        openOtherActivityWithAnimation(intent);
    }

    /**
     * A logged-in user goes straight on. Otherwise the login dialog shows; where the store allows
     * guest checkout it offers to go on without an account, and only the first time.
     */
    private void purchase(VariationModel variation, int quantity, boolean buyNow) {
        // Saved first, so the login route can finish the purchase after the user returns.
        pendingVariation = variation;
        pendingQuantity = quantity;
        pendingBuyNow = buyNow;
        GoSellUser user = AppUtils.getGoSellUserCache();
        if (user != null && user.isLogged()) {
            addToCart(buyNow);
            return;
        }
        boolean guestCheckoutAllowed = GoSellApplication.getInstance().getStoreInfo() != null
                && GoSellApplication.getInstance().getStoreInfo().isAllowCheckoutWithoutAccount();
        // Example: guest checkout allowed and the flag already true gives a direct add as guest.
        // The first time, the flag is false, so the dialog shows and the flag is set before it
        // appears. Without guest checkout, a logged-out user always sees the dialog.
        if (guestCheckoutAllowed && GoSellCacheHelper.getGoSellCache().getBoolean("ALREADY_OPEN_GUEST_CHECKOUT_DIALOG")) {
            addToCart(buyNow);
            return;
        }
        AskForLoginOrCreateNewAccountDialogFragment dialog = AskForLoginOrCreateNewAccountDialogFragment.newInstance(
                getString(R.string.market_text_please_login_to_continue),
                new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean isBuyNow) {
                        // Uses the dialog's own buy-now flag, set from buyNow below, not
                        // pendingBuyNow.
                        addToCart(isBuyNow);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                        // Login opens screen type 0 and create account screen type 1; both start
                        // on tab 0.
                        openLogin(0);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                        openLogin(1);
                    }

                    // Cancel adds nothing; the pending values stay until the next purchase
                    // overwrites them.
                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {
                    }
                });
        if (guestCheckoutAllowed) {
            // Written before the dialog shows, so later purchases skip it even if this one is
            // cancelled.
            GoSellCacheHelper.getGoSellCache().putBoolean("ALREADY_OPEN_GUEST_CHECKOUT_DIALOG", true);
        }
        dialog.setAllowCheckoutWithoutAccount(guestCheckoutAllowed);
        dialog.setBuyNow(buyNow);
        dialog.showDialog(getSupportFragmentManager());
    }

    private void openLogin(int screenType) {
        Intent intent = new Intent(this, LoginOrCreateAccountActivity.class);
        intent.putExtra("screen_type", screenType);
        intent.putExtra("default_tab", 0);
        openOtherActivityForResult(intent, REQUEST_LOGIN);
    }

    private void addToCart(boolean buyNow) {
        // Without a variation, -1 goes to the cart as the model id.
        long modelId = pendingVariation != null ? pendingVariation.getId() : -1;
        showLoadingDialog();
        ShoppingCartInteractorImp.getInstance().addToCart(product.getId(), modelId, pendingQuantity)
                .subscribe(new DisposableObserver<ShoppingAddToCartModel>() {
                    @Override
                    public void onNext(ShoppingAddToCartModel shoppingAddToCartModel) {
                        hideLoadingDialog();
                        popupVariation.setVisibility(View.GONE);
                        btnShoppingCart.updateItemCountWithAnimation(shoppingAddToCartModel.getItemCount());
                        // Not opened from the cart: buy now opens a new cart with this item and
                        // model as the pick, and add to cart stays on the page.
                        if (!openedFromCart) {
                            if (buyNow) openCart(product.getId(), modelId);
                            return;
                        }
                        // Opened from the cart: the result carries either the buy-now pair or a
                        // refresh flag. Only buy now closes the page; after add to cart the result
                        // waits until the user leaves.
                        Intent result = new Intent();
                        if (buyNow) {
                            result.putExtra(ShoppingCartListingActivity.BUY_NOW_ITEM_ID, product.getId());
                            result.putExtra(ShoppingCartListingActivity.BUY_NOW_VARIATION_MODEL_ID, modelId);
                        } else {
                            result.putExtra(ShoppingCartListingActivity.NEED_TO_REFRESH, true);
                        }
                        setResult(RESULT_OK, result);
                        if (buyNow) finishActivityWithAnimation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // AddToCartError carries the server's message, shown as is; other errors
                        // get the generic text.
                        if (e instanceof AddToCartError) {
                            GoSellToast.longMessage(((AddToCartError) e).getRestError().getMessage());
                        } else {
                            GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login adds nothing, and the pending values stay set.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            addToCart(pendingBuyNow);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the open sheet first; a second back leaves the page.
        if (popupVariation.getVisibility() == View.VISIBLE) {
            popupVariation.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, matching the attachView made in initView.
        mPresenter.detachView();
        super.onDestroy();
    }
}
