/*
 * Shows a web page from the "WebviewUrl" intent extra and turns links on the site's own domain
 * into native screens. MyWebViewClient intercepts each navigation and sends URLs under
 * WEBSITE_MAIN_DOMAIN to handleUrl. handleUrl opens item details, a category list or a shop
 * profile by the numeric id in the path, or loads the page in the WebView when the path matches
 * nothing or cannot be parsed. Category links are resolved by getTermModelByID against a TermModel
 * list read from the market cache. Back, from the action bar or the system, closes the screen.
 */
package com.renrato.gosell.ui.general.landing_page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.category_details.MarketCategoryLevel2Activity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class WebViewLandingPageActivity extends BaseActivity {
    @BindView(R.id.activity_landing_page_main)
    WebView mWebView;

    @BindView(R.id.activity_landing_page_action_bar)
    ActionBarBasic mActionBar;

    private boolean isErrorCanBack = false;

    /**
     * Path prefixes are tested in handleUrl in the order product, deal, category, store, after the
     * domain has been removed.
     */
    private final String PATH_DEAL = "/deal/";
    private final String PATH_PRODUCT = "/product/";
    private final String PATH_CATEGORY = "/search?ca=";
    private final String PATH_STORE = "/page";
    private final String WEBSITE_MAIN_DOMAIN = "https://www.landing.example";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_landing_page;
    }

    @Override
    protected void initView() {
        initActionBar();

        // init WebView
        mWebView.setWebViewClient(new MyWebViewClient());
        // JavaScript and DOM storage are on so site pages can run their scripts and keep local
        // storage, while file access from the page is off.
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);

        mWebView.loadUrl(getIntent().getStringExtra("WebviewUrl"));
    }

    private void initActionBar() {
        mActionBar.setTitle(AppUtils.getString(R.string.app_name));
        mActionBar.setBackBtnClicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any load in progress so the page does not keep fetching while the activity
                // closes.
                mWebView.stopLoading();
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity instead of stepping back through the WebView's history.
        finishActivityWithAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself; handleUrl either opens
            // a native screen or loads the URL explicitly.
            if (url.startsWith(WEBSITE_MAIN_DOMAIN)) {
                handleUrl(view, url);
                return true;
            }
            // Other hosts are loaded in this same WebView rather than handed to an external
            // browser.
            view.loadUrl(url);
            return false; // allow other urls can be loaded by a webView
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtils.d("WebViewFragment --> onLoadResource --> loadUrl = " + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            LogUtils.d("WebViewFragment --> onPageCommitVisible --> loadUrl = " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtils.d("WebViewFragment --> onReceivedError --> WebResourceError = " + error.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.d("WebViewFragment --> onReceivedSslError --> url = " + error.getUrl() + " | SslError = " + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtils.d("WebViewFragment --> onReceivedSslError --> SslError = " + errorResponse.toString());
        }
    }

    private void handleUrl(WebView view, String urlString) {

        try {
            String path = urlString.replaceAll(WEBSITE_MAIN_DOMAIN, "");
            Intent intent;
            String id;

            if (path.startsWith(PATH_PRODUCT)) {
                id = path.replaceAll(PATH_PRODUCT, "");
                intent = new Intent(this, ItemDetailsActivity.class);
                // A non-numeric id makes Long.parseLong throw NumberFormatException, which the
                // catch below turns into a plain page load.
                intent.putExtra("Detail_ItemId", Long.parseLong(id));
                intent.putExtra("From", getClass().toString());
                openOtherActivityWithAnimation(intent);

            } else if (path.startsWith(PATH_DEAL)) {
                // Deal links open the same item details screen as products, keyed by the same
                // extra.
                id = path.replaceAll(PATH_DEAL, "");
                intent = new Intent(this, ItemDetailsActivity.class);
                intent.putExtra("Detail_ItemId", Long.parseLong(id));
                intent.putExtra("From", getClass().toString());
                openOtherActivityWithAnimation(intent);

            } else if (path.startsWith(PATH_CATEGORY)) {
                // Splitting "/search?ca=45" on "=" gives "/search?ca" and "45", so parts[1] is the
                // category id. A link with nothing after "=" splits into one part and opens
                // nothing.
                String[] parts = path.split("=");
                if (parts.length > 1) {
                    // get TermModel by ID
                    TermModel termModel = getTermModelByID(Long.parseLong(parts[1]));
                    if (termModel == null) {
                        // An id missing from the cache leaves the WebView where it is, because the
                        // URL was already claimed from the WebView.
                        return;
                    }
                    Intent intent1 = new Intent(this, MarketCategoryLevel2Activity.class);
                    intent1.putExtra("TERM_MODEL_ITEM_SELECTED", termModel);
                    intent1.putExtra("ENUM_MARKET_CATEGORY_TYPE", MainTabHomeFragment.CategoryType.PRODUCT);
                    intent1.putExtra("ENUM_MARKET_TYPE", MainTabHomeFragment.MarketType.PRODUCT);
                    openOtherActivityWithAnimation(intent1);
                }
            } else if (path.startsWith(PATH_STORE)) {
                id = path.replaceAll(PATH_STORE, "");
                intent = new Intent(this, ModulesShopProfileActivity.class);
                intent.putExtra("Detail_ShopId", Long.parseLong(id));
                openOtherActivityWithAnimation(intent);

            } else {
                view.loadUrl(urlString); // allow other urls can be loaded by a webView
            }
        } catch (Exception e) {
            view.loadUrl(urlString); // allow other urls can be loaded by a webView
        }
    }

    /**
     * Looks up a category by id in the cached "MarketCategoryLV2_Product" list. Returns null when
     * nothing is cached, the read fails or no entry matches.
     */
    private TermModel getTermModelByID(final long categoryID) {

        if (GoSellCacheHelper.getMarketCache().isCachedOnSP("MarketCategoryLV2_Product")) {
            // A one-element array lets the anonymous observer hand its result back to this method.
            // The result is read right after subscribe returns, so it is seen only if the Single
            // delivers synchronously; otherwise data[0] is still null and the method returns null.
            final Object[] data = new Object[1];
            GoSellCacheHelper.getMarketCache().getArrayFromSharePreference("MarketCategoryLV2_Product",
                    TermModel.class).subscribe(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object o) {
                    data[0] = o;
                }

                @Override
                public void onError(Throwable e) {
                    data[0] = null;
                }
            });

            List<TermModel> result = (List<TermModel>) data[0];
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    // Ids are compared as longs with ==, and the first match wins.
                    if (result.get(i).getId() == categoryID) {
                        return result.get(i);
                    }
                }
            }
        } else if (GoSellCacheHelper.getMarketCache().isCachedOnSP("MarketCategoryLV2_Product")) {
            final Object[] data = new Object[1];
            GoSellCacheHelper.getMarketCache().getArrayFromSharePreference("MarketCategoryLV2_Product",
                    TermModel.class).subscribe(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object o) {
                    data[0] = o;
                }

                @Override
                public void onError(Throwable e) {
                    data[0] = null;
                }
            });

            List<TermModel> result = (List<TermModel>) data[0];
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getId() == categoryID) {
                        return result.get(i);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume: the window resizes for the keyboard, and the keyboard starts
        // hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
