/*
 * Hosts a single CategoryLevel2Fragment in the screen's container and configures it from three
 * intent extras: the selected term model, the category type and the market type. The action bar
 * becomes the fragment's search box. The screen closes when an event bus SwitchFragmentEvent with
 * an empty target name reaches the main-thread subscriber. Events naming any other target are
 * ignored here.
 */
package com.renrato.gosell.ui.general.category_details;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory.CategoryLevel2Fragment;
import com.renrato.gosell.ui.widget.HomeActionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the items of one category (extra TERM_MODEL_ITEM_SELECTED) with its sub-categories, on a
 * screen of its own.
 */
public class MarketCategoryLevel2Activity extends BaseActivity {

    @BindView(R.id.activity_market_category_lv2_action_bar)
    HomeActionBar mActionBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_category_lv2;
    }

    @Override
    protected void initView() {
        mActionBar.setActivity(this);
        mActionBar.enableBackButton();
        // Every setter runs before the transaction is committed, so the fragment holds all four
        // values by the time it is attached.
        CategoryLevel2Fragment fragment = CategoryLevel2Fragment.newInstance(this);
        // An absent extra reaches the fragment as null, and the casts do not check the extra's
        // type beyond the cast itself.
        fragment.setIdCategoryLoadProduct((TermModel) getIntent().getParcelableExtra("TERM_MODEL_ITEM_SELECTED"));
        fragment.setSearchBoxWidget(mActionBar);
        fragment.setCategoryType((MainTabHomeFragment.CategoryType) getIntent().getSerializableExtra("ENUM_MARKET_CATEGORY_TYPE"));
        fragment.setMarketType((MainTabHomeFragment.MarketType) getIntent().getSerializableExtra("ENUM_MARKET_TYPE"));
        // replace swaps out whatever the container already holds, so the container never keeps
        // more than this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_market_category_lv2_container, fragment).commit();
    }

    /**
     * The fragment's back button posts an event with an empty target name: leave the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragmentEvent(SwitchFragmentEvent event) {
        if ("".equals(event.getTargetName())) {
            finishActivityWithAnimation();
        }
    }
}
