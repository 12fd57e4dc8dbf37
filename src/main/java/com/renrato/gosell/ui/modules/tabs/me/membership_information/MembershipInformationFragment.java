/*
 * Shows one membership description as HTML in a WebView. The activity passes the text through
 * setMembershipInformation before the view is built. initView wraps the text in a page with a
 * device-width viewport and size limits for images and iframes, then loads it.
 */
package com.renrato.gosell.ui.modules.tabs.me.membership_information;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;

public class MembershipInformationFragment extends BaseFragment {
  @BindView(R.id.fragment_membership_information_web_view)
  WebView webView;

  private String membershipInformation = "";

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_membership_information;
  }



  @Override
  protected void initView(View rootView) {

    // The style limits images and iframes to the page width, and the viewport fixes the page to
    // the device width.
    String data = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1\"><style>img {width:auto;height:auto;max-width:100%;max-height:90%;}iframe {width:auto;height:auto;max-width:100%;max-height:90%;}</style></head><body>" + membershipInformation + "</body></html>";
    // The HTML is loaded with a null base URL and decoded as UTF-8.
    webView.loadDataWithBaseURL(null,data, "text/html", "UTF-8", null);
  }

  /**
   * The value is read only in initView, so it has to be set before the view is created.
   */
  public void setMembershipInformation(String membershipInformation) {
    this.membershipInformation = membershipInformation;
  }

  @Override
  public boolean onFragmentBackPress() {
    return false;
  }
}
