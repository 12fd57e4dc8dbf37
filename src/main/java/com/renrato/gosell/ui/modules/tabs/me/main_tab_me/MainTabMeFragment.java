/*
 * Builds the Me tab from the cached user and keeps it current. initView registers the fragment on
 * the default EventBus and draws the login state. Login, logout and profile events redraw it on
 * the main thread until onDestroy unregisters. Each row's click either hands off to a MainActivity
 * request method or starts an activity through MainActivity's animated opener, so the fragment
 * must sit in a MainActivity. The membership row combines two requests and opens the membership
 * screen with both results, or shows a no-connection toast if either fails.
 */
package com.renrato.gosell.ui.modules.tabs.me.main_tab_me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.ServiceBookingHistoryListActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.MembershipInformation;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.ProfileEvent;
import com.renrato.gosell.ui.modules.tabs.me.membership_information.MembershipInformationActivity;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The Me tab: the user's name and avatar, or login and create-account buttons for a guest, and the
 * rows to orders, bookings, membership, the shop, support, language, location and, when logged
 * in, the profile editor.
 */
public class MainTabMeFragment extends BaseFragment {

    @BindView(R.id.fragment_main_tab_me_iv_avatar)
    RoundedImageViewPlus ivAvatar;
    @BindView(R.id.fragment_main_tab_me_tv_name)
    TextView tvName;
    /**
     * Visible only to a guest; showLoginState toggles it against the name and the edit-profile
     * row.
     */
    @BindView(R.id.fragment_main_tab_me_ll_guest)
    View llGuest;
    /**
     * Both a visibility target in showLoginState and the click target of onEditProfileClicked.
     */
    @BindView(R.id.fragment_main_tab_me_rl_edit_profile)
    View rlEditProfile;

    public static MainTabMeFragment newInstance() {
        return new MainTabMeFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_tab_me;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check keeps a repeated initView, for example when the view is rebuilt
        // while the fragment lives on, from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoginState();
    }

    @Override
    public void onDestroy() {
        // Registration lasts until onDestroy, so events can arrive while no view is bound;
        // showLoginState returns early on a null tvName for that case.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Redraws entirely from the cached user on each call, so initView and all three event handlers
     * share it; a null cached user counts as a guest.
     */
    private void showLoginState() {
        // tvName is null before binding and after unbind, when there is nothing to draw.
        if (tvName == null) {
            return;
        }
        GoSellUser user = AppUtils.getGoSellUserCache();
        // Example: the cache holds a user whose isLogged() is false, so isLogged is false: guest
        // panel visible, name and edit row gone, placeholder avatar.
        boolean isLogged = user != null && user.isLogged();
        llGuest.setVisibility(isLogged ? View.GONE : View.VISIBLE);
        tvName.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        rlEditProfile.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        if (isLogged) {
            tvName.setText(user.getDisplayName());
            ivAvatar.loadImage(user.getAvatar());
        } else {
            // The placeholder replaces any avatar left from a logged-in session, so a logout
            // clears it.
            ivAvatar.setImageResource(R.drawable.place_holder_default_image);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so these handlers can touch views whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        showLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        showLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileEvent(ProfileEvent event) {
        showLoginState();
    }

    /**
     * Precondition for every click handler below: the host activity is a MainActivity, otherwise
     * this cast throws ClassCastException.
     */
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @OnClick(R.id.fragment_main_tab_me_tv_login)
    public void onLoginClicked() {
        getMainActivity().handleRequestLoginBeecowAccount();
    }

    @OnClick(R.id.fragment_main_tab_me_tv_create_account)
    public void onCreateAccountClicked() {
        getMainActivity().handleRequestCreateNewBeecowAccount();
    }

    @OnClick(R.id.fragment_main_tab_me_rl_edit_profile)
    public void onEditProfileClicked() {
        getMainActivity().handleRequestEditBeecowProfile();
    }

    @OnClick(R.id.fragment_main_tab_me_rl_order_history)
    public void onOrderHistoryClicked() {
        getMainActivity().handleRequestOpenProductsOrdered();
    }

    @OnClick(R.id.fragment_main_tab_me_rl_booking_history)
    public void onBookingHistoryClicked() {
        // Unlike most rows, this one builds its own Intent but still opens it through
        // MainActivity's animated opener.
        getMainActivity().openOtherActivityWithAnimation(new Intent(getActivity(), ServiceBookingHistoryListActivity.class));
    }

    @OnClick(R.id.fragment_main_tab_me_rl_about_shop)
    public void onAboutShopClicked() {
        getMainActivity().handleRequestOpenAboutGoSell();
    }

    @OnClick(R.id.fragment_main_tab_me_rl_support)
    public void onSupportClicked() {
        getMainActivity().handleRequestOpenBeecowSupport();
    }

    @OnClick(R.id.fragment_main_tab_me_rl_change_language)
    public void onChangeLanguageClicked() {
        getMainActivity().handleRequestChangeLanguage();
    }

    @OnClick(R.id.fragment_main_tab_me_rl_change_location)
    public void onChangeLocationClicked() {
        Intent intent = new Intent(getActivity(), GeneralFragmentContainerActivity.class);
        // The extra passes ACTION_OPEN_SCREEN_CHANGE_LOCATION to GeneralFragmentContainerActivity
        // under its ACTION_WHEN_OPEN key.
        intent.putExtra(GeneralFragmentContainerActivity.ACTION_WHEN_OPEN, GeneralFragmentContainerActivity.ACTION_OPEN_SCREEN_CHANGE_LOCATION);
        getMainActivity().openOtherActivityWithAnimation(intent);
    }

    /**
     * Loads the store's membership levels, and the user's own level when logged in, then shows
     * them.
     */
    @OnClick(R.id.fragment_main_tab_me_rl_membership)
    public void onMembershipClicked() {
        long shopId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        GoSellUser user = AppUtils.getGoSellUserCache();
        // A guest gets a ready-made successful response with a null body instead of the level
        // request, so zip still has two sources and the level extra ends up null.
        Single<Response<MembershipInformation>> level = user != null && user.isLogged()
                ? GoSellApi.getGoSellService().getMembershipLevel(shopId, user.getId())
                : Single.just(Response.success(null));
        // Shown before subscribing; onSuccess and onError both hide it.
        showLoadingDialog();
        // zip emits once both responses arrive and fails as a whole if either request errors.
        Single.zip(GoSellApi.getGoSellService().getMembershipInformation(shopId, 0, 100, "id,asc"), level,
                (listResponse, levelResponse) -> {
                    Intent intent = new Intent(getActivity(), MembershipInformationActivity.class);
                    List<MembershipInformation> memberships = listResponse.body();
                    // A null body becomes an empty list, and the list is copied into an ArrayList
                    // because putParcelableArrayListExtra takes that type.
                    intent.putParcelableArrayListExtra("MembershipList", memberships == null ? new ArrayList<>() : new ArrayList<>(memberships));
                    // An error status on the level call is not treated as a failure; it only
                    // leaves the level extra null.
                    intent.putExtra("MembershipLevel", levelResponse.isSuccessful() ? levelResponse.body() : null);
                    return intent;
                })
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        hideLoadingDialog();
                        getMainActivity().openOtherActivityWithAnimation(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // Every failure, network or otherwise, shows the same no-connection
                        // message.
                        GoSellToast.longMessage(R.string.error_no_connection);
                    }
                });
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }
}
