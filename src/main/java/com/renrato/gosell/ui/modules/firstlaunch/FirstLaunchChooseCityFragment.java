package com.renrato.gosell.ui.modules.firstlaunch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.adapter.FirstLaunchItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.model.CountryResponseModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Lists the cities of one country, either during first launch (inside FirstLaunchActivity) or as a
 * change-location screen hosted by any other activity; the host type decides headers, selection
 * handling and back behaviour.
 */
public class FirstLaunchChooseCityFragment extends BaseFragment implements OnCreatePreActivateBeecowAccountListener {

    public static final String TAG = "FirstLaunchChooseCityFragment";
    public static final String CHANGE_LOCATION_FAIL_KEY = "changeLocationFail";

    @BindView(R.id.fragment_first_launch_choose_city_header_for_first_launch) LinearLayout headerForFirstLaunch;
    @BindView(R.id.fragment_first_launch_choose_city_list) RecyclerView mList;
    @BindView(R.id.fragment_first_launch_choose_city_btn_back) FontTextView btnBack;
    @BindView(R.id.fragment_first_launch_choose_city_header_for_change_location) LinearLayout headerForChangeLocation;
    @BindView(R.id.fragment_first_launch_choose_city_country_btn_change_country) FrameLayout btnChangeCountry;
    @BindView(R.id.fragment_first_launch_choose_city_img_bg) ImageView ivBackground;
    @BindView(R.id.fragment_first_launch_choose_city_toolbar) Toolbar toolbar;
    @BindView(R.id.fragment_first_launch_choose_city_country_iv_flag) RoundedImageViewPlus ivCountryFlag;
    @BindView(R.id.fragment_first_launch_choose_city_tv_country_title) FontTextView tvCountryTitle;

    /**
     * Owned by this fragment and handed to the adapter; setupListData clears and refills this same
     * instance, so the adapter keeps the reference.
     */
    private final List<FirstLaunchItemModel> mItems = new ArrayList<>();
    private FirstLaunchItemsAdapter mAdapter;
    private FirstLaunchItemModel mItemSelectedCountry;
    private FirstLaunchItemModel mItemSelectedCity;
    /**
     * Set only by the "leave" button of the reminder dialog, so the next back press is let through
     * instead of showing the dialog again.
     */
    private boolean isConfirmLeave = false;

    ////////////////////////////////////
    /////////// INITIAL METHODS /////////
    /////////////////////////////////

    public void setItemSelectedCountry(FirstLaunchItemModel mItemSelectedCountry) {
        this.mItemSelectedCountry = mItemSelectedCountry;
    }

    public static FirstLaunchChooseCityFragment newInstance(FirstLaunchItemModel mItemSelectedCountry) {
        FirstLaunchChooseCityFragment fragment = new FirstLaunchChooseCityFragment();
        fragment.setItemSelectedCountry(mItemSelectedCountry);
        return fragment;
    }

    /**
     * Replaces whatever is in vId, so any fragment already there is removed; commit is
     * asynchronous and the view is not created yet when this returns.
     */
    public static FirstLaunchChooseCityFragment showFragment(FragmentManager fragmentManager, @IdRes int vId,
            FirstLaunchItemModel mItemSelectedCountry) {
        FirstLaunchChooseCityFragment fragment = newInstance(mItemSelectedCountry);
        fragmentManager.beginTransaction().replace(vId, fragment).commit();
        return fragment;
    }

    @Override protected int getContentViewId() {
        return R.layout.fragment_first_launch_choose_city;
    }

