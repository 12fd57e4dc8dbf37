package com.renrato.gosell.ui.modules.profile;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

/**
 * Shows the chat partner passed as "BEECOW_USER": avatar and name.
 */
public class ViewGoSellProfileActivity extends BaseActivity {

    @BindView(R.id.social_layout_toolbar_text)
    FontTextView tvTitle;
    @BindView(R.id.activity_view_gosell_profile_iv_avatar)
    RoundedImageViewPlus ivAvatar;
    @BindView(R.id.activity_view_gosell_profile_tv_name)
    TextView tvName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_gosell_profile;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.social_screen_title_profile);
        GoSellUser user = getIntent().getParcelableExtra("BEECOW_USER");
        if (user != null) {
            ivAvatar.loadImage(user.getAvatar());
            tvName.setText(user.getDisplayName());
        }
    }

    @OnClick(R.id.social_layout_toolbar_icon_left)
    public void onBackClicked() {
        finishActivityWithAnimation();
    }
}
