/*
 * Shows the user's own membership level above a tabbed pager with one page per membership level,
 * where each page shows that level's HTML description. initView reads the current level and the
 * full level list from the launching intent and fills the header. setupMembershipInformation then
 * builds one title and one fragment per list entry, binds them to the ViewPager through the
 * adapter, and links the TabLayout to it. setupCustomTabLayout gives each tab a custom view with
 * an icon and a title. The tab listener switches the selected and unselected backgrounds on those
 * custom views, and the first tab starts with the selected look.
 */
package com.renrato.gosell.ui.modules.tabs.me.membership_information;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MainFragmentPagerAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.model.MembershipInformation;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.FontHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for membership information
 */
public class MembershipInformationActivity extends BaseActivity {
    @BindView(R.id.action_bar_membership_information)
    ActionBarBasic mActionBar;
    @BindView(R.id.activity_membership_information_iv_membership_icon)
    RoundedImageViewPlus ivMembershipIcon;
    @BindView(R.id.activity_membership_information_tv_membership_level)
    TextView tvMembershipLevel;
    @BindView(R.id.activity_membership_information_tv_membership_description)
    TextView tvMembershipDescription;
    @BindView(R.id.activity_membership_information_vp_membership_information)
    ViewPager vpMembershipInformation;
    @BindView(R.id.activity_membership_information_tl_membership_information)
    TabLayout tlMembershipInformation;

    //fragment pager adapter
    private MainFragmentPagerAdapter adapter;
    /**
     * fragmentList and pageTitles are filled together, so index i in each belongs to the same
     * membership entry.
     */
    private List<Fragment> fragmentList;
    private List<String> pageTitles;
    /**
     * The user's own level, or null when the intent carries no "MembershipLevel" extra.
     */
    private MembershipInformation membershipLevel;
    /**
     * All levels passed in under "MembershipList"; when null or empty, no pager or tabs are set
     * up.
     */
    private ArrayList<MembershipInformation> membershipInformationList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_membership_information;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        initActionBar();

        // An absent extra gives null here; the checks below and in setupMembershipInformation
        // handle that.
        membershipInformationList = getIntent().getParcelableArrayListExtra("MembershipList");
        membershipLevel = getIntent().getParcelableExtra("MembershipLevel");
        // A level with a null or empty name is treated as having no level: the icon is hidden and
        // the "not meet conditions" text is shown. The description text is the same in both
        // branches.
        if (membershipLevel != null && !StringUtils.isEmpty(membershipLevel.getName())) {
            ivMembershipIcon.setVisibility(View.VISIBLE);
            ivMembershipIcon.loadImage(membershipLevel.getFullUrl());

            tvMembershipLevel.setText(getResources().getString(R.string.membership_information_user_level, membershipLevel.getName()));
            tvMembershipDescription.setText(getResources().getString(R.string.membershio_information_suggession_message));
        } else {

            ivMembershipIcon.setVisibility(View.GONE);
            tvMembershipLevel.setText(getResources().getString(R.string.membership_information_not_meet_conditions));
            tvMembershipDescription.setText(getResources().getString(R.string.membershio_information_suggession_message));
        }