    @Override protected void initView(View v) {
        // Must run before the adapter is built: it fills mItems and, outside first launch, sets
        // mItemSelectedCity from the cached user's location, which the adapter receives as its
        // initial selection.
        setupListData();

        // init view
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selfBackPress();
            }
        });

        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FirstLaunchItemsAdapter(getContext(), mItems, mItemSelectedCity);
        mAdapter.setListener(new FirstLaunchItemsAdapter.FirstLaunchItemsAdapterItemSelectedListener() {
            @Override public void onFirstLaunchItemsAdapterItemSelected(int position, FirstLaunchItemModel item) {
                // In first launch a tap selects the city at once; elsewhere a tap only asks for
                // confirmation, and the old selection is passed so cancel can restore it.
                if (item != null && getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
                    ((FirstLaunchActivity) getActivity()).selectCity(item.getCode(), FirstLaunchChooseCityFragment.this);
                    mItemSelectedCity = item;
                } else {
                    showChangeLocationConfirmDialog(mItemSelectedCity, item);
                }
            }
        });
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(14.0F, getContext()), true));

        if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
            headerForFirstLaunch.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            headerForChangeLocation.setVisibility(View.GONE);
            ivBackground.setVisibility(View.GONE);
        } else {
            headerForFirstLaunch.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            headerForChangeLocation.setVisibility(View.VISIBLE);
            ivBackground.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.ic_orange_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    selfBackPress();
                }
            });

            // Outside first launch mItemSelectedCountry must be non-null here, otherwise this
            // throws.
            ivCountryFlag.loadImage(mItemSelectedCountry.getIconFlagUrl());
            tvCountryTitle.setText(mItemSelectedCountry.getTitle());
            btnChangeCountry.setOnClickListener(new OnOneClickListener() {
                @Override public void onOneClick(View v) {
                    Intent i = new Intent(mActivity, GeneralFragmentContainerActivity.class);
                    // Reads the country picked in the other activity back through the static
                    // FirstLaunchChooseCountryFragment.mItemSelectedCountry in onResume.
                    i.putExtra("action_when_open", 100);
                    i.putExtra("data_pa", mItemSelectedCountry);
                    mActivity.openOtherActivityWithAnimation(i);
                }
            });
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Picks up a country chosen in the other activity. The static field is cleared after use
        // so the same choice is not applied again on the next resume; a choice equal to the
        // current country is ignored and left in place.
        if (getActivity() != null && !(getActivity() instanceof FirstLaunchActivity)) {
            if (FirstLaunchChooseCountryFragment.mItemSelectedCountry != null && !FirstLaunchChooseCountryFragment.mItemSelectedCountry.getCode()
                    .equals(mItemSelectedCountry.getCode())) {
                mItemSelectedCountry = FirstLaunchChooseCountryFragment.mItemSelectedCountry;
                ivCountryFlag.loadImage(mItemSelectedCountry.getIconFlagUrl());
                tvCountryTitle.setText(mItemSelectedCountry.getTitle());
                setupListData();
                mAdapter.refreshWithNewData(mItems);
                FirstLaunchChooseCountryFragment.mItemSelectedCountry = null;
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, whether or not a city was changed.
        AppUtils.loadAllCities();
    }

    @Override public boolean onFragmentBackPress() {
        // Back passes straight through when a city is being selected, the user already confirmed
        // leaving, or during first launch; otherwise the reminder dialog is shown and the press is
        // consumed.
        if (mAdapter.getSelectingItem() != null || isConfirmLeave || (getActivity() instanceof FirstLaunchActivity)) {
            return handleSubScreenFragmentBackPress();
        }
        // show dialog remind
        showHaveNotChangeLocationDialog();
        return true;
    }

    private void setupListData() {
        // With an empty country list nothing is cleared, so any previous items stay shown.
        if (FirstLaunchActivity.allCountriesCitiesList.size() > 0) {
            mItems.clear();

            // check show for which content
            boolean isShowInCountryContent = true;
            GoSellUser userCache = AppUtils.getGoSellUserCache();
            // The first-launch host's own setting wins; otherwise it is derived from the cached
            // user's country and language. With no host match and no cached user, in-country names
            // are used by default.
            if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
                isShowInCountryContent = ((FirstLaunchActivity) getActivity()).isShowInCountryTitle();
            } else if (userCache != null) {
                isShowInCountryContent = FirstLaunchActivity.isShowInCountryTitle(userCache.getCountryCode(), userCache.getLangKey());
                if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
                    isShowInCountryContent = ((FirstLaunchActivity) getActivity()).isShowInCountryTitle();
                }
            }

            for (int i = 0; i < FirstLaunchActivity.allCountriesCitiesList.size(); i++) {
                CountryResponseModel countryResponseModel = FirstLaunchActivity.allCountriesCitiesList.get(i);
                // Country codes are compared case-insensitively; only the first matching country
                // is used, and the method returns after it.
                if (mItemSelectedCountry != null && mItemSelectedCountry.getCode().equalsIgnoreCase(countryResponseModel.getCode())) {
                    // add cities of selected country
                    if (countryResponseModel.getCities() != null) {
                        for (int j = 0; j < countryResponseModel.getCities().size(); j++) {
                            String code = countryResponseModel.getCities().get(j).getCode();
                            String name = countryResponseModel.getCities().get(j).getOutCountry(); // outcountry for content country form
                            if (isShowInCountryContent) {
                                name = countryResponseModel.getCities().get(j).getInCountry(); // incountry for content in country
                            }

                            FirstLaunchItemModel newItem = new FirstLaunchItemModel(code, name, "");
                            mItems.add(newItem);

                            // Marks the cached user's current city as selected, only outside first
                            // launch. The comparison is case-sensitive, unlike the country match
                            // above.
                            if (getActivity() != null && !(getActivity() instanceof FirstLaunchActivity) && userCache != null && userCache.getLocationCode()
                                    .equals(code)) {
                                mItemSelectedCity = newItem;
                            }
                        }
                    }
                    // finished add cities of selected country => return
                    return;
                }
            }
            // if not found, add first country
            mItems.clear();
            // Fallback when no country matches, including a null selected country: the first
            // country's cities are shown, with no city preselected.
            CountryResponseModel countryResponseModel = FirstLaunchActivity.allCountriesCitiesList.get(0);
            if (countryResponseModel.getCities() != null) {
                for (int j = 0; j < countryResponseModel.getCities().size(); j++) {
                    String code = countryResponseModel.getCities().get(j).getCode();
                    String name = countryResponseModel.getCities().get(j).getOutCountry(); // outcountry for content country form
                    if (isShowInCountryContent) {
                        name = countryResponseModel.getCities().get(j).getInCountry(); // incountry for content in country
                    }

                    FirstLaunchItemModel newItem = new FirstLaunchItemModel(code, name, "");
                    mItems.add(newItem);
                }
            }
        }
    }

    @Override
    public void onCreatePreActivateBeecowAccountSuccess(GoSellUser userResponse) {

    }

    @Override
    public void onCreatePreActivateBeecowAccountFailed(String errorMessage) {
        // Account creation failed after a city tap in first launch, so the tapped row is
        // unselected to let the user pick again.
        mAdapter.clearSelection();
    }

    ///////////////////////////////////////////////
    ///////// SHOW DIALOG CHANGE LOCATION /////////
    /////////////////////////////////////////////

    private void showChangeLocationConfirmDialog(final FirstLaunchItemModel mOldItemSelected, final FirstLaunchItemModel mItemSelected) {
        DialogFactory.newInstance(getContext())
                     .setTitle(AppUtils.getString(R.string.dialog_title_confirm))
                     .setMessage(AppUtils.getString(R.string.dialog_change_location_message, mItemSelected.getTitle()))
                     .setNegativeButton(AppUtils.getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                             // Restores the previous selection in the adapter, which may be null
                             // if the user had no cached city in this list.
                             revertChangeLocation(mOldItemSelected);
                         }
                     })
                     .setPositiveButton(AppUtils.getString(R.string.dialog_button_change), new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                             changeLocation(mItemSelected);
                         }
                     })
                     .setCancelable(false)
                     .show();
    }

    private void showHaveNotChangeLocationDialog() {
        DialogFactory.newInstance(getContext())
                     .setTitle(AppUtils.getString(R.string.dialog_title_confirm))
                     .setMessage(AppUtils.getString(R.string.dialog_have_not_change_location_message))
                     .setPositiveButton(AppUtils.getString(R.string.btn_stay), new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             isConfirmLeave = false;
                             dialog.dismiss();
                         }
                     })
                     .setNegativeButton(AppUtils.getString(R.string.dialog_button_leave), new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                             // Set before selfBackPress so onFragmentBackPress lets this press
                             // through instead of reopening the dialog.
                             isConfirmLeave = true;
                             selfBackPress();
                         }
                     })
                     .setCancelable(false)
                     .show();
    }

    private void revertChangeLocation(final FirstLaunchItemModel mOldItemSelected) {
        mItemSelectedCity = mOldItemSelected;
        mAdapter.selectItem(mItemSelectedCity);
    }

    /**
     * Saves locally first, then sends to the server, then closes; the local cache is updated even
     * if the server call later fails.
     */
    private void changeLocation(final FirstLaunchItemModel mItemSelected) {
        mItemSelectedCity = mItemSelected;
        // change local saved
        mItemSelectedCity.generateCountryCode();
        mItemSelectedCity.generateCityCode();
        GoSellUser userCache = AppUtils.getGoSellUserCache();
        // With no cached user nothing is stored locally, but the server update is still attempted.
        if (userCache != null) {
            userCache.setLocationCode(mItemSelectedCity.getCode());
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(userCache);
            GoSellCacheHelper.getSocialCache().putString("city", mItemSelected.getCode());
        }
        updateNewLocationToServer(getContext(), mItemSelected.getCode());
        // self close fragment
        selfBackPress();
    }

    /**
     * Sends the new location of the user to the server; when offline or on failure
     * the city code is kept for a later retry.
     */
    public static void updateNewLocationToServer(final Context mContext, final String newCityCode) {
        // Fire-and-forget: the subscription is not kept, so it can outlive the caller. Any failure
        // stores the city code under CHANGE_LOCATION_FAIL_KEY, replacing an earlier pending one.
        if (AppUtils.isNetworkAvailable(mContext)) {
            GoSellApi.getGeneralService()
                     .updateUserLocation(newCityCode)
                     .compose(RxFunctions.applyIOSchedulersSingle())
                     .subscribe(new DisposableSingleObserver<Response<String>>() {
                         @Override
                         public void onSuccess(Response<String> response) {
                             // A response that is not successful is a failure too: the code is
                             // kept for a retry.
                             if (response != null && response.isSuccessful()) {
                                 SPCache.getInstance()
                                        .removeString(FirstLaunchChooseCityFragment.CHANGE_LOCATION_FAIL_KEY);
                                 LogUtils.d(FirstLaunchChooseCityFragment.TAG + " | changeLocation(" + newCityCode + ") | SUCCESS - status: " + response.code());
                             } else {
                                 SPCache.getInstance()
                                        .setString(FirstLaunchChooseCityFragment.CHANGE_LOCATION_FAIL_KEY, newCityCode);
                             }
                         }

                         @Override
                         public void onError(Throwable e) {
                             SPCache.getInstance()
                                    .setString(FirstLaunchChooseCityFragment.CHANGE_LOCATION_FAIL_KEY, newCityCode);
                             LogUtils.d(FirstLaunchChooseCityFragment.TAG + " | changeLocation(" + newCityCode + ") | FAILED - error: " + e.toString() + " | RETRY LATER");
                         }
                     });
        } else {
            SPCache.getInstance()
                   .setString(FirstLaunchChooseCityFragment.CHANGE_LOCATION_FAIL_KEY, newCityCode);
        }
    }

}
