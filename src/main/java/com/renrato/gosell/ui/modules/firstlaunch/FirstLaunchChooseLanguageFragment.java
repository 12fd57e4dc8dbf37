/*
 * Shows two language rows, with codes vi and en, and reacts to a tap in one of two modes decided
 * by the host activity. Under FirstLaunchActivity, a tap records the language with the activity
 * and, after a short delay, opens the country list as a sub-screen. Under any other activity, a
 * tap on a different language opens a confirmation dialog. Confirming runs changeLanguage, which
 * sends the converted code to the server in the background, writes it into the cached user and the
 * locale, then restarts the app. mItemSelected holds the tapped row, while mCurItemSelected keeps
 * the language in use so that a cancel can restore it.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.adapter.FirstLaunchItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.setting.model.LanguageModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Key features:
 * (+) Show list of languages.
 * (+) Select new language and ask for confirmation before changing new language.
 * (+) After confirming, send the new language to the server.
 * (+) Restart app to apply new language.
 */

public class FirstLaunchChooseLanguageFragment extends BaseFragment {
    public static final String TAG;

    static {
        TAG = "FirstLaunchChooseLanguageFragment";
    }

    /**
     * Shared-preferences key holding a language the server has not received; it is written on a
     * request error or when offline, and removed after a successful update.
     */
    public static final String CHANGE_LANGUAGE_FAIL_KEY = "changeLanguageFail";

    @BindView(R.id.fragment_first_launch_choose_language_list)
    RecyclerView mList;
    @BindView(R.id.fragment_first_launch_choose_language_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_first_launch_choose_language_toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.fragment_first_launch_choose_language_img_bg)
    ImageView imgBg;
    @BindView(R.id.fragment_first_launch_tv_choose_language_view_losing_space)
    View viewLosingSpace;
    @BindView(R.id.fragment_first_launch_tv_choose_language_iv_hi_logo)
    ImageView imgHiLogo;
    @BindView(R.id.fragment_first_launch_tv_choose_language)
    FontTextView tvChooseLanguage;

    // Temp Data - Start
    private final List<FirstLaunchItemModel> mItems = new ArrayList<>();
    // Temp Data - End

    // Selected item
    private FirstLaunchItemModel mItemSelected;

    // Adapter
    private FirstLaunchItemsAdapter mAdapter;

    // Current Item Selected
    private FirstLaunchItemModel mCurItemSelected;

    public static FirstLaunchChooseLanguageFragment newInstance() {
        return new FirstLaunchChooseLanguageFragment();
    }

    /**
     * Replaces the container's fragment with a fresh instance and commits; the instance is
     * returned so a parent can pass it to showSubScreenFragment.
     */
    public static FirstLaunchChooseLanguageFragment showFragment(FragmentManager fragmentManager, @IdRes int containerId) {
        FirstLaunchChooseLanguageFragment chooseCountryFragment = newInstance();
        fragmentManager.beginTransaction().replace(containerId, chooseCountryFragment).commit();
        return chooseCountryFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_first_launch_choose_language;
    }

