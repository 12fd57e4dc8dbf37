/*
 * Custom home-screen action bar that inflates its own layout, binds its child views with
 * ButterKnife and offers methods the host screen calls to switch between a shop logo, a title and
 * an embedded search bar. The view registers on the default EventBus during init, unregisters on
 * detach, and re-reads the cached user on login and logout events. The display mode is shared
 * through isShowTitleOnly: showCenterTitle and showTitleAndBackButton set it, showLogo and
 * showRightButton clear it, and updateShopLogo swaps the title for the logo only while it is
 * false. applyShopThemeMobileConfigs applies the theme colour and the cached logo.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActionBar extends LinearLayout implements EditTextBackEvent.EditTextImeBackListener {
    /**
     * Static, so the most recently displayed logo is held once for the whole process rather than
     * per instance; it is set only by updateShopLogo, and only when that method actually shows the
     * logo.
     */
    public static AmazonImageModel shopLogoImage;
    /**
     * Loaded from AppUtils.getGoSellUserCache() during setup and reloaded on each login or logout
     * event.
     */
    private GoSellUser goSellUser;
    @BindView(R.id.action_bar_home_root)
    RelativeLayout mRootView;
    @BindView(R.id.action_bar_home_title)
    FontTextView mTitle;
    @BindView(R.id.action_bar_home_shop_logo)
    ImageView mImageShopLogo;
    @BindView(R.id.action_bar_home_btn_back)
    ImageView mBtnBack;
    @BindView(R.id.action_bar_home_go_sell_search)
    GoSellSearchBar mGoSellSearchBar;
    @BindView(R.id.group_left_title)
    LinearLayout mViewBack;
    @BindView(R.id.action_bar_home_btn_left_menu)
    RelativeLayout mBtnLeftMenu;
    @BindView(R.id.action_bar_home_group_main)
    RelativeLayout mGroupMain;
    @BindView(R.id.action_bar_home_btn_search)
    View mBtnIconSearch;
    @BindView(R.id.action_bar_home_iv_btn_right)
    AppCompatImageView mIvBtnRight;
    /**
     * While true, updateShopLogo ignores incoming logos so that a screen showing a plain title
     * keeps it; showLogo and showRightButton reset it to false.
     */
    private boolean isShowTitleOnly = false;
    private View.OnClickListener onBtnSearchClickListener;
    private View.OnClickListener onBtnCancelClickListener;
    /**
     * Host screen; it stays null until setActivity is called, and handleProfileButtonClick checks
     * it against null before using it.
     */
    private BaseActivity activity;
    private GoSellSearchBar.OnBeecowSearchBarListener mExternalBeeCowSearchBarListener;

    /**
     * Skips init, so with this constructor no layout is inflated, the bound fields stay null and
     * the view is not registered on EventBus.
     */
    public HomeActionBar(Context context) {
        super(context);
    }

    public HomeActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true in the layout editor preview, where inflation, binding and EventBus
        // registration are all skipped.
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public HomeActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private void init(AttributeSet attrs) {
        // Inflated with attachToRoot false, so the root is bound first and then attached by
        // addView as this view's child.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.action_bar_home, this, false);
        // Binding also wires the search icon's click to btnSearchClicked.
        ButterKnife.bind(this, rootView);
        addView(rootView);
        // Must run after binding because it reads mBtnLeftMenu.
        setupProfileButton();
        // Registration happens once, at construction, while unregistration happens in
        // onDetachedFromWindow on every detach.
        EventBus.getDefault().register(this);
    }

    public void setExternalBeeCowSearchBarListener(GoSellSearchBar.OnBeecowSearchBarListener externalBeeCowSearchBarListener) {
        this.mExternalBeeCowSearchBarListener = externalBeeCowSearchBarListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    //
    // Profile
    //

    private void setupProfileButton() {
        goSellUser = AppUtils.getGoSellUserCache();

        mBtnLeftMenu.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                handleProfileButtonClick();
            }
        });
    }

    private void handleProfileButtonClick() {
        if (activity != null) {
            if (activity instanceof MainActivity) {
            }
        }
    }

    public void enableProfileButton() {
        // The null check lets this run even on an instance built with the one-argument
        // constructor, where nothing was bound.
        if (mBtnLeftMenu != null) {
            mBtnLeftMenu.setVisibility(View.VISIBLE);
        }
    }

    public void disableProfileButton() {
        if (mBtnLeftMenu != null) {
            mBtnLeftMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the cached user is replaced on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        goSellUser = AppUtils.getGoSellUserCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventReceived(LogoutEvent event) {
        // Re-reads the cache and then forces the logged flag to false on the returned object, so
        // it relies on the cache returning a non-null user.
        goSellUser = AppUtils.getGoSellUserCache();
        goSellUser.setLogged(false);
    }


    @Override
    public void clearFocus() {
        mTitle.clearFocus();
    }

    @Override
    public void onImeBack(EditTextBackEvent editTextBackEvent) {
        clearFocus();
    }

    public void enableBackButton() {
        if (mViewBack.getVisibility() == VISIBLE)
            return;
        mViewBack.setVisibility(VISIBLE);
    }

    public void setBackButtonClick(OnClickListener listener) {
        mBtnBack.setOnClickListener(listener);
    }

    public void disableBackButton() {
        if (mViewBack.getVisibility() == GONE)
            return;
        mViewBack.setVisibility(GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(@StringRes int title) {
        // Resolves the string resource and delegates to the String overload.
        setTitle(getResources().getString(title));
    }

    public void setSearchHint(@StringRes int hint) {
        setSearchHint(getResources().getString(hint));
    }

    public void setSearchHint(String hint) {
        mGoSellSearchBar.setHintSearchIn(hint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @OnClick(R.id.action_bar_home_btn_search)
    public void btnSearchClicked(View view) {
        if (onBtnSearchClickListener != null) {
            onBtnSearchClickListener.onClick(view);
        }
    }

    public void setOnSearchButtonClick(OnClickListener onSearchButtonClick) {
        onBtnSearchClickListener = onSearchButtonClick;
    }

    public void setOnCancelButtonClick(OnClickListener onCancelButtonClick) {
        onBtnCancelClickListener = onCancelButtonClick;
    }

    // GSSearchBar
    public void setInputSearchClickListener(OnClickListener clickListener) {
    }

    /**
     * The search bar and the title plus search icon are shown one side at a time: this method
     * hides the title and icon, and hideSearchView reverses it.
     */
    public void showSearchView() {
        mTitle.setVisibility(View.GONE);
        mBtnIconSearch.setVisibility(View.GONE);
        mGoSellSearchBar.setVisibility(View.VISIBLE);
    }

    public void hideSearchView() {
        mTitle.setVisibility(View.VISIBLE);
        mBtnIconSearch.setVisibility(View.VISIBLE);
        mGoSellSearchBar.setVisibility(View.GONE);
    }

    /**
     * Unlike hideSearchView, this leaves the title's visibility unchanged.
     */
    public void hideButtonSearch() {
        mBtnIconSearch.setVisibility(GONE);
        mGoSellSearchBar.setVisibility(GONE);
    }

    public void clearSearchView() {
        mGoSellSearchBar.clearSearch();
    }

    public void requestFocusSearch() {
        mGoSellSearchBar.requestFocusSearch();
    }

    public void clearFocusSearch() {
        mGoSellSearchBar.clearFocusSearch();
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void showBtnIconSearch(boolean b) {
        if (b) mBtnIconSearch.setVisibility(VISIBLE);
        else mBtnIconSearch.setVisibility(GONE);
    }
    
    public boolean isHaveIconSearch() {
        // Checks only for VISIBLE, so an INVISIBLE icon counts as absent.
        return mBtnIconSearch.getVisibility() == VISIBLE ? true : false;
    }

    public void setBtnCancelVisible(boolean visible) {
        mGoSellSearchBar.setBtnCancelVisible(visible);
    }

    public void setOnSearchBarClickListener(OnClickListener listener){
        // The listener is set on the search bar's inner edit text, so taps on other parts of the
        // search bar do not reach it.
        mGoSellSearchBar.getSearchEditText().setOnClickListener(listener);
    }

    public void setOnSearchBarTouchListener(View.OnTouchListener listener){
        mGoSellSearchBar.getSearchEditText().setOnTouchListener(listener);
    }

    public void applyShopThemeMobileConfigs() {
        GSMobileThemeConfigModel configMobile = GoSellApplication.getInstance().getMobileThemeConfigs();
        // When no theme config is available, the background keeps its value from the layout.
        if (configMobile != null) {
            mRootView.setBackgroundColor(configMobile.getColorPrimaryInt());
        }
        try {
            // The logo is read synchronously from shared preferences under the SHOP_LOGO key; any
            // exception, including a failed read or cast, is logged and the current logo is left
            // as it is.
            AmazonImageModel logoImage = (AmazonImageModel) GoSellCacheHelper.getGoSellCache().getObjectFromSharePreferenceSync("SHOP_LOGO", AmazonImageModel.class);
            updateShopLogo(logoImage);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void updateShopLogo(AmazonImageModel logoImage) {
        // A null logo, or title-only mode, leaves both the logo and the title untouched.
        if (logoImage != null) {
            if (!isShowTitleOnly) {
                shopLogoImage = logoImage;
                mImageShopLogo.setVisibility(View.VISIBLE);
                // Loaded with the application instance, so the request is not tied to this view's
                // activity; dontTransform and dontAnimate show the image without resizing or a
                // fade.
                Glide.with(GoSellApplication.getInstance()).load(logoImage.getFullUrl()).dontTransform().dontAnimate().into(mImageShopLogo);
                mTitle.setVisibility(View.GONE);
            }
        }
    }

    public void setIconForRightButton(@DrawableRes int ic) {
        mIvBtnRight.setImageResource(ic);
    }

    public void showCenterTitle(String title) {
        // Sets title-only mode so that a later updateShopLogo, for example from
        // applyShopThemeMobileConfigs, cannot replace this title with the logo.
        isShowTitleOnly = true;
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(title);
        mTitle.setVisibility(VISIBLE);
        mImageShopLogo.setVisibility(GONE);
        mBtnLeftMenu.setVisibility(GONE);
    }

    public void showTitleAndBackButton(String title) {
        // Reuses the centred-title setup, then left-aligns the title and shows the back group; the
        // profile button stays hidden.
        showCenterTitle(title);
        mTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        enableBackButton();
    }

    public void showRightButton() {
        // Same effect as showLogo: it clears title-only mode and shows the logo instead of the
        // title.
        isShowTitleOnly = false;
        mTitle.setVisibility(View.GONE);
        mImageShopLogo.setVisibility(View.VISIBLE);
    }

    public void showLogo() {
        isShowTitleOnly = false;
        mTitle.setVisibility(View.GONE);
        mImageShopLogo.setVisibility(View.VISIBLE);
    }

    public void setupHeightWithNoStatusBar(){
        // The cast assumes mGroupMain's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGroupMain.getLayoutParams();
        params.setMargins(0,0, 0, 0);
        mGroupMain.setLayoutParams(params);
    }

    public void setupHeightWithStatusBar(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGroupMain.getLayoutParams();
        // Pushes the main group down by 24 dp, converted through AppUtils.dpToPixel, while
        // setupHeightWithNoStatusBar sets that margin back to zero.
        params.setMargins(0,AppUtils.dpToPixel(24, getContext()), 0, 0);
        mGroupMain.setLayoutParams(params);
    }

    public boolean searchViewIsShow() {
        return false;
    }

    public void hideKeyboard() {

    }

    public void setSearchText(String suggestName) {

    }
}
