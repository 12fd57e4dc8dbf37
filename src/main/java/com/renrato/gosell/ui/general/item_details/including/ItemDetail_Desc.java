/*
 * A compound view that shows a product's HTML description in a WebView. initView inflates the
 * layout, binds the WebView and turns on JavaScript, a vertical scrollbar and a client that only
 * logs load events. bindView wraps the description in a fixed page shell and loads it as UTF-8
 * HTML. Because the client returns false for URL overrides, links that are followed open inside
 * the same WebView.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ProductDetailImagePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.LogUtils;

public class ItemDetail_Desc extends RelativeLayout {

    @BindView(R.id.product_detail_content_include_desc_webview)
    WebView mWebView;

    private ProductDetailImagePagerAdapter adapter;

    public ItemDetail_Desc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemDetail_Desc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_content_include_desc, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        // The client and settings are applied before any bindView call, so they are already in
        // effect for the first page that loads.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
    }

    public void bindView(GSProductModel product) {

        // A null product leaves whatever page was loaded before on screen.
        if (product != null) {
            // The viewport meta fits the page to the device width with zoom fixed at 1. The style
            // limits images and iframes to the full width and 90% of the height while keeping
            // their aspect ratio, so wide description media does not scroll sideways.
            String htmlHeader = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1\"><style>img {width:auto;height:auto;max-width:100%;max-height:90%;}iframe {width:auto;height:auto;max-width:100%;max-height:90%;}</style></head><body>";
            String htmlFooter = "</body></html>";

            // The description is inserted as raw markup between the body tags; a null description
            // is turned into the literal text "null" by string concatenation.
            String htmlContent = htmlHeader + product.getDescription() + htmlFooter;
            // The base URL and history URL are null, and the content is passed as text/html with
            // UTF-8 encoding.
            mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        }
    }

    /**
     * A WebView client whose callbacks only pass through to the defaults or write debug logs, and
     * none of them changes any view state.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String loadUrl, Bitmap favicon) {
            super.onPageStarted(view, loadUrl, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String loadUrl) {
            super.onPageFinished(view, loadUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs for each resource the page requests, such as every embedded image, so the log
            // can be verbose for rich descriptions.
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
            LogUtils.d("WebViewFragment --> onReceivedSslError --> url = " + error.getUrl() + " | " + "SslError = " + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtils.d("WebViewFragment --> onReceivedSslError --> SslError = " + errorResponse.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String loadUrl) {
            // Returning false lets the WebView load the URL itself instead of passing it to
            // another app.
            return false;
        }
    }
}
