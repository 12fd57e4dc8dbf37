/*
 * Hosts the messenger tab. On view creation it reads the cached user, sets up the shared action
 * bar, and then either embeds the room list as a child fragment or shows the not-logged-in panel.
 * The panel and the container are always toggled as a pair, so only one of them is visible at a
 * time. initView registers the fragment on the default EventBus: login and profile events install
 * the room list if none is present, and a logout event hides the container and pops the child back
 * stack. mCurrentFragment records whether a child is installed and is cleared on logout, so a
 * later login can install a fresh one.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.messenger.chat.message.roomlist.RoomListFragment;
import com.renrato.gosell.ui.modules.messenger.chat.search.SearchConversationActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.ProfileEvent;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    // BIND UI
    @BindView(R.id.fragment_message_searchBoxView) HomeActionBar mActionBarHome;
    @BindView(R.id.social_fragment_message_container) FrameLayout flContainer;
    @BindView(R.id.social_fragment_message_not_login) LinearLayout mLayoutNotLogin;

    // VARIABLES
    private GoSellUser goSellUser;
    /**
     * Non-null only after switchFragment has installed a child; the login and profile handlers
     * test it so they never stack a second room list.
     */
    private BaseFragment mCurrentFragment = null;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already added by the host or by an earlier inflation, so the
        // chat menu is not appended to them.
        menu.clear();
        inflater.inflate(R.menu.chat_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initView(View rootView) {
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its views exist.
        EventBus.getDefault().register(this);
        goSellUser = AppUtils.getGoSellUserCache();
        setupActionBar();
        // This dereference assumes the cache returned a user object rather than null.
        if (goSellUser.isLogged()) {
            // The cast requires the host to be a MainActivity; passing false pushes a back stack
            // entry with no name.
            switchFragment(RoomListFragment.newInstance((MainActivity) getActivity()), null, false);
        } else {
            mLayoutNotLogin.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);
        }
    }

    private void setupActionBar() {
        // Get activity
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            // Set visible button
            mActionBarHome.showBtnIconSearch(true);
            mActionBarHome.setTitle(R.string.general_tab_message);
            mActionBarHome.setActivity((BaseActivity) getActivity());
            // The button is wired whether or not the user is logged in, so the handler re-checks
            // login and ignores clicks while logged out.
            mActionBarHome.setOnSearchButtonClick(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    // Open search box
                    if (goSellUser != null && goSellUser.isLogged()) {
                        Intent intent = new Intent(mActivity, SearchConversationActivity.class);
                        intent.putExtra("SearchFull", true);
                        mActivity.openOtherActivityWithAnimation(intent);
                    }
                }
            });
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.social_fragment_message;
    }

    @Override
    public void handleNotification() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Replaces whatever child sits in the container and shows the container. It pushes a back
     * stack entry named after the fragment's class when isAddTag is true and an unnamed one
     * otherwise. A null bundle is set as the arguments as-is.
     */
    private void switchFragment(BaseFragment fragment, Bundle bundle, boolean isAddTag) {
        if (fragment != null) {
            mLayoutNotLogin.setVisibility(View.GONE);
            flContainer.setVisibility(View.VISIBLE);
            mCurrentFragment = fragment;
            LogUtils.d("TAG_COMMIT_FRAGMENT | switchFragment --> " + fragment.getClass().getName());
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.social_fragment_message_container, fragment);
            if (isAddTag) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            } else {
                fragmentTransaction.addToBackStack(null);
            }

            // Commit
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // A null fragment only logs, leaving visibility and mCurrentFragment as they were.
            LogUtils.d("TAG_COMMIT_FRAGMENT | switchFragment --> NULL");
        }
    }

    // GET EVENTS FROM GoSell APP CHAT
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Re-reading the cache lets the search button's login check see the new state.
        goSellUser = AppUtils.getGoSellUserCache();
        if (mCurrentFragment == null) {
            switchFragment(RoomListFragment.newInstance((MainActivity) getActivity()), null, false);
        }

        // Applied even when a child already exists, since a logout may have left the panel
        // showing.
        mLayoutNotLogin.setVisibility(View.GONE);
        flContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileReceived(ProfileEvent profileEvent) {
        goSellUser = AppUtils.getGoSellUserCache();
        if (mCurrentFragment == null) {
            switchFragment(RoomListFragment.newInstance((MainActivity) getActivity()), null, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventReceived(LogoutEvent event) {
        try {
            mLayoutNotLogin.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);
            // Clearing this lets the next login or profile event install a new room list.
            mCurrentFragment = null;
            // Each switch pushes exactly one entry, so a single pop removes the child pushed by
            // the latest switch; the pop runs asynchronously.
            getChildFragmentManager().popBackStack();
        } catch (Exception e) {
            // Failures here are only logged, so the visibility changes above may be partly
            // applied.
            LogUtils.e(e.getMessage());
        }
    }

}
