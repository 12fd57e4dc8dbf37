package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartButton;

/**
 * Toolbar whose background fades in as content scrolls; views are bound from its own children, so
 * it must be inflated from XML before any setter is used.
 */
public class ProfileBackgroundFadingToolbar extends RelativeLayout {

    @BindView(R.id.profile_background_fading_tool_bar_back)
    ImageView btnBack;
    @BindView(R.id.profile_background_fading_tool_bar_menu)
    ImageView btnRight;

    @BindView(R.id.btn_shopping_cart)
    ShoppingCartButton mShoppingCartButton;

    @BindView(R.id.profile_background_fading_tool_bar_root)
    View root;
    @BindView(R.id.profile_background_fading_tool_bar_title)
    FontTextView tvTitle;

    @BindView(R.id.profile_background_fading_tool_bar_cart)
    RelativeLayout mCartView;

    private View.OnClickListener btnBackClickListener, btnRightClickListener;

    private boolean titleIsShow = false;
    /**
     * Starts fully transparent; only the RGB part matters, since alpha comes from curToolBarAlpha
     * when the color is applied.
     */
    private int mToolbarBackgroundColor = Color.argb(0, 255, 176, 0);
    private float curToolBarAlpha = 1.0f;

    private String txtTitle;

    @BindView(R.id.profile_background_fading_tool_bar_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.profile_background_fading_tool_bar_title_switcher)
    TextSwitcher switcherTitle;

    public ProfileBackgroundFadingToolbar(Context context) {
        super(context);
    }

    public ProfileBackgroundFadingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileBackgroundFadingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public void setBtnBackListener(View.OnClickListener listener) {
        btnBackClickListener = listener;
    }

    public void setBtnRightListener(View.OnClickListener listener) {
        btnRightClickListener = listener;
    }

    /**
     * Keeps the current fade level, so changing color mid-scroll does not jump the opacity.
     */
    public void applyToolbarBackgroundColor(int color) {
        this.mToolbarBackgroundColor = color;
        root.setBackgroundColor(generateRealToolBarColor(mToolbarBackgroundColor, curToolBarAlpha));
    }

    /**
     * Expects 0..1; above 1 the stored color is applied as is, including its own alpha, and the
     * title state and curToolBarAlpha are left unchanged.
     */
    public void setBackgroundColorTransparent(float recyclerViewTranslationPercent) {
        if (recyclerViewTranslationPercent > 1) {
            root.setBackgroundColor(mToolbarBackgroundColor);
            return;
        }
        // show the title only once the toolbar is almost opaque
        if (recyclerViewTranslationPercent > 0.85f) {
            switchTitle(true);
        } else {
            switchTitle(false);
        }
        // Remembered so later color changes reuse this opacity.
        curToolBarAlpha = recyclerViewTranslationPercent;
        root.setBackgroundColor(generateRealToolBarColor(mToolbarBackgroundColor, curToolBarAlpha));
    }

    /**
     * Alpha is truncated to an int, e.g. 0.5 gives 127; a value below 0 gives a negative alpha.
     */
    private int generateRealToolBarColor(int fullAlphaColor, float alpha) {
        return Color.argb((int) (alpha * 255), Color.red(fullAlphaColor), Color.green(fullAlphaColor), Color.blue(fullAlphaColor));
    }

    public void switchTitle(boolean isShow) {
        // Skips repeated calls so the fade animation runs only on a real state change.
        if (titleIsShow == isShow) return;

        titleIsShow = isShow;
        if (isShow) {
            // Animations are set only when showing, so hiding reuses whatever was set last.
            switcherTitle.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
            switcherTitle.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            switcherTitle.setText(txtTitle);
        } else {
            switcherTitle.setText("");
        }
    }

    public TextSwitcher getSwitcherTitle() {
        return switcherTitle;
    }

    public void setCartViewVisible(int mode) {
        mCartView.setVisibility(mode);
    }

    /**
     * Only updates the switcher text on the next show; an already visible switched title keeps the
     * old text.
     */
    public void setTitle(String txtTitle) {
        this.txtTitle = txtTitle;
        tvTitle.setText(this.txtTitle);
    }

    /**
     * Throws if no back listener was set before a click.
     */
    @OnClick(R.id.profile_background_fading_tool_bar_back)
    public void btnBackClicked() {
        btnBackClickListener.onClick(btnBack);
    }

    @OnClick(R.id.profile_background_fading_tool_bar_menu)
    public void btnRightClicked() {
        if (btnRightClickListener != null) {
            btnRightClickListener.onClick(btnRight);
        }
    }

    public void setImageRightButton(Drawable drawable) {
        btnRight.setImageDrawable(drawable);
    }

    public void setImageRightVisible() {
        btnRight.setVisibility(VISIBLE);
    }

    public ImageView getBtnRight() {
        return btnRight;
    }

    public void hideShoppingCartButton() {
        mShoppingCartButton.setVisibility(GONE);
    }
}
