/*
 * Shows the store's description as an HTML page in a WebView, under an action bar tinted with the
 * theme's primary color and a back button. AboutShopActivity_ViewBinding fills the two view fields
 * from the layout, and initView reads store info from the application singleton.
 */
package com.renrato.gosell.ui.modules.tabs.me.about_shop;

import android.webkit.WebView;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.AppUtils;

public class AboutShopActivity extends BaseActivity {

    @BindView(R.id.activity_about_shop_web_view)
    WebView webView;
    @BindView(R.id.activity_about_shop_action_bar)
    ActionBarBasic mActionBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_shop;
    }

    @Override
    protected void initView() {
        initActionBar();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // With no store info nothing is loaded, so the web view stays blank.
        if (GoSellApplication.getInstance().getStoreInfo() != null) {
            // The viewport meta fits the page to the device width, and the style caps images and
            // iframes at full width and 90% of the viewport height so that wide media does not
            // force sideways scrolling.
            String webContent = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1\"><style>img {width:auto;height:auto;max-width:100%;max-height:90vh;}iframe {width:auto;height:auto;max-width:100%;max-height:90vh;}</style></head><body>" + GoSellApplication.getInstance().getStoreInfo().getDescription() + "</body></html>";
            // A null base URL and history URL mean that only the inline HTML, decoded as UTF-8, is
            // shown.
            webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        }
    }

    private void initActionBar() {
        mActionBar.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        // The title is set only when store info exists, even though the text itself does not come
        // from it.
        if (GoSellApplication.getInstance().getStoreInfo() != null) {
            mActionBar.setTitle(AppUtils.getString(R.string.market_txt_about));
        }
        mActionBar.setBackBtnClicked(v->onBackPressed());
    }
}