    @Override
    protected void initView(View rootView) {
        setUpShowSubScreenFragment();

        // Must run before the adapter is created: it fills mItems and, outside the first-launch
        // flow, sets mItemSelected, which the adapter uses as its starting selection.
        setupListData();

        /// -- List
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FirstLaunchItemsAdapter(getContext(), mItems, mItemSelected);
        mAdapter.setListener(new FirstLaunchItemsAdapter.FirstLaunchItemsAdapterItemSelectedListener() {
            @Override
            public void onFirstLaunchItemsAdapterItemSelected(int position, FirstLaunchItemModel item) {
                // A missing host activity or a null item means the tap is ignored.
                if (getActivity() != null && item != null) {
                    if (getActivity() instanceof FirstLaunchActivity) {
                        mItemSelected = item;

                        // Update language & country
                        ((FirstLaunchActivity) getActivity()).selectLanguage(item.getCode());

                        // The guide text is reset right away, and the country screen opens 150 ms
                        // later from the view's message queue.
                        tvChooseLanguage.setText(AppUtils.getString(R.string.fragment_first_launch_choose_language_guide));
                        tvChooseLanguage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When the delayed task runs, the fragment may be detached or its
                                // state already saved, and the fragment transaction then throws
                                // IllegalStateException; catching it keeps the tap from crashing
                                // the app.
                                try {
                                    // Continue to choose country
                                    showSubScreenFragment(FirstLaunchChooseCountryFragment.showFragment(getChildFragmentManager(), R.id.fragment_first_launch_choose_language_fl_sub_screen_container, mItemSelected));
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 150);
                    } else if (!mItemSelected.getCode().equals(item.getCode())) {
                        mItemSelected = item;

                        // Ask for confirmation before chaning language
                        askForChangeLanguage(new LanguageModel(mItemSelected.getTitle(), mItemSelected.getCode()));
                    }
                }
            }
        });
        mList.setAdapter(mAdapter);
        // Adds 14 dp of vertical space between rows, in pixels for the device density.
        mList.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(14f, getContext()), true));
    }

    /**
     * A null logo leaves the image view as it is; otherwise the image loads from its full URL with
     * no transform or animation, showing a placeholder until it arrives.
     */
    private void updateShopLogo(AmazonImageModel logo) {
        if (logo != null) {
            // Show store logo
            Glide.with(GoSellApplication.getInstance())
                    .load(logo.getFullUrl())
                    .dontTransform()
                    .dontAnimate()
                    .placeholder(R.drawable.place_holder_default_image)
                    .into(imgHiLogo);
        }
    }

    /**
     * Configures the screen by host activity. Outside FirstLaunchActivity it tints the toolbar,
     * loads the cached shop logo and picks the current-language row; under FirstLaunchActivity it
     * only adds the two rows and shows the guide layout with no toolbar. Nothing is set up when
     * the fragment has no activity.
     */
    private void setupListData() {
        if (getActivity() != null) {
            if (!(getActivity() instanceof FirstLaunchActivity)) {
                // SRC_ATOP paints colorPrimaryConfig over the toolbar background while keeping the
                // background's shape.
                toolbar.getBackground().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
                try {
                    // Any error while reading or casting the cached logo is only logged, so the
                    // screen still opens without it.
                    AmazonImageModel iModel = (AmazonImageModel) GoSellCacheHelper.getGoSellCache().getObjectFromSharePreferenceSync("SHOP_LOGO", AmazonImageModel.class);
                    updateShopLogo(iModel);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                // The two rows use Android language codes, vi and en, which changeLanguage later
                // converts to the server's form.
                mItems.add(new FirstLaunchItemModel("vi", "Ti\u1ebfng Vi\u1ec7t", ""));
                mItems.add(new FirstLaunchItemModel("en", "English", ""));

                for (FirstLaunchItemModel item : mItems) {
                    // Marks as current the row whose code equals the locale's language; if neither
                    // matches, mCurItemSelected stays null, and so does mItemSelected.
                    if (item.getCode().equals(LocaleUtil.init().getLanguage())) {
                        mCurItemSelected = item;
                        break;
                    }
                }
                // Starts the selection on the language in use, so the adapter highlights it and a
                // cancel can return to it.
                mItemSelected = mCurItemSelected;

                tvChooseLanguage.setVisibility(View.GONE);
                viewLosingSpace.setVisibility(View.GONE);
                imgHiLogo.setVisibility(View.VISIBLE);
                imgBg.setVisibility(View.GONE);

                toolbar.setVisibility(View.VISIBLE);
                toolbarShadow.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfBackPress();
                    }
                });
            } else {
                // In the first-launch flow no row is marked current, so the adapter starts with
                // mItemSelected as it was, which is null for a new instance.
                mItems.add(new FirstLaunchItemModel("vi", "Ti\u1ebfng Vi\u1ec7t", ""));
                mItems.add(new FirstLaunchItemModel("en", "English", ""));

                tvChooseLanguage.setVisibility(View.VISIBLE);
                viewLosingSpace.setVisibility(View.VISIBLE);
                imgHiLogo.setVisibility(View.VISIBLE);
                imgBg.setVisibility(View.GONE);

                toolbar.setVisibility(View.GONE);
                toolbarShadow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returns the sub-screen handler's result unchanged; this fragment adds no back handling
        // of its own.
        return handleSubScreenFragmentBackPress();
    }

    // ----------------------------------------------------------------------------------
    // [SHOW GENERAL SUB-SCREEN FRAGMENT] - Start
    // ----------------------------------------------------------------------------------
    private void setUpShowSubScreenFragment() {
        // Both transition callbacks are empty, so finishing a sub-screen transition triggers
        // nothing here.
        mSubScreenFragmentTransitionListener = new SubScreenFragmentTransitionListener() {
            @Override
            public void onShowSubScreenFragmentTransitionEnd() {
            }

            @Override
            public void onHideSubScreenFragmentTransitionEnd() {
            }
        };
        // Stores this layout's main and sub-screen containers in inherited fields; the sub-screen
        // container id is the one the country fragment is placed into.
        rlMainScreenContainer = rootView.findViewById(R.id.fragment_first_launch_choose_language_fl_main_screen_container);
        flSubScreenContainer = rootView.findViewById(R.id.fragment_first_launch_choose_language_fl_sub_screen_container);
    }

    // ----------------------------------------------------------------------------------
    // [SHOW GENERAL SUB-SCREEN FRAGMENT] - End
    // ----------------------------------------------------------------------------------

    private void askForChangeLanguage(final LanguageModel newLanguage) {
        // The dialog is built as non-cancelable, and its message is filled with the new language's
        // name.
        DialogFactory.newInstance(getContext()).setTitle(AppUtils.getString(R.string.dialog_title_confirm))
                .setMessage(AppUtils.getString(R.string.dialog_change_language_message, newLanguage.getName()))
                .setNegativeButton(AppUtils.getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores the selection and the adapter highlight to the language in
                        // use, since the tap already moved them.
                        dialog.dismiss();

                        // Undo selecting new option
                        mItemSelected = mCurItemSelected;
                        mAdapter.selectItem(mCurItemSelected);
                    }
                }).setPositiveButton(AppUtils.getString(R.string.dialog_button_change), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Start changing language
                        changeLanguage(newLanguage.getCode());
                    }
                }).setCancelable(false)
                .show();
    }


    /**
     * The server update is only started, not awaited. The cached user and the locale are then
     * changed synchronously, and the restart comes last, so the new locale is already stored when
     * the app starts again. Example: choosing en sends the converted form of en to the server and
     * sets the locale to en.
     */
    private void changeLanguage(String newLanguage) {
        // Convert language from android to server's code
        String isoLang = StringUtils.androidLang2IsoLang(newLanguage);

        // SEND NEW LANGUAGE to server
        updateNewLanguageToServer(getContext(), isoLang);

        // Update new language value to local cache (for quick access in app)
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser != null) {
            // The cached user stores the converted server code, not the Android code, and is
            // written back synchronously before the restart.
            goSellUser.setLangKey(StringUtils.androidLang2IsoLang(newLanguage));
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUser);
        }

        // Update new language value to Locale (for changing locale)
        LocaleUtil.init().setLanguage(newLanguage);

        // Reset app for applying new language
        resetApp();
    }

    /**
     * Update new language to server for saving on server's database.
     * If this process fails, the language is stored under CHANGE_LANGUAGE_FAIL_KEY.
     */
    public static void updateNewLanguageToServer(final Context content, final String newLanguage) {
        // Static, so it can run without a fragment instance; it needs only a Context for the
        // network check.
        if (AppUtils.isNetworkAvailable(content)) { // has access to internet
            // Call server API to change language
            GoSellApi.getGeneralService()
                    .updateUserLang(newLanguage)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<String>>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Only a non-null response with a 2xx status clears the stored key; an
                            // unsuccessful response neither clears nor records anything.
                            if (response != null && response.isSuccessful()) {
                                // Remove state of changing language
                                SPCache.getInstance().removeString(CHANGE_LANGUAGE_FAIL_KEY);
                                LogUtils.d(TAG + " | changeLanguage(" + newLanguage + ") | SUCCESS - status: " + response.code());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Remember the language for a later retry
                            SPCache.getInstance().setString(CHANGE_LANGUAGE_FAIL_KEY, newLanguage);
                            LogUtils.d(TAG + " | changeLanguage(" + newLanguage + ") | FAILED - error: " + e.toString() + " | RETRY LATER");
                        }
                    });
        } else {
            // Offline, no request is made, and the language is stored under the key straight away.
            SPCache.getInstance().setString(CHANGE_LANGUAGE_FAIL_KEY, newLanguage);
        }
    }

    private void resetApp() {
        // The restart runs only when the inherited activity reference is set; otherwise the locale
        // and cache changes are stored but the app is not restarted.
        if (mActivity != null) {
            mActivity.restartAppFromChangeLanguage();
        }
    }
}
