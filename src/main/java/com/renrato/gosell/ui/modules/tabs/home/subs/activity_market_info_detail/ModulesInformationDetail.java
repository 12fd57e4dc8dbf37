package com.renrato.gosell.ui.modules.tabs.home.subs.activity_market_info_detail;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.LogUtils;

public class ModulesInformationDetail extends BaseActivity implements ModulesBaseMVPView {

    @BindView(R.id.fragment_market_information_detail_swipedown)
    SwipeRefreshLayout mProgess;
    @BindView(R.id.activity_market_information_detail_text_content)
    FontTextView mTxtContent;
    @BindView(R.id.activity_market_information_detail_title)
    FontTextView mTxtTitle;
    @BindView(R.id.fragment_market_information_detail_web_view)
    WebView mWebView;

    private ModulesInfoDetailPresenterImp mPresenterImp;

    private long userId;
    private String infoType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_infomation_detail;
    }

    @Override
    protected void initView() {
        // Expects extras "Detail_Id", "Detail_Title" and "Detail_Type"; with no extras bundle is
        // null and this throws.
        Bundle bundle  = getIntent().getExtras();
        userId = bundle.getLong("Detail_Id");
        mTxtTitle.setText(bundle.getString("Detail_Title"));
        infoType = bundle.getString("Detail_Type");

        // The interactor is built from infoType, so the type cannot change after this without
        // recreating the presenter.
        mPresenterImp = new ModulesInfoDetailPresenterImp(new ModulesInfoDetailInteractorImp(infoType, userId));
        mPresenterImp.attachView(this);
        // Swipe-to-refresh is disabled; the layout is used only to show the spinner.
        mProgess.setEnabled(false);
        // Only venue and fine-print content is HTML, so only those types need the WebView
        // configured; this must match the check in onLoadMainContentResponse.
        if (infoType.equals("APPLICABLE_VENUE") || infoType.equals("FINE_PRINT")){
            initWebView();
        }
    }

    @Override
    public int getLayoutNoInternetConnection() {
        return R.id.fragment_market_information_detail_no_internet;
    }

    @Override
    public void loadMainData() {
        super.loadMainData();
        mPresenterImp.loadMainData();
    }

    @OnClick(R.id.activity_market_information_detail_btn_back)
    public void btnBackClicked() {
        finishActivityWithAnimation();
    }

    @Override
    protected void onDestroy() {
        // Detach before super.onDestroy so late responses are not delivered to a destroyed view.
        mPresenterImp.detachView();
        super.onDestroy();
    }

    // interface


    @Override
    public void onLoadMainContentError() {

    }

    @Override
    public void onLoadMainContentResponse(Object content) {
        // HTML types go to the WebView; every other type is shown as plain text inside the swipe
        // layout, which is hidden for HTML.
        if (infoType.equals("APPLICABLE_VENUE") || infoType.equals("FINE_PRINT")) {
            mWebView.setVisibility(View.VISIBLE);
            mProgess.setVisibility(View.GONE);
            // Loaded as markup, not as a data URL, so '#', '%' and non-ASCII text stay intact.
            mWebView.loadDataWithBaseURL(null, (String) content, "text/html", "UTF-8", null);
        }else {
            mWebView.setVisibility(View.GONE);
            mProgess.setVisibility(View.VISIBLE);
            mTxtContent.setText((String) content);
        }
    }

    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideDisconnection() {

    }

    @Override
    public void onShowLoadingProgress() {
        mProgess.setRefreshing(true);
    }

    @Override
    public void onHideLoadingProgress() {
        mProgess.setRefreshing(false);
    }

    private void initWebView(){
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);

        // These callbacks only log; errors, including SSL errors, are not handled or surfaced to
        // the user.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.d("WebViewFragment --> onLoadResource --> loadUrl = " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("WebViewFragment --> onPageStarted --> loadUrl = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("WebViewFragment --> onPageFinished --> loadUrl = " + url);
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
        });
    }
}
