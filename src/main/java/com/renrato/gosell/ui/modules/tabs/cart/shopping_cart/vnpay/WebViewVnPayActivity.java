/*
 * Hosts a payment page in a WebView and turns its redirects into an activity result. initView
 * loads the URL passed in the "WebviewUrl" extra. MyWebViewClient then checks each navigation:
 * splitQuery parses the query into a map, and isHasResponseCode and isTransactionSuccess read its
 * vnp_ResponseCode. When that code is present, the activity finishes through
 * onConfirmPaymentSuccess or onConfirmPaymentError with a boolean stored under
 * RESULT_PARAM_IS_VN_PAY_SUCCESS.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.vnpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebViewVnPayActivity extends BaseActivity {
    
    /**
     * Both outcomes return RESULT_OK, so callers must read this boolean to tell success from
     * failure.
     */
    public static final String RESULT_PARAM_IS_VN_PAY_SUCCESS = "is_VNPay_Success";

    @BindView(R.id.activity_payment_webview_main)
    WebView mWebView;
    @BindView(R.id.activity_payment_webview_action_bar)
    ActionBarBasic mActionBar;

    /**
     * Set to true when a navigated URL has no vnp_ResponseCode parameter but contains "Error".
     */
    private boolean isErrorCanBack = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment_webview;
    }

    @Override
    protected void initView() {
        initActionBar();
        //Load data into Webview
        mWebView.loadUrl(getIntent().getStringExtra("WebviewUrl"));
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
    }

    private void initActionBar() {
        mActionBar.setBackgroundColor(colorPrimaryConfig);
        mActionBar.setTitle(AppUtils.getString(R.string.title_payment_process));
        mActionBar.setBackBtnClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.stopLoading();
                onBackPressed();
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Called for each navigation. A URL with vnp_ResponseCode ends the activity with a result,
         * and the method returns true only on success. Without that parameter, a URL containing
         * "Error" only sets isErrorCanBack, and any other URL is loaded into the view explicitly.
         * Malformed URLs and decoding errors are logged and fall through to return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                URL imageUrl = new URL(url);
                Map<String, String> queries = splitQuery(imageUrl);
                if (isHasResponseCode(queries)) {
                    // Example: the query vnp_ResponseCode=00&vnp_Amount=100 gives a map holding
                    // "00", so the success branch runs; any other value goes to
                    // onConfirmPaymentError.
                    if (isTransactionSuccess(queries)) {
                        onConfirmPaymentSuccess();
                        return true;
                    } else {
                        onConfirmPaymentError();
                    }
                } else if (url.contains("Error")) {
                    isErrorCanBack = true;
                } else {
                    view.loadUrl(url);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Paired with onPageFinished so the loading dialog covers each page load, including every
         * redirect.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadingDialog();
        }
    }

    public void onConfirmPaymentSuccess() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_PARAM_IS_VN_PAY_SUCCESS, true);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    public void onConfirmPaymentError() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_PARAM_IS_VN_PAY_SUCCESS, false);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        finishActivityWithAnimation();
    }

    /**
     * Returns null, not an empty map, when the URL has no query, which is why both checks below
     * test for null. Pairs are split on '&' and at the first '='. Keys and values are URL-decoded
     * as UTF-8. A pair with no '=' or an empty key (idx <= 0) is dropped, and a repeated key keeps
     * its last value. Example: "a=1&b&=2&a=3" yields {a=3}.
     */
    private Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        if (StringUtils.isEmpty(query)) {
            return null;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx > 0) {
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        }
        return query_pairs;
    }

    private boolean isHasResponseCode(Map<String, String> params) {
        if (params == null) {
            return false;
        }
        return params.containsKey("vnp_ResponseCode");
    }

    private boolean isTransactionSuccess(Map<String, String> params) {
        if (params == null) {
            return false;
        }
        // Relies on isHasResponseCode having returned true first; the match ignores case, and only
        // the value 00 counts as success.
        return params.get("vnp_ResponseCode").equalsIgnoreCase("00");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bind keyboard to layout
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
