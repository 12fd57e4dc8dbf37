/*
 * Shows a language list and changes the app language after confirmation. A row tap is handled 200
 * ms later on the UI thread; when the adapter reports a changed selection, a non-cancelable dialog
 * opens. Cancel re-selects the position read from the adapter just before the dialog opened, while
 * Change converts the Android language code to an ISO code, starts the server update, writes the
 * ISO code into the cached user, sets the locale from the Android code and restarts the app. A
 * server update that fails or cannot be sent leaves the ISO code in SPCache under
 * CHANGE_LANGUAGE_FAIL_KEY, and a later successful update removes it.
 */
package com.renrato.gosell.ui.general.setting.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.setting.adapter.LanguageAdapter;
import com.renrato.gosell.ui.general.setting.model.LanguageModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.Response;

public class ChangeLanguageFragment extends BaseFragment {
    public static final String TAG = "ChangeLanguageFragment";
    /**
     * SPCache key holding the ISO code of the last server update that failed or was skipped
     * offline; only a successful response removes it, and it is public so other code can read it.
     */
    public static final String CHANGE_LANGUAGE_FAIL_KEY = "changeLanguageFail";

    /**
     * Runs last in changeLanguage, after the cached user and the locale have been written.
     */
    private void resetApp() {
        mActivity.restartApp();
    }

    public static ChangeLanguageFragment newInstance() {
        return new ChangeLanguageFragment();
    }

    /**
     * Replaces whatever sits in the given container with a new instance; commit() is asynchronous,
     * so the returned fragment has no bound views yet when this returns.
     */
    public static ChangeLanguageFragment showFragment(FragmentManager fragmentManager, @IdRes int frameLayoutId) {
        ChangeLanguageFragment changeLanguageFragment = newInstance();
        fragmentManager.beginTransaction().replace(frameLayoutId, changeLanguageFragment).commit();
        return changeLanguageFragment;
    }

    @BindView(R.id.fragment_general_more_settings_change_language_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_profile_language)
    RecyclerView mRecyclerViewLanguage;

    /**
     * Adapter position read right after a changed selection and before the dialog opens; Cancel
     * passes it back to setItemSelected.
     */
    private int currentLanguagePosition;
    private LanguageAdapter mLangAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_genral_change_language;
    }

    @Override
    protected void initView(View view) {
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selfBackPress();
            }
        });


        // SRC_ATOP paints colorPrimaryConfig only where the toolbar background already has pixels,
        // so its shape and transparency stay.
        toolbar.getBackground().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);

        initListLanguage();
    }

    private void initListLanguage() {
        mLangAdapter = new LanguageAdapter(mActivity, listLangItemClick);
        mRecyclerViewLanguage.setHasFixedSize(false);
        mRecyclerViewLanguage.setAdapter(mLangAdapter);
        mRecyclerViewLanguage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration(
                getContext(), R.drawable.change_language_line_divider);
        // The padding is passed as a dimension resource id, not a pixel value.
        listDividerItemDecoration.setHorizontalPadding(R.dimen.change_language_list_divider_horizontal_padding);
        mRecyclerViewLanguage.addItemDecoration(listDividerItemDecoration);

    }

    private View.OnClickListener listLangItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position is taken from the tapped row now, before the delay, so the delayed task
            // works on the row that was actually tapped.
            final int position = mRecyclerViewLanguage.getChildLayoutPosition(view);

            // The selection and dialog run 200 ms later through the view's handler, so they may
            // run after the fragment has left its activity; the catch below absorbs the resulting
            // IllegalStateException.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLangAdapter.setItemSelected(position)) {
                            // neu ngon ngu truoc khac voi ngon ngu sau -> hien thong bao
                            currentLanguagePosition = mLangAdapter.getCurrentSelectedPosition();
                            showDialog(mLangAdapter.getItemModel(position));
                        }
                    } catch (IllegalStateException e) {
                        // Fragment not attached to a context or activity is be closed
                    }
                }
            }, 200);

        }
    };

    /**
     * setCancelable(false) means the dialog can only be closed through Cancel or Change, so one of
     * the two handlers always decides what the list shows.
     */
    private void showDialog(LanguageModel languageModel) {
        DialogFactory dialog = DialogFactory.newInstance(getContext());
        dialog.setTitle(AppUtils.getString(R.string.dialog_title_confirm))
                .setMessage(
                        AppUtils.getString(R.string.dialog_change_language_message, languageModel.getName()))
                .setNegativeButton(AppUtils.getString(R.string.dialog_button_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Without this the list would keep the newly tapped row selected
                                // although the language did not change.
                                mLangAdapter.setItemSelected(currentLanguagePosition);
                            }
                        })
                .setPositiveButton(AppUtils.getString(R.string.dialog_button_change),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                changeLanguage(languageModel.getCode());
                            }
                        })
                .setCancelable(false).show();
    }

    /**
     * The server call is only started here and not awaited, so the restart can happen before its
     * result; whatever arrives later is recorded through CHANGE_LANGUAGE_FAIL_KEY.
     */
    private void changeLanguage(String androidLangKey) {
        // The server and the cached user get the ISO form; the locale gets the Android form passed
        // in.
        String isoLangKey = StringUtils.androidLang2IsoLang(androidLangKey);

        updateNewLanguageToServer(getContext(), isoLangKey);
        
        /* Refresh value in Social SharePreference cache (GoSellUser) */
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();

        // With no cached user the cache write is skipped, but the server update, locale change and
        // restart still happen.
        if (goSellUser != null) {
            goSellUser.setLangKey(StringUtils.androidLang2IsoLang(androidLangKey));
            // Written synchronously so the cached user already holds the new key when resetApp
            // runs.
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUser);
        }
        

        // thuc hien thay doi ngon ngu voi androidLangKey
        LocaleUtil.init().setLanguage(androidLangKey); // -> AndroidLang
        resetApp();
    }

    /**
     * Static and needing only a Context, so it works without an instance of this fragment.
     */
    public static void updateNewLanguageToServer(
            final Context context,
            final String langKey ) {
        // Offline, no request is made and the code goes straight to the fail key, the same outcome
        // as a request that errors.
        if (AppUtils.isNetworkAvailable(context)) {
            GoSellApi.getGeneralService()
                    .updateUserLang(langKey)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<String>>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A response that arrives but is not successful, for example status
                            // 500, neither clears nor sets the fail key; only onError and the
                            // offline branch set it.
                            if (response != null && response.isSuccessful()) {
                                // Remove previously failed value
                                SPCache.getInstance().removeString(CHANGE_LANGUAGE_FAIL_KEY);
                                LogUtils.d(TAG + " | changeLanguage(" + langKey + ") | SUCCESS " +
                                        "- status: " + response.code());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // SAVE TO CACHE THEN TRY AGAIN LATER
                            SPCache.getInstance().setString(CHANGE_LANGUAGE_FAIL_KEY, langKey);
                            LogUtils.d(TAG + " | changeLanguage(" + langKey + ") | FAILED - error: "
                                    + e.toString() + " | RETRY LATER");
                        }
                    });
        } else {
            // Overwrites any earlier failed code, so only the latest choice is kept.
            SPCache.getInstance().setString(CHANGE_LANGUAGE_FAIL_KEY, langKey);
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

}
