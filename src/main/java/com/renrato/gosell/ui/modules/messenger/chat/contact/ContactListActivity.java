/*
 * Shows contacts in a list split into two sections, joined and not joined, and lets the user
 * search, refresh, load device contacts, share an invite or start a conversation. initView builds
 * a ContactListPresenterImp over a ContactListInteractorImp and attaches this activity as its
 * view, and onDestroy detaches it. User actions go to the presenter, and the ModulesBaseMVPView
 * callbacks replace the adapter's data or switch between the empty and not-found views. Section
 * headers use the presenter's count of joined users, so the list must be ordered with joined
 * contacts first. The SearchFull intent extra opens the screen in search mode, and cancelling
 * search then closes the activity.
 */
package com.renrato.gosell.ui.modules.messenger.chat.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.model.ContactModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RecyclerSectionItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends BaseActivity implements ModulesBaseMVPView {

    @BindView(R.id.activity_contact_list_list)
    RecyclerView mRecyclerViewContact;

    @BindView(R.id.activity_contact_list_empty)
    LinearLayout mContactEmptyView;

    @BindView(R.id.activity_contact_list_swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.activity_contact_list_search_group)
    GoSellSearchBar mBeecowSearchBar;

    @BindView(R.id.activity_contact_list_action_bar_group)
    RelativeLayout mGroupActionBar;

    @BindView(R.id.activity_contact_list_empty_text)
    FontTextView mEmptyText;

    @BindView(R.id.activity_contact_conversation_empty)
    RelativeLayout mContactNotFound;

    private ContactListPresenterImp mPresenter;
    /**
     * Holds the last list passed to onLoadMainContentResponse, while the adapter gets a separate
     * ArrayList built from it.
     */
    private List<ContactModel> mDataContactList;
    private MarketMainAdapter mAdapter;
    /**
     * Read once from the SearchFull extra. When true, search opens at start and cancelling search
     * finishes the activity instead of restoring the action bar.
     */
    private boolean isSearchFull = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initView() {
        // Must be read before initSearchView, which checks it to enter search mode at once.
        isSearchFull = getIntent().getBooleanExtra("SearchFull", false);
        // The presenter is created and attached before the list and search setup, because their
        // callbacks call into it.
        mPresenter = new ContactListPresenterImp(new ContactListInteractorImp(this));
        mPresenter.attachView(this);
        initContactList();
        initRefreshLayout();
        initSearchView();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network only a toast is shown. In both cases the pull spinner is
                // stopped as soon as the request is made, whatever its result.
                if (AppUtils.isNetworkAvailable(ContactListActivity.this)){
                    mPresenter.loadContactFromDevice();
                }else {
                    GoSellToast.longMessage(AppUtils.getString(R.string.error_no_connection));
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
        mRefreshLayout.setEnabled(true);
    }

    private void initSearchView() {
        mBeecowSearchBar.setListener(new GoSellSearchBar.OnBeecowSearchBarListener() {
            @Override
            public void onCancelSearch() {
                btnSearchCancelClicked();
            }

            @Override
            public void onSearchInTyping(String s) {
                // Each change in the typed text runs the presenter search again.
                mPresenter.searchContact(s);
            }

            // Taps and submits are ignored, so filtering happens only while typing.
            @Override
            public void onClick() {

            }

            @Override
            public void onSubmit(String s) {

            }
        });

        // Search mode is entered only after the listener is set, so a cancel from it is handled.
        if (isSearchFull) {
            btnSearchClicked();
        }
    }

    private void initContactList() {
        mAdapter = new MarketMainAdapter(this, 904);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewContact.setLayoutManager(linearLayoutManager);
        mRecyclerViewContact.setAdapter(mAdapter);
        RecyclerSectionItemDecoration sectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height), true, new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // A header starts at position 0 and at the first non-joined contact. For example,
                // with 3 joined users positions 0 and 3 get headers. With 0 joined users both
                // tests hit position 0, so one header appears there and getSectionHeader labels it
                // not joined.
                return (position == 0 || position == mPresenter.getCountBeecowUser());
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return position < mPresenter.getCountBeecowUser()
                        ? getString(R.string.title_joined_Beecow)
                        : getString(R.string.title_not_joined_Beecow);
            }
        });
        mRecyclerViewContact.addItemDecoration(sectionItemDecoration);
    }

    @Override
    public void loadMainData() {
        mPresenter.loadMainData();
    }

    @Override
    public void onLoadMainContentResponse(Object o) {

        // The payload is cast without a check, so it must be a List of ContactModel.
        List<ContactModel> dataList = (List<ContactModel>) o;
        mDataContactList = dataList;
        mAdapter.clearData();
        // Because the adapter gets a new list, later changes to dataList do not change what is
        // shown until the next response.
        mAdapter.setData(new ArrayList<>(dataList));
        mAdapter.notifyDataSetChanged();
        // Any response hides both placeholders, even when the list is empty.
        mContactEmptyView.setVisibility(View.GONE);
        mContactNotFound.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMainContentError() {
        // An error while the presenter already holds contacts shows the not-found view. With no
        // contacts, or a null list, the empty view is shown.
        if (mPresenter.getMainData() != null && mPresenter.getMainData().size() > 0) {
            mContactNotFound.setVisibility(View.VISIBLE);
            mContactEmptyView.setVisibility(View.GONE);
        } else {
            mContactEmptyView.setVisibility(View.VISIBLE);
            mContactNotFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowLoadingProgress() {
        showLoadingDialog();
    }

    @Override
    public void onHideLoadingProgress() {
        hideLoadingDialog();
    }

    /**
     * Connection state changes produce no visible change on this screen.
     */
    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideDisconnection() {

    }

    @OnClick(R.id.activity_contact_list_btn_back)
    public void btnBackClicked() {
        mBeecowSearchBar.hideKeyboard();
        finishActivityWithAnimation();
    }

    @OnClick(R.id.activity_contact_list_btn_search)
    public void btnSearchClicked() {
        // Replaces the action bar with the search bar and turns off pull-to-refresh while
        // searching. The non-search branch of btnSearchCancelClicked reverses each of these steps.
        mBeecowSearchBar.setVisibility(View.VISIBLE);
        mGroupActionBar.setVisibility(View.GONE);
        mBeecowSearchBar.showKeyboard();
        mBeecowSearchBar.requestFocusSearch();
        mRefreshLayout.setEnabled(false);
    }

    public void btnSearchCancelClicked() {
        mBeecowSearchBar.hideKeyboard();

        // When the screen was opened in search mode, cancelling closes it instead of returning to
        // the action bar.
        if (isSearchFull) {
            finishActivityWithAnimation();
        } else {
            mBeecowSearchBar.setVisibility(View.GONE);
            mBeecowSearchBar.clearFocusSearch();
            mGroupActionBar.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Joined contacts open an in-app chat room. Other contacts get an invite by SMS if they have a
     * phone number, otherwise by email if they have an address, otherwise through a generic share
     * chooser.
     */
    public void startChat(ContactModel contactModel) {
        if (contactModel.isJoinedBeecow()) {
            Bundle bundle = new Bundle();
            // The user's own id is read as a long from the social cache under key_uer_id and sent
            // as a string, like the friend id.
            bundle.putString("me_user_id", String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")));
            bundle.putString("me_user_type", "USER");
            bundle.putString("friend_user_id", String.valueOf(contactModel.getId()));
            bundle.putString("friend_user_type", "USER");
            bundle.putString("friend_name", contactModel.getDisplayName());
            // The avatar extra is added only when the contact has an avatar, requested at 70 dp
            // converted to pixels for this device.
            if(contactModel.getAvatarURL() != null){
                int size = AppUtils.dpToPixel(70.0F, getApplication());
                bundle.putString("friend_avatar", contactModel.getAvatarURL().getFullUrl(size));
            }
            startActivity(ContactListActivity.this, ChatRoomActivity.class, bundle);
        } else {
            if (!StringUtils.isEmpty(contactModel.getPhoneNumber())) {
                // ACTION_SENDTO with an smsto URI targets messaging apps and fills in the
                // recipient, with the invite text as the body.
                Uri uri = Uri.parse("smsto:" + contactModel.getPhoneNumber());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", getString(R.string.message_invite_friends));
                startActivity(intent);
            } else if (!StringUtils.isEmpty(contactModel.getEmail())) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactModel.getEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.title_invite_friends_by_email));
                intent.putExtra(Intent.EXTRA_TEXT, generateBodyEmail(contactModel.getDisplayName()));
                intent.setType("text/plain");

                // Among activities that can handle the send, one whose package ends in .gm or
                // whose activity name contains gmail is preferred. The last such match wins, and
                // with no match the intent stays implicit.
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                if (best != null)
                    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_invite_friends));
                intent.setType("text/plain");

                // No recipient is known here, so a chooser titled with the app name lets the user
                // pick where the invite text goes.
                startActivity(Intent.createChooser(intent, getResources().getText(R.string.app_name)));
            }
        }
    }

    /**
     * Fills the invite template with the contact's name first and the current user's display name
     * second.
     */
    private String generateBodyEmail(String displayName) {
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        return String.format(AppUtils.getString(R.string.message_invite_friends_by_email), displayName, goSellUser.getDisplayName());
    }

    @OnClick(R.id.activity_contact_list_btn_add_contact)
    public void addContactClicked() {
        // Runtime permission checks apply only from Android 6.0 (M), so earlier versions load
        // contacts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permission
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                // Case denied -> request permission
                setRequestPermissionListener(new BeecowRequestPermissionListener() {
                    @Override
                    public void onRequestAccessContactPermissionGranted() {
                        // Loading starts only after access is granted. A denial shows a toast and
                        // loads nothing.
                        super.onRequestAccessContactPermissionGranted();
                        mPresenter.loadContactFromDevice();
                    }

                    @Override
                    public void onRequestAccessContactPermissionDenied() {
                        super.onRequestAccessContactPermissionDenied();
                        GoSellToast.shortMessage(R.string.dialog_request_access_contact_button_denied_toast);
                    }
                });
                // The listener is registered before the request so the permission result reaches
                // it.
                callRequestPermissions(new String[]{Manifest.permission.READ_CONTACTS});
            } else {
                mPresenter.loadContactFromDevice();
            }
        } else {
            mPresenter.loadContactFromDevice();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding the keyboard is posted so it runs after the current main-thread work instead of
        // inside onResume itself.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mBeecowSearchBar.hideKeyboard();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Every call to finish on this activity plays the slide transition toward the right.
        overridePendingTransition(R.anim.override_pending_transition_slide_in_left, R.anim.override_pending_transition_slide_out_right);
    }

    @OnClick(R.id.activity_contact_list_btn_share)
    public void btnShareClicked() {
        // Sends the same plain-text invite as the last fallback in startChat, offered through the
        // app-named chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_invite_friends));
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, getResources().getText(R.string.app_name)));
    }

    @Override
    protected void onDestroy() {
        // Detaches the view attached in initView, and does so before super.onDestroy runs.
        mPresenter.detachView();
        super.onDestroy();
    }

}
