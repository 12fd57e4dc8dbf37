package com.renrato.gosell.ui.general.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.LogUtils;

/**
 * Shows either a remote URL or an inline HTML string in a WebView, with a themed toolbar.
 */
public class WebViewFragment extends BaseFragment {

    private boolean allowWebViewBack = true;

    /**
     * Returns true when the back press was used for WebView history. When WebView back is disabled
     * or there is no history, it returns false so the caller handles the back press.
     */
    @Override
	public boolean onFragmentBackPress() {
		if ( allowWebViewBack && mWebView.canGoBack() ) {
			mWebView.goBack();
			return true;
		} else {
			return false;
		}
	}

	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    @BindView(R.id.fragment_webview_main)
    WebView mWebView;
    @BindView(R.id.fragment_webview_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_webview_tv_title)
    FontTextView tvTitle;
    private String url;
    private String title;

    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setUrl(url);
        fragment.setTitle(title);
        // Kept as arguments too, for the instance that the system recreates with no setters called.
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * mAllowWebViewBack is set before the commit, so it is in place when the fragment's back
     * handling first runs.
     */
    public static WebViewFragment showFragment(String title, String url, FragmentManager fragmentManager, @IdRes int id, boolean mAllowWebViewBack){
        WebViewFragment fragment = WebViewFragment.newInstance(title, url);
        fragment.allowWebViewBack = mAllowWebViewBack;
        fragmentManager.beginTransaction()
                .replace(id, fragment )
                .commit();
        return fragment;
    }

    /**
     * WebView back navigation stays enabled by default.
     */
    public static WebViewFragment showFragment(String title, String url, FragmentManager fragmentManager, @IdRes int id){
        WebViewFragment fragment = WebViewFragment.newInstance(title, url);
        fragmentManager.beginTransaction()
                .replace(id, fragment )
                .commit();
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View root) {
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
        }
        mToolbar.setBackgroundColor(colorPrimaryConfig);
        mToolbar.setNavigationIcon(R.mipmap.ic_action_back);
        mToolbar.setNavigationOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                selfBackPress();
            }
        });

        tvTitle.setText(title);

        mWebView.getSettings().setSupportZoom(false);
        // JavaScript, DOM storage, file access and scripted window opening are all enabled for the
        // loaded content.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setVerticalScrollBarEnabled(true);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.d("WebViewFragment --> onLoadResource --> loadUrl = " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("WebViewFragment --> onPageStarted --> loadUrl = " + url);
                // Every page start shows the loading dialog. Finish and each error callback hide
                // it.
                showLoadingDialog();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("WebViewFragment --> onPageFinished --> loadUrl = " + url);

                hideLoadingDialog();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                LogUtils.d("WebViewFragment --> onPageCommitVisible --> loadUrl = " + url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.d("WebViewFragment --> onReceivedError --> WebResourceError = " + error.toString() );
                hideLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.d("WebViewFragment --> onReceivedSslError --> url = " + error.getUrl() + " | SslError = " + error.toString());
                hideLoadingDialog();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LogUtils.d("WebViewFragment --> onReceivedSslError --> SslError = " + errorResponse.toString());
                hideLoadingDialog();
            }
        });

        // Anything that does not start with "http" (this includes "https") is treated as raw HTML
        // markup, not a URL. url must not be null here, or startsWith throws; showFragment's callers
        // pass one.
        if ( url.startsWith("http") ) {
        	mWebView.loadUrl(url);
        } else {
			// Loaded as markup, not as a data URL, so '#', '%' and non-ASCII text stay intact.
			mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
		}
        LogUtils.d("WebViewFragment --> loadUrl = " + url);
    }
}
