package com.renrato.gosell.ui.modules.messenger.chat.location;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;

/**
 * First-launch host of LocationFragment, which then shows its language, country and city picker
 * without a toolbar.
 */
public class LocationActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        LocationFragment.showFragment(getSupportFragmentManager(), R.id.activity_location_fl_container);
    }
}
