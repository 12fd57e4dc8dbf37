/*
 * Draws a three-tab header and starts with the first tab selected. The selected tab shows a
 * colored underline bar and semibold colored text, while the others have no bar and regular text
 * in the unselected color. The highlight color is the theme's primary color when theme configs are
 * loaded, otherwise the colorSecondary resource. A tab click updates the visuals through selectTab
 * and then notifies the listener with index 0, 1 or 2. Calling selectTab directly changes only the
 * visuals and does not notify.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.FontHelper;

public class ServiceDetailTabs extends RelativeLayout {
    /**
     * Highlight color for both the selected bar and the selected text; despite its name, it holds
     * the theme primary color whenever theme configs exist.
     */
    private int colorSecondaryConfig;

    @BindView(R.id.service_detail_content_tabs_bottom_bar_1)
    View bottomBar1;
    @BindView(R.id.service_detail_content_tabs_bottom_bar_2)
    View bottomBar2;
    @BindView(R.id.service_detail_content_tabs_bottom_bar_3)
    View bottomBar3;

    @BindView(R.id.service_detail_content_tabs_text_1)
    FontTextView mText1;
    @BindView(R.id.service_detail_content_tabs_text_2)
    FontTextView mText2;
    @BindView(R.id.service_detail_content_tabs_text_3)
    FontTextView mText3;

    private TabSelected tabSelectedListener;

    /**
     * Receives the zero-based index of the tab the user tapped.
     */
    public interface TabSelected {
        void onTabSelected(int tabNumber);
    }

    public ServiceDetailTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ServiceDetailTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.service_detail_content_tabs, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        // The resource color is read first as a fallback and replaced only when theme configs are
        // available.
        colorSecondaryConfig = getResources().getColor(R.color.colorSecondary);
        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null)
            colorSecondaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();


        setBarSelected(bottomBar1, true);
        setBarSelected(bottomBar2, false);
        setBarSelected(bottomBar3, false);

        setTextSelected(mText1, true);
        setTextSelected(mText2, false);
        setTextSelected(mText3, false);
    }

    /**
     * Indices other than 0, 1 and 2 match no branch and leave the current selection unchanged.
     */
    public void selectTab(int tabTag) {
        if (tabTag == 0) {
            setBarSelected(bottomBar1, true);
            setBarSelected(bottomBar2, false);
            setBarSelected(bottomBar3, false);

            setTextSelected(mText1, true);
            setTextSelected(mText2, false);
            setTextSelected(mText3, false);
        } else if (tabTag == 1) {
            setBarSelected(bottomBar1, false);
            setBarSelected(bottomBar2, true);
            setBarSelected(bottomBar3, false);

            setTextSelected(mText1, false);
            setTextSelected(mText2, true);
            setTextSelected(mText3, false);
        } else if (tabTag == 2) {
            setBarSelected(bottomBar1, false);
            setBarSelected(bottomBar2, false);
            setBarSelected(bottomBar3, true);

            setTextSelected(mText1, false);
            setTextSelected(mText2, false);
            setTextSelected(mText3, true);

        }

    }

    /**
     * Unselected bars become GONE rather than INVISIBLE, so they give up their layout space.
     */
    private void setBarSelected(View view, boolean selected) {
        if (selected) {
            view.setVisibility(VISIBLE);
            view.setBackgroundColor(colorSecondaryConfig);
        } else
            view.setVisibility(GONE);
    }

    /**
     * Typefaces come from FontHelper by the names "semibold" and "regular"; only the selected tab
     * gets the highlight color.
     */
    private void setTextSelected(FontTextView textView, boolean selected) {
        if (selected) {
            textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
            textView.setTextColor(colorSecondaryConfig);
        } else {
            textView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
            textView.setTextColor(getResources().getColor(R.color.home_tab_headline_text_unselected));
        }
    }

    /**
     * Clicks bind to the tv_tab ids, which differ from the text and bar views restyled by
     * selectTab. The visuals change before the listener runs, so it sees the header already
     * updated.
     */
    @OnClick(R.id.service_detail_content_tabs_tv_tab_1)
    public void tab1Clicked(View view) {
        selectTab(0);
        if (tabSelectedListener != null) tabSelectedListener.onTabSelected(0);
    }

    @OnClick(R.id.service_detail_content_tabs_tv_tab_2)
    public void tab2Clicked(View view) {
        selectTab(1);
        if (tabSelectedListener != null) tabSelectedListener.onTabSelected(1);
    }

    @OnClick(R.id.service_detail_content_tabs_tv_tab_3)
    public void tab3Clicked(View view) {
        selectTab(2);
        if (tabSelectedListener != null) tabSelectedListener.onTabSelected(2);
    }

    /**
     * Passing null clears the listener; tab clicks still change the visuals.
     */
    public void setTabSelectedListener(TabSelected tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}
