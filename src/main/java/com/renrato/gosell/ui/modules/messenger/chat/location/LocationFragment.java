package com.renrato.gosell.ui.modules.messenger.chat.location;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renrato.gosell.R;
import com.renrato.gosell.fcm.GoSellFirebaseInstanceIDService;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.messenger.adapter.CityAdapter;
import com.renrato.gosell.ui.modules.messenger.model.City;
import com.renrato.gosell.ui.modules.messenger.model.CollectLocation;
import com.renrato.gosell.ui.modules.messenger.model.Country;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.LangLocation;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class LocationFragment extends BaseFragment implements LocationView {
    public static final String     TAG                 = "LocationFragment";
    public static final int        ANIM_DURATION       = 250;
    public static final int        DIALOG_COUNTRY      = 0;
    public static final int        DIALOG_LANGUAGE     = 1;
    public static final String     LANG_MY_ZAWGYI      = "MM_ZAWGYI";
    public static final String     LANG_MY_UNICODE      = "MM_UNICODE";
    public static final String     LANG_ENG            = "ENG";
    public static final String     LANG_VI             = "VN";
    public static final String     LANG_TAIWAN         = "TW";
    public static final String     LANG_CHINA          = "CN";
    public static final String     COUNTRY_CODE_MY     = "MM";

    public static final String     COUNTRY_CODE_VI     = "VN";
    public static final String     COUNTRY_CODE_TW     = "TW";
    public static final String     COUNTRY_CODE_CN     = "CN";
    public static final Map<String, Integer> flagIcon    = new HashMap<>();
    static {
        flagIcon.put(COUNTRY_CODE_VI    , R.drawable.ic_vi_flag);
        flagIcon.put(COUNTRY_CODE_MY    , R.drawable.ic_my_flag);
        flagIcon.put(COUNTRY_CODE_TW    , R.drawable.ic_taiwan_flag);
        flagIcon.put(COUNTRY_CODE_CN    , R.drawable.ic_china_flag);
    }
    public static final String CHANGE_LOCATION_FAIL_KEY = "changeLocationFail";
    // Presenter
    private LocationPresenterImp locationPresenterImp;

    @BindView(R.id.social_fragment_location_toolbar)
    Toolbar                 toolbar;
    @BindView(R.id.social_fragment_location_text_start)
    FontTextView            tvStart;
    @BindView(R.id.social_fragment_location_choose_language)
    FontTextView            tvChooseCity;
    @BindView(R.id.social_fragment_location_country_name)
    FontTextView            tvCountryName;
    @BindView(R.id.social_fragment_location_lang)
    FontTextView            tvLang;
    @BindView(R.id.social_fragment_location_flag)
    ImageView               ivFlag;
    @BindView(R.id.social_fragment_location_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.social_fragment_location_bottom_container)
    RelativeLayout rlBottomContainer;

    // Selected country code
    private String          currentCountryCode = COUNTRY_CODE_MY;

    private List<LangLocation> langs;
    private List<Country>   countries;

    //Data
    private String          currentLanguage     = LANG_MY_ZAWGYI;
    private Country         currentCountry;
    private CollectLocation collectLocation;
    private CityAdapter     cityAdapter;
    private Dialog          dialog;

    /**
     * True when hosted by LocationActivity, false otherwise
     */
    private boolean         isFirstLaunch       = true;
    private City            currentCity;
    private String          currentCityCode;


    /**
     * Case-insensitive mapping, e.g. "zh-TW" gives "TW" and "my-zawgyi" gives "MM_ZAWGYI". Plain
     * "my" is Unicode, and null or anything else gives "ENG".
     */
    public static String isoLang2LocationFragmentLang(String langISOCode) {
        if("vi".equalsIgnoreCase(langISOCode)) {
            return LANG_VI;
        } else if("my-zawgyi".equalsIgnoreCase(langISOCode)) {
            return LANG_MY_ZAWGYI;
        } else if("my".equalsIgnoreCase(langISOCode)) {
            return LANG_MY_UNICODE;
        } else if ("zh-tw".equalsIgnoreCase(langISOCode)) {
            return LANG_TAIWAN;
        } else if ("zh-cn".equalsIgnoreCase(langISOCode)) {
            return LANG_CHINA;
        }
        return LANG_ENG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.social_fragment_location;
    }

    @Override
    protected void initView(View view) {
        locationPresenterImp = new LocationPresenterImp(new LocationInteractorImp());
        locationPresenterImp.attachView(this);
        locationPresenterImp.parseLocationData();
        // Mode switch: inside LocationActivity this is the first-launch picker (no toolbar, Start
        // button shown, language taken from the device country); anywhere else it edits the saved
        // user profile.
        if (getActivity() != null && getActivity() instanceof LocationActivity) { // Launched from LocationActivity
            isFirstLaunch = true;

            toolbar.setVisibility(View.GONE);
            rlBottomContainer.setVisibility(View.VISIBLE);

            currentCountryCode = AppUtils.getUserCountry(getContext());
            if (StringUtils.isEmpty(currentCountryCode)) {
                currentCountryCode = COUNTRY_CODE_MY;
            }
            // Only the four countries with flags and translations are accepted; any other device
            // country falls back to Myanmar. The language is set to the country code itself, and
            // bindText later turns a bare "MM" into Zawgyi.
            if (currentCountryCode.equals(COUNTRY_CODE_VI) ||
                    currentCountryCode.equals(COUNTRY_CODE_MY) ||
                    currentCountryCode.equals(COUNTRY_CODE_TW) ||
                    currentCountryCode.equals(COUNTRY_CODE_CN)) {
                currentLanguage = currentCountryCode;
            } else {
                currentCountryCode = COUNTRY_CODE_MY;
                currentLanguage = currentCountryCode;
            }
        } else { // Launched from another screen
            isFirstLaunch = false;

            /*
            Init user's profile
            */
            toolbar.setVisibility(View.VISIBLE);
            rlBottomContainer.setVisibility(View.GONE);

            toolbar.setNavigationIcon(R.mipmap.ic_action_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfBackPress();
                }
            });

            // Assumes a cached user with a country code; a null user or null code throws here.
            GoSellUser currentUser = AppUtils.getGoSellUserCache();
            // Init country code
            currentCountryCode = currentUser.getCountryCode().toUpperCase();
            // Init language and city code
            currentLanguage = isoLang2LocationFragmentLang(currentUser.getLangKey());
            currentCityCode = currentUser.getLocationCode();
        }

        LinearLayoutManager layoutManagerCity = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManagerCity);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), layoutManagerCity.getOrientation());
        itemDecor.setOrientation(DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.vertical_divider));
        recyclerView.addItemDecoration(itemDecor);
        cityAdapter = new CityAdapter();
        recyclerView.setAdapter(cityAdapter);

        cityAdapter.asObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o != null && o instanceof City) {
                    // A tap on the city that is already current does nothing. On first launch the
                    // choice is only recorded and sent when Start is pressed; from other screens
                    // every change goes through a confirmation dialog first.
                    if (currentCity == null || !(((City) o).getCode()).equalsIgnoreCase(currentCity.getCode())) {
                        // Highlights the Start label once a city is chosen; the grey below marks
                        // it as not yet usable.
                        tvStart.setTextColor(0xFFFFB000);
                        if (isFirstLaunch) {
                            currentCity = (City) o;
                        } else {
                            showChangeLocationConfirmDialog(currentCity, (City) o);
                        }

                    }
                } else {
                    tvStart.setTextColor(0xFF9B9B9B);
                    currentCity = null;
                }
            }
        });
    }

    private void showChangeLocationConfirmDialog(final City oldCity, final @NonNull City newCity) {
        DialogFactory.newInstance(getContext())
                .setTitle(AppUtils.getString(R.string.dialog_title_confirm))
                .setMessage(AppUtils.getString(R.string.dialog_change_location_message, newCity.getLocalName()))
                .setNegativeButton(AppUtils.getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        revertChangeLocation(oldCity);
                    }
                })
                .setPositiveButton(AppUtils.getString(R.string.dialog_button_change), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        changeLocation(newCity);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Cancel path of the confirmation: restores the previous city (which may be null) and rebinds
     * so the adapter's selection goes back to it; a null city leaves an empty code rather than
     * null.
     */
    private void revertChangeLocation(final City currentCity) {
        this.currentCity = currentCity;
        if (this.currentCity != null) {
            currentCityCode = this.currentCity.getCode();
        } else {
            currentCityCode = "";
        }

        bindCityData(collectLocation, false, this.currentCity);
    }

    /**
     * Confirm path: the parameter shadows the field. The cached user and the "city" preference are
     * updated before the server call, so local state changes even when the request fails.
     */
    private void changeLocation(final City currentCity) {
        this.currentCity = currentCity;
        currentCityCode = currentCity.getCode();

        currentCity.generateCountryCode();
        currentCity.generateCityCode();

        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser != null) {
            goSellUser.setLocationCode(currentCityCode);
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUser);
            GoSellCacheHelper.getSocialCache().putString("city", currentCity.getCode());
        }

        // Fire-and-forget; the screen closes right after, without waiting for the result.
        updateNewLocationToServer(getContext(), currentCity.getCode());

        selfBackPress();
    }

    /**
     * Static so it can be called without a fragment. A failed or offline update stores the city
     * code under CHANGE_LOCATION_FAIL_KEY for a later retry, as does a non-successful response;
     * only a successful HTTP response clears it.
     */
    public static void updateNewLocationToServer(@NonNull Context context, @NonNull final String newCityCode) {
        if (AppUtils.isNetworkAvailable(context)) {
            GoSellApi.getGeneralService()
                    .updateUserLocation(newCityCode)
                    .compose(RxFunctions.<Response<String>>applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<String>>() {
                        @Override
                        public void onSuccess(Response<String> stringResponse) {
                            if (stringResponse != null && stringResponse.isSuccessful()) {
                                SPCache.getInstance().removeString(CHANGE_LOCATION_FAIL_KEY);
                                LogUtils.d(TAG + " | changeLocation(" + newCityCode + ") | SUCCESS - status: " + stringResponse.code());
                            } else {
                                SPCache.getInstance().setString(CHANGE_LOCATION_FAIL_KEY, newCityCode);
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            SPCache.getInstance().setString(CHANGE_LOCATION_FAIL_KEY, newCityCode);
                            LogUtils.d(TAG + " | changeLocation(" + newCityCode + ") | FAILED - error: " + exception.toString() + " | RETRY LATER");
                        }
                    });
        } else {
            // Offline: no request is made, only the retry marker is stored.
            SPCache.getInstance().setString(CHANGE_LOCATION_FAIL_KEY, newCityCode);
        }
    }

    @OnClick(R.id.social_fragment_location_container_country)
    public void chooseCountryClicked(View view) {
        if (getActivity() != null && getActivity() instanceof LocationActivity) {
            showTooltip(R.layout.social_tooltip_countries, R.id.social_tooltip_countries_container, 0, DIALOG_COUNTRY);
        } else { // Offset the tooltip below the toolbar
            showTooltip(R.layout.social_tooltip_countries, R.id.social_tooltip_countries_container, (int) getResources().getDimension(R.dimen.actionbar_height), DIALOG_COUNTRY);
        }
    }

    @OnClick(R.id.social_fragment_location_container_lang)
    public void chooseLanguageClicked(View view) {
        showTooltip(R.layout.social_tooltip_language, R.id.social_tooltip_language_container, 0, DIALOG_LANGUAGE);
    }

    /**
     * Builds a full-screen transparent dialog. heightTranslate moves the tooltip content down,
     * e.g. by the action bar height when the toolbar is shown, so it opens below it. The dialog is
     * kept in a field so the exit animation and handleChooseLanguage can dismiss it.
     */
    private void showTooltip(int resourceLayout, final int idLayout, int heightTranslate, int dialogType) {
        final RelativeLayout main = new RelativeLayout(getActivity());
        main.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Back is redirected to the exit animation, which dismisses the dialog when it ends, so
        // the tooltip animates out instead of closing at once.
        dialog = new Dialog(getContext(), R.style.DialogTransparentTheme) {
            @Override
            public void onBackPressed() {
                runExitAnimation((ViewGroup) dialog.findViewById(idLayout));
            }
        };

        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.windowAnimations = R.style.DialogNoAnimTheme;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The placeholder layout set first is replaced by the inflated tooltip at the next
        // setContentView; only the inflated view stays.
        dialog.setContentView(main);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resourceLayout, null);
        dialog.setContentView(view);

        if (dialogType == DIALOG_COUNTRY) {
            bindDataForCountryTooltip(dialog);
        } else {
            bindDataForLanguageTooltip(dialog);
        }

        ViewGroup viewGroup = (ViewGroup) dialog.findViewById(idLayout);
        // Tapping the outer container (the dimmed backdrop) closes the tooltip; its first child
        // holds the content that is animated.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runExitAnimation((ViewGroup) v);
            }
        });

        runEnterAnimation(viewGroup, heightTranslate);
        dialog.show();
    }

    private void runEnterAnimation(ViewGroup viewGroup, int translateY) {
        // A zero-length translation places the content at its offset before the fade and scale
        // start.
        ObjectAnimator animY = ObjectAnimator.ofFloat(viewGroup.getChildAt(0), "translationY", 0, translateY);
        animY.setDuration(0);
        animY.start();

        ObjectAnimator animY_anim = ObjectAnimator.ofFloat(viewGroup.getChildAt(0), "scaleY", 0.8f, 1f);
        animY_anim.setDuration(ANIM_DURATION);
        animY_anim.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator anim = ObjectAnimator.ofFloat(viewGroup.getChildAt(0), "alpha", 0, 1f);
        anim.setDuration(ANIM_DURATION);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());


        // The backdrop drawable's alpha is an int in 0..255, so 25→140 goes from faint to about
        // half opaque; the exit animation reverses it.
        ObjectAnimator anim1 = ObjectAnimator.ofInt(viewGroup.getBackground(), "alpha",  25, 140);
        anim1.setDuration(ANIM_DURATION);
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim, anim1, animY_anim);
        animatorSet.start();
    }

    private void runExitAnimation(ViewGroup viewGroup) {

        ObjectAnimator animY_anim = ObjectAnimator.ofFloat(viewGroup.getChildAt(0), "scaleY", 1f, 0.8f);
        animY_anim.setDuration(ANIM_DURATION);
        animY_anim.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator anim = ObjectAnimator.ofFloat(viewGroup.getChildAt(0), "alpha", 1f, 0f);
        anim.setDuration(ANIM_DURATION);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());


        ObjectAnimator anim1 = ObjectAnimator.ofInt(viewGroup.getBackground(), "alpha", 140, 25);
        anim1.setDuration(ANIM_DURATION);
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim, anim1, animY_anim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal happens on both end and cancel, so a cancelled exit still closes the
                // dialog.
                dialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    // BIND COUNTRY
    private void bindDataForCountryTooltip(final Dialog dialog) {
        LinearLayout linearlayout = (LinearLayout) dialog.findViewById(R.id.social_tooltip_countries_content_container);
        int count = countries.size();
        for (int control = 0; control < count; ++control) {
            ViewGroup childViewGroup = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.social_layout_country, linearlayout, false);

            // bind current country
            if (countries.get(control).getCode().equals(currentCountryCode)) {
                childViewGroup.findViewById(R.id.social_layout_country_current).setVisibility(View.VISIBLE);
            }


            childViewGroup.getChildAt(0).setTag(countries.get(control));
            childViewGroup.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the tooltip first; choosing the already-selected country then does
                    // nothing more.
                    dialog.onBackPressed();
                    Country country = (Country) v.getTag();
                    if(currentCountryCode.equals(country.getCode()))
                        return;
                    currentCountryCode = country.getCode();
                    handleChooseCountry(country);
                }
            });
            ImageView iv = (ImageView) childViewGroup.findViewById(R.id.social_layout_country_flag);
            FontTextView countryName = (FontTextView) childViewGroup.findViewById(R.id.social_layout_country_name);
            View line = childViewGroup.findViewById(R.id.social_layout_country_line);
            if (control == count - 1) {
                line.setVisibility(View.GONE);
            }
            // The local name is shown only when the language code begins with the country code
            // (e.g. "MM_UNICODE" for "MM"); otherwise the foreign name is used.
            if (currentLanguage.startsWith(countries.get(control).getCode())) {
                countryName.setText(countries.get(control).getLocalName());
            } else {
                countryName.setText(countries.get(control).getForeignName());
            }
            // Every country code must have an entry in flagIcon; a missing one unboxes null and
            // throws.
            iv.setImageResource(flagIcon.get(countries.get(control).getCode()));
            linearlayout.addView(childViewGroup);
        }
    }

    // BIND LANGUAGE
    private void bindDataForLanguageTooltip(final Dialog dialog) {
        LinearLayout linearlayout = (LinearLayout) dialog.findViewById(R.id.social_tooltip_language_content_container);
        final int count = langs.size();
        for (int control = 0; control < count; ++control) {
            View childView = LayoutInflater.from(getContext())
                    .inflate(R.layout.social_layout_language, linearlayout, false);

            // bind current language
            if (langs.get(control).getCode().equals(currentLanguage)) {
                childView.findViewById(R.id.social_layout_lang_current).setVisibility(View.VISIBLE);
            }


            LangLocation item = langs.get(control);
            // "L_"-prefixed entries also live in the language translation JSON, where they are
            // looked up by "L_" + code in onStartClicked and onUpdateLocationSuccess.
            if (item.getCode().startsWith("L_")) {
                // entries with the "L_" prefix are not listed
                continue;
            } else {
                childView.setTag(item);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LangLocation item = (LangLocation) v.getTag();
                        handleChooseLanguage(item);

                    }
                });
                View line = childView.findViewById(R.id.social_tooltip_language_line);


                // The divider is hidden only when the last entry is listed; if that entry is
                // skipped, the last visible row keeps its line.
                if (control == count - 1) {
                    line.setVisibility(View.GONE);
                }
                FontTextView tvName = childView.findViewById(R.id.social_tooltip_language_name);

                tvName.setText(item.getName());
                linearlayout.addView(childView);

            }
        }
    }

    private void handleChooseCountry(Country country) {
        currentCountry = country;
        currentCountryCode = country.getCode();
        /*
        Only use current language when launched from LocationActivity
        */
        if (getActivity() != null && getActivity() instanceof LocationActivity) {
            currentLanguage = locationPresenterImp.getCodeLang(country.getCode());
        }
        bindText();

        if (currentLanguage.toUpperCase().startsWith(country.getCode().toUpperCase())) {
            tvCountryName.setText(country.getLocalName());
        } else {
            tvCountryName.setText(country.getForeignName());
        }
        tvLang.setText(collectLocation.getTranslator().getJsonTranslateLanguage()
                .optString(locationPresenterImp.getCodeLang(country.getCode())));
        ivFlag.setImageResource(flagIcon.get(currentCountryCode));

        // Tells the city listener to clear the current selection before the list is rebound for
        // the new country.
        cityAdapter.asObservable().onNext("event_reset");
        int scrollPos = -1;
        String candidateLang = currentLanguage;
        // Both Myanmar variants ("MM_ZAWGYI", "MM_UNICODE") collapse to "MM" so that the equality
        // test against the country code below treats either script as the country's own language;
        // any code containing "MM" matches, not just a prefix.
        if (currentLanguage.contains("MM")) {
            candidateLang = "MM";
        }

        currentCity = null;
        GoSellUser profile = AppUtils.getGoSellUserCache();
        // The saved profile city is selected again only if it belongs to the newly chosen country;
        // otherwise no city is selected.
        if (profile != null) {
            currentCityCode = profile.getLocationCode();
            if (currentCityCode != null) {
                List<City> cityDataList = collectLocation.getCountriesData().get(currentCountryCode);
                for (int i = 0; i < cityDataList.size(); i++) {
                    if (currentCityCode.equalsIgnoreCase(cityDataList.get(i).getCode())) {
                        currentCity = cityDataList.get(i);
                        scrollPos = i;
                        break;
                    }
                }
            }
        }
        // isCurrentCountry is true only when the (collapsed) language equals the country code,
        // e.g. country "VN" with language "VN", or country "MM" with "MM_ZAWGYI"; the adapter
        // receives this flag with the current language.
        bindCityData(collectLocation, currentCountryCode.equals(candidateLang), currentCity);
        if (scrollPos >= 0) {
            recyclerView.scrollToPosition(scrollPos);
        }
    }

    private void handleChooseLanguage(LangLocation langLocation) {
        dialog.onBackPressed();
        currentLanguage = langLocation.getCode();
        bindText();
        tvLang.setText(langLocation.getName());

        if (langLocation.getCode().startsWith(currentCountryCode)) {
            // currentCountry is set in onLocationLoaded or handleChooseCountry; this assumes one
            // of them has already run.
            tvCountryName.setText(currentCountry.getLocalName());
        } else if (currentLanguage.startsWith(COUNTRY_CODE_MY) && currentCountry.getLocalName().startsWith(COUNTRY_CODE_MY)) {
            tvCountryName.setText(currentCountry.getLocalName());
        } else {
            tvCountryName.setText(currentCountry.getForeignName());
        }

        String candidateLang = currentLanguage;
        // Same collapse as in handleChooseCountry, but by prefix: "MM_UNICODE" becomes "MM", so
        // isCurrentCountry is true for Myanmar with either script.
        if (currentLanguage.startsWith(COUNTRY_CODE_MY)) {
            candidateLang = COUNTRY_CODE_MY;
        }
        bindCityData(collectLocation, currentCountryCode.equals(candidateLang), currentCity);
    }

    private void bindText() {
        tvStart.setText(collectLocation.getTranslator().getJsonTranslateStart().optString(currentLanguage));
        // a bare Myanmar code falls back to Zawgyi
        if (currentLanguage.equals(COUNTRY_CODE_MY)) {
            currentLanguage = LANG_MY_ZAWGYI;
        }
        tvChooseCity.setText(collectLocation.getTranslator().getJsonTranslatePickCity().optString(currentLanguage));
    }

    private void initData(CollectLocation collectLocation) {
        try {
            JSONObject jo = collectLocation.getTranslator().getJsonTranslateLanguage();
            bindText();

            langs = locationPresenterImp.parseLang(collectLocation);
            countries = locationPresenterImp.parseCountry(collectLocation);

            Country coutry = collectLocation.getCountries().get(currentCountryCode);
            String countryName = coutry.getLocalName();
            // Reads currentCountry, set in onLocationLoaded before this call; coutry and
            // countryName are looked up but the text is taken from currentCountry. Any exception
            // here is only logged, leaving the header partly bound.
            if (currentLanguage.toUpperCase().startsWith(currentCountry.getCode().toUpperCase())) {
                tvCountryName.setText(currentCountry.getLocalName());
            } else {
                tvCountryName.setText(currentCountry.getForeignName());
            }

            tvLang.setText(jo.optString(locationPresenterImp.getCodeLang(currentCountryCode)));
            ivFlag.setImageResource(flagIcon.get(currentCountryCode));
            // Unlike the choose paths, this test uses startsWith without collapsing, which gives
            // the same result for "MM_ZAWGYI"/"MM_UNICODE" against "MM".
            bindCityData(collectLocation, currentLanguage.startsWith(currentCountryCode), currentCity);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onLocationLoaded(CollectLocation collectLocation) {
        this.collectLocation = collectLocation;
        // currentCountry must be set before initData runs, since initData dereferences it; an
        // unknown currentCountryCode gives null here and initData then fails inside its catch.
        currentCountry = collectLocation.getCountries().get(currentCountryCode);
        int scrollPos = -1;
        if (currentCityCode != null) {
            // Assumes the country has a city list; a missing entry throws here, outside any catch.
            // The matched index is kept so the list can scroll to the saved city after binding.
            List<City> cityDataList = collectLocation.getCountriesData().get(currentCountryCode);
            for (int i = 0; i < cityDataList.size(); i++) {
                if (currentCityCode.equalsIgnoreCase(cityDataList.get(i).getCode())) {
                    currentCity = cityDataList.get(i);
                    scrollPos = i;
                    break;
                }
            }
        }
        // The scroll happens after initData so the adapter already holds the city list when
        // scrollToPosition runs.
        initData(collectLocation);
        if (scrollPos >= 0) {
            recyclerView.scrollToPosition(scrollPos);
        }
    }

    private void bindCityData(CollectLocation collectLocation, boolean isCurrentCountry, City currentCity) {
        // bind city list
        cityAdapter.setData(collectLocation.getCountriesData().get(currentCountryCode), isCurrentCountry, currentCity,
                collectLocation.getTranslator().getJsonTranslateOthers(), currentCountryCode, currentLanguage);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onUpdateLocationSuccess() {
        JSONObject jo = collectLocation.getTranslator().getJsonTranslateLanguage();
        String language = jo.optString("L_" + currentLanguage);
        // Needs currentCity not null; onStartClicked only starts the update after checking that.
        locationPresenterImp.cacheLang(currentCountryCode, language, currentCity.getCode());
        String locale = GoSellCacheHelper.getSocialCache().getString("language");
        if (!StringUtils.isEmpty(locale)) {
            LocaleUtil.init().setLanguage(locale);
        }
        GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(FirebaseInstanceId.getInstance().getToken());
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        startMainScreen();
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward and drops the screens above it; this
     * activity is then finished.
     */
    private void startMainScreen() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onUpdateLocationFail() {
        GoSellToast.shortMessage(R.string.error_timeout_message);
    }

    @Override
    public void showLoadingDialogByView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingDialogByView() {
        hideLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        locationPresenterImp.detachView();
        super.onDestroyView();
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @OnClick(R.id.social_fragment_location_text_start)
    public void onStartClicked() {
        // Start needs a selected city. The language key sent is the translated
        // "L_"+currentLanguage value, and an absent key gives an empty string.
        if (currentCity != null && currentCity.isSelected()) {
            JSONObject jo = collectLocation.getTranslator().getJsonTranslateLanguage();
            final String language = jo.optString("L_" + currentLanguage);

            // Stores the city for job search in lower case, the same case as the update request.
            SPCache.getInstance().setString("key_job_search_location",
                    currentCity.getCode().toLowerCase());

            locationPresenterImp.updateLocation(currentCountryCode.toLowerCase(),
                    currentCity.getCode().toLowerCase(),
                    language.toLowerCase());
        } else {
            GoSellToast.shortMessage(R.string.require_choose_city);
        }
    }

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    /**
     * Replaces the given container with a new LocationFragment
     */
    public static LocationFragment showFragment(FragmentManager fm,
                                                @IdRes int containerViewID) {
        LocationFragment fragment = LocationFragment.newInstance();
        fm.beginTransaction()
                .replace(containerViewID, fragment)
                .commit();
        return fragment;
    }



    /**
     * Transform city code to country code, for example: transform VN-BT to VN
     */
    public static String generateCountryCode(@Nullable String rawCityCode) {
        String cityCode = rawCityCode;
        if (cityCode != null) {
            String[] parts = cityCode.split("-");
            if (parts.length > 0) {
                cityCode = parts[0];
            }
        }
        return cityCode;
    }

}
