/*
 * Shows an HTML description in a WebView inside a container that can be collapsed to 200 dp or
 * expanded to full content height, with a themed "view more"/"view less" toggle. bindView wraps
 * the text in a page that fits images and iframes to the screen width and loads it. Two seconds
 * later it registers a layout listener that reads the WebView's height. If that height is under
 * 200 dp, the toggle and shadow are hidden and the container wraps its content. Otherwise each tap
 * flips the viewMore flag and swaps between the collapsed and expanded layouts.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ProductDetailImagePagerAdapter;
import com.renrato.gosell.utils.AppUtils;

public class ServiceDetailDescription extends RelativeLayout {
    @BindView(R.id.service_detail_content_description_webview)
    WebView mWebView;
    @BindView(R.id.service_detail_content_description_ll_view_more_container)
    LinearLayout llViewMoreContainer;
    @BindView(R.id.service_detail_content_description_tv_des_view_more)
    TextView tvViewMore;
    @BindView(R.id.service_detail_content_description_iv_ic_des_view_more)
    ImageView ivIconViewMore;
    @BindView(R.id.service_detail_content_description_ll_webview_container)
    LinearLayout llWebViewContainer;
    @BindView(R.id.service_detail_content_description_v_wv_view_more_shadow)
    View vWVViewMoreShadow;

    private ProductDetailImagePagerAdapter adapter;
    /**
     * Measured WebView height in pixels, set by the first layout pass that reports a nonzero
     * height; it stays 0 until then.
     */
    private float webViewHeight = 0;
    /**
     * True while the container is in the collapsed "view more" state; onViewMoreClick inverts it
     * before switching layouts.
     */
    private boolean viewMore = true;

    public ServiceDetailDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ServiceDetailDescription(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflating with attachToRoot false returns the layout root itself, which is what ButterKnife
     * binds against and what is then added to this view.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.service_detail_content_description, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        // The theme configs are read without a null check, so they must be loaded before this view
        // is inflated; SRC_ATOP keeps the arrow's shape while replacing its color with the primary
        // color.
        tvViewMore.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        ivIconViewMore.setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
    }

    public void bindView( String description) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);

        // The description is concatenated raw into the body, so it renders as markup rather than
        // plain text, and a null description shows as the word "null". The viewport meta fits the
        // page to the device width, and the style caps images and iframes at 100% width and 90%
        // height.
        String summary = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1\"><style>img {width:auto;height:auto;max-width:100%;max-height:90%;}iframe {width:auto;height:auto;max-width:100%;max-height:90%;}</style></head><body>" + description + "</body></html>";
        // With a null base URL the page loads with no origin, so relative image or link paths in
        // the description resolve against nothing.
        mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);

        // Give the content time to render before measuring its height
        new Handler().postDelayed(this::checkWebViewHeight, 2000);
    }

    /**
     * A tap in the collapsed state expands to full height, and the next tap collapses back to 200
     * dp; displayViewMore also sets the flag, so both paths leave it consistent.
     */
    @OnClick(R.id.service_detail_content_description_ll_view_more_container)
    public void onViewMoreClick() {
        if (viewMore) {
            viewMore = false;
            displayViewLess();
        } else {
            viewMore = true;
            displayViewMore();
        }

    }

    /**
     * The listener fires on each layout pass until it sees a nonzero height, then removes itself
     * so the measurement happens once. For example, if 200 dp converts to 400 px, a WebView
     * measured at 350 px hides the toggle, while one measured at 900 px keeps it.
     */
    private void checkWebViewHeight() {
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // A zero height means the WebView has not been laid out with content yet, so the
                // listener stays registered for the next pass.
                if (mWebView.getHeight() > 0) {
                    webViewHeight = mWebView.getHeight();
                    mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Short content needs no "view more" toggle
                    if (webViewHeight < AppUtils.dpToPixel(200, getContext())) {
                        llViewMoreContainer.setVisibility(GONE);
                        vWVViewMoreShadow.setVisibility(GONE);
                        // LayoutParams here is RelativeLayout.LayoutParams, so the container's
                        // parent must be a RelativeLayout or this cast throws ClassCastException.
                        LayoutParams layoutParams = (LayoutParams) llWebViewContainer.getLayoutParams();
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                        llWebViewContainer.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }


    /**
     * Collapsed state: the container is clamped to 200 dp, the shadow is shown, and the label and
     * down arrow read "view more".
     */
    private void displayViewMore() {
        viewMore = true;
        tvViewMore.setText(R.string.text_view_more);
        ivIconViewMore.setImageResource(R.mipmap.ic_down_arrow);
        ivIconViewMore.setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        LayoutParams layoutParams = (LayoutParams) llWebViewContainer.getLayoutParams();
        layoutParams.height = AppUtils.dpToPixel(200, getContext());
        llWebViewContainer.setLayoutParams(layoutParams);
        vWVViewMoreShadow.setVisibility(VISIBLE);
        llViewMoreContainer.setVisibility(VISIBLE);
    }

    /**
     * Expanded state: the container wraps the whole WebView, the shadow is hidden, and the label
     * and up arrow switch to "view less".
     */
    private void displayViewLess() {
        LayoutParams layoutParams = (LayoutParams) llWebViewContainer.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        llWebViewContainer.setLayoutParams(layoutParams);
        tvViewMore.setText(R.string.text_view_less);
        ivIconViewMore.setImageResource(R.mipmap.ic_up_arrow);
        ivIconViewMore.setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        vWVViewMoreShadow.setVisibility(GONE);
        llViewMoreContainer.setVisibility(VISIBLE);
    }
}