        // Runs after the intent extras are read, because it depends on membershipInformationList.
        setupMembershipInformation();


    }

    @SuppressLint("WrongConstant")
    private void setupMembershipInformation() {

        // Returning early leaves the ViewPager without an adapter and the TabLayout without tabs
        // or custom views.
        if (membershipInformationList == null || membershipInformationList.size() == 0) return;

        pageTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();


        // For example, 4 levels give scrollable tabs, while 1 to 3 levels give fixed tabs that
        // fill the width.
        if (membershipInformationList.size() > 3) {
            tlMembershipInformation.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlMembershipInformation.setTabMode(TabLayout.MODE_FIXED);
            tlMembershipInformation.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // Tab i shows entry i's name and page i shows entry i's description, because both come
        // from the same index.
        for (int i = 0; i < membershipInformationList.size(); i++) {
            pageTitles.add(membershipInformationList.get(i).getName());

            MembershipInformationFragment fragment = new MembershipInformationFragment();
            // The description is stored before the fragment is attached and is rendered later in
            // the fragment's initView.
            fragment.setMembershipInformation(membershipInformationList.get(i).getDescription());
            fragmentList.add(fragment);
        }

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setPageTitles(pageTitles);

        vpMembershipInformation.setAdapter(adapter);
        // The offscreen limit equals the page count, so once created, every page stays alive; with
        // 5 levels, all 5 WebViews stay loaded.
        vpMembershipInformation.setOffscreenPageLimit(adapter.getCount());
        vpMembershipInformation.setPageMargin(AppUtils.dpToPixel(11, this));

        // This creates one tab per adapter page and titles it with getPageTitle;
        // setupCustomTabLayout later replaces the default look of those tabs.
        tlMembershipInformation.setupWithViewPager(vpMembershipInformation);
        tlMembershipInformation.setSelectedTabIndicatorColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        tlMembershipInformation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpMembershipInformation.setCurrentItem(tab.getPosition());

                // Only tabs that were given a custom view in setupCustomTabLayout change
                // background here.
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.setBackground(getResources().getDrawable(R.drawable.background_membership_tab_selected));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.setBackground(getResources().getDrawable(R.drawable.background_membership_tab_unselected));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Runs after setupWithViewPager, because it reads the tab count and the adapter titles
        // that the link produces.
        setupCustomTabLayout();
    }

    /**
     * For each tab, builds a RelativeLayout holding a centred vertical column with an 18dp icon
     * above a single-line title, then sets it as the tab's custom view.
     */
    private void setupCustomTabLayout() {
        for (int i = 0; i < tlMembershipInformation.getTabCount(); i++) {

            //root
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // Only a 2dp bottom margin is set; the other sides are 0.
            relativeLayoutParams.setMargins(
                    (int) AppUtils.dpToPixel(0, this),
                    (int) AppUtils.dpToPixel(0, this), (int) AppUtils.dpToPixel(0, this), (int) AppUtils.dpToPixel(2, this));
            // With more than 3 tabs, each is 2/5 of the screen width: on a 1080px screen that is
            // 1080*2/5 = 432px, so about two and a half tabs fit on screen. The multiplication
            // comes first, so the integer division loses little. A single tab takes the full
            // width, and 2 or 3 tabs keep MATCH_PARENT.
            if (tlMembershipInformation.getTabCount() > 3)
                relativeLayoutParams.width = (AppUtils.getScreenWidth(this) * 2 / 5);
            else if (tlMembershipInformation.getTabCount() == 1) {
                relativeLayoutParams.width = AppUtils.getScreenWidth(this);
            }
            relativeLayout.setLayoutParams(relativeLayoutParams);
            relativeLayout.setPadding((int) AppUtils.dpToPixel(10, this), (int) AppUtils.dpToPixel(4, this), (int) AppUtils.dpToPixel(10, this), (int) AppUtils.dpToPixel(4, this));

            //layout (hold subview)
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(params);
            linearLayout.setGravity(Gravity.CENTER);

            //text (general controlling)
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            //selected & unselected tab design
            if (i == 0) {
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.background_membership_tab_selected));
                textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                textView.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.background_membership_tab_unselected));
                textView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
                textView.setTextColor(getResources().getColor(R.color.colorBlack));
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setAllCaps(false);
            // The title comes from the adapter; if there is no adapter, the text stays empty.
            if (vpMembershipInformation.getAdapter() != null) {
                textView.setText(vpMembershipInformation.getAdapter().getPageTitle(i));
            }
            textView.setGravity(Gravity.CENTER);

            RoundedImageViewPlus imageView = new RoundedImageViewPlus(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) AppUtils.dpToPixel(18, this), (int) AppUtils.dpToPixel(18, this)));
            // The size check keeps index i within the list. An entry with no image URL hides the
            // icon, so its title sits centred on its own.
            if (membershipInformationList != null && membershipInformationList.size() > i) {

                //hide the icon when there is no image url
                if (!StringUtils.isEmpty(membershipInformationList.get(i).getFullUrl())) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.loadImage(membershipInformationList.get(i).getFullUrl());
                } else {
                    imageView.setVisibility(View.GONE);
                }

            }

            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            relativeLayout.addView(linearLayout);

            //for setup custom layout
            if (tlMembershipInformation.getTabAt(i) != null) {
                // Setting the custom view here is what gives the listener's background switch a
                // view to act on.
                tlMembershipInformation.getTabAt(i).setCustomView(relativeLayout);
            }
        }
        // Fill gravity is applied again after the custom views are set, and this holds in both
        // fixed and scrollable mode.
        tlMembershipInformation.setTabGravity(TabLayout.GRAVITY_FILL);

    }

    /**
     * The action bar uses the theme's primary colour, the same colour as the tab indicator, and
     * its back button calls onBackPressed.
     */
    private void initActionBar() {
        mActionBar.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        mActionBar.setTitle(AppUtils.getString(R.string.fragment_tab_me_lable_membership_information));
        mActionBar.setBackBtnClicked(view -> onBackPressed());
    }
}
