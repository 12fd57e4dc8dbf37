package com.renrato.gosell.ui.general.setting.fragment;

import android.content.Intent;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.RestCallBack;
import com.renrato.gosell.rest.response.BCResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rest.upload.ImageUploadResponse;
import com.renrato.gosell.rest.upload.MediaUploader;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.adapter.ChooseCountryPhoneCodeItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.fragment.ChooseCountryCodeListDialogFragment;
import com.renrato.gosell.ui.general.fragment.ChoosePhotoDialogFragment;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.model.CountryPhoneCodeModel;
import com.renrato.gosell.ui.general.service.MediaStoreService;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.ProfileEvent;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.ui.modules.profile.account.changepass.ChangePasswordActivity;
import com.renrato.gosell.ui.modules.profile.account.userinfo.UpdateUserInformationInteractor;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile.BeecowUserProfileActivity;
import com.renrato.gosell.ui.widget.FontButton;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.ui.widget.SegmentTextIosStyle;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.CheckPhoneNumberUtils;
import com.renrato.gosell.utils.Constants;
import com.renrato.gosell.utils.CountryPhoneCodeMapper;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

public class EditBeecowProfileFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, ChoosePhotoDialogFragment.ChooseImageDialogListener {
    public static final String TAG = "EditBeecowProfileFragment";
    // true while fields are filled programmatically, so watchers and the name filter are skipped
    private AtomicBoolean isSilentFill = new AtomicBoolean(false);

    @BindView(R.id.fragment_general_edit_beecow_profile_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_general_edit_beecow_profile_avatar)
    RoundedImageViewPlus mAvatar;

    @BindView(R.id.fragment_general_edit_beecow_profile_tv_et_yourname)
    FontEditText etYourName;
    @BindView(R.id.fragment_general_edit_beecow_profile_tv_fullname_notice)
    FontTextView tvFullNameNotice;

    @BindView(R.id.fragment_general_edit_beecow_profile_tv_et_email)
    FontEditText etEmail;
    @BindView(R.id.fragment_general_edit_beecow_profile_tv_email_notice)
    FontTextView tvEmailNotice;

    @BindView(R.id.fragment_general_edit_beecow_profile_button_choose_country_phone_code)
    RelativeLayout btnChooseCountryPhoneCode;
    @BindView(R.id.fragment_general_edit_beecow_profile_tv_country_phone_code)
    FontTextView tvCountryPhoneCode;
    @BindView(R.id.fragment_general_edit_beecow_profile_tv_country_name)
    FontTextView tvCountryName;
    @BindView(R.id.fragment_general_edit_beecow_profile_tv_et_phone)
    FontEditText etPhoneNumber;
    @BindView(R.id.fragment_general_edit_beecow_profile_tv_phone_notice)
    FontTextView tvPhoneNotice;

    @BindView(R.id.fragment_general_edit_beecow_profile_tv_et_birthday)
    FontEditText etBirthday;
    @BindView(R.id.fragment_general_edit_beecow_profile_st_user_gender)
    SegmentTextIosStyle stUserGender;
    @BindView(R.id.fragment_general_edit_beecow_profile_btn_save)
    FontButton btnSave;

    private Calendar mBirthday, mMaxDate, mMinDate;
    private DatePickerDialog mDatePickerDialog;
    private String newAvatarPath;

    CountryPhoneCodeModel mCurCountryCode = CountryPhoneCodeMapper.getCountryPhoneCodeByCountryCode(null);

    @BindView(R.id.fragment_general_edit_beecow_profile_iv_remove_text_fullname)
    ImageView ivRemoveTextFullName;
    @BindView(R.id.fragment_general_edit_beecow_profile_iv_remove_text_email)
    ImageView ivRemoveTextEmail;
    @BindView(R.id.fragment_general_edit_beecow_profile_iv_remove_text_phone)
    ImageView ivRemoveTextPhone;
    @BindView(R.id.fragment_general_edit_beecow_profile_btn_pick_avatar)
    ImageView btnPickAvatar;
    private GoSellUser mGoSellUser;
    private BeeCowUserStore mBeeCowUserStore;
    private AmazonImageModel newAvatarUploaded;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_general_edit_beecow_profile;
    }

    @OnClick(R.id.fragment_general_edit_beecow_profile_tv_et_birthday)
    void onBirthdayClicked() {
        selectBirthday();
    }

    @OnClick(R.id.fragment_general_edit_beecow_profile_iv_remove_text_fullname)
    void onRemoveTextFullNameClicked() {
        etYourName.setText("");
        etYourName.requestFocus();
    }

    @OnClick(R.id.fragment_general_edit_beecow_profile_iv_remove_text_email)
    void onRemoveTextEmailClicked() {
        etEmail.setText("");
        etEmail.requestFocus();
    }

    @OnClick(R.id.fragment_general_edit_beecow_profile_iv_remove_text_phone)
    void onRemoveTextPhoneClicked() {
        etPhoneNumber.setText("");
        etPhoneNumber.requestFocus();
    }
    @OnClick(R.id.fragment_general_edit_beecow_profile_tv_logout)
    void onLogoutBeecowAccountClick() {
        // The captured reference is used by the dialog callbacks to show loading and log out. The
        // screen closes on LogoutEvent.
        EditBeecowProfileFragment __this = this;
        try {
            DialogFactory.newInstance(mActivity).setCancelable()
                    .setTitle(getString(R.string.fragment_general_more_settings_tv_logout_title))
                    .setMessage(AppUtils.getString(R.string.dialog_logout_message))
                    .setPositiveButton(AppUtils.getString(R.string.fragment_general_more_settings_tv_logout_title), (di, i) -> {
                        __this.showLoadingDialog();
                        ProfileUtils.logout(__this.getContext(), FirebaseInstanceId.getInstance().getToken());
                    }).setNegativeButton(AppUtils.getString(R.string.item_text_cancel), (di, i) -> di.dismiss()).show();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    @OnClick(R.id.fragment_general_more_settings_tv_change_psw)
    void onChangePasswordClick() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {

            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
            ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
        }
    }

    public static EditBeecowProfileFragment newInstance() {
        return new EditBeecowProfileFragment();
    }

    public static EditBeecowProfileFragment showFragment(FragmentManager fragmentManager, @IdRes int containerViewId) {

        EditBeecowProfileFragment view = EditBeecowProfileFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerViewId, view)
                .commit();
        return view;
    }

    /**
     * The passed user is not used; the fragment reads the user from the cache in initView.
     */
    public static EditBeecowProfileFragment showFragment(GoSellUser mGoSellUser, FragmentManager fragmentManager, @IdRes int containerViewId) {

        EditBeecowProfileFragment view = EditBeecowProfileFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(containerViewId, view)
                .commit();
        return view;
    }

    @Override
    public void onChoosePhotoCanceled() { }

    @Override
    public void showChoosePhotoDialog() { }

    @Override
    protected void initView(View view) {
        // Registration is guarded because initView may run again for the same instance.
        // Unregistration happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        //setupToolbar:
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        EditBeecowProfileFragment _this = this;
        toolbar.setNavigationOnClickListener(view1 -> {
            if (_this.mActivity != null){
                //hide soft Keyboard
                if (_this.etYourName.hasFocus()) {
                    AppUtils.hideKeyboard(_this.etYourName);
                } else if (_this.etEmail.hasFocus()) {
                    AppUtils.hideKeyboard(_this.etEmail);
                } else if (_this.etPhoneNumber.hasFocus()) {
                    AppUtils.hideKeyboard(_this.etPhoneNumber);
                }
                _this.selfBackPress();
            }
        });

        // Order matters: the default country must be set before fillData() writes the country
        // views. Event handlers are attached after the first fill, so its setText calls do not
        // fire the watchers. The server fetch comes last and refills silently.
        generateDefaultCountryCode();
        fillData();
        setupEventHandler();
        getGoSellUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyThemeColor();
    }

    private void applyThemeColor() {
        toolbar.setBackgroundColor(colorPrimaryConfig);
        stUserGender.setFilterColor(colorPrimaryConfig);

    }

    private void generateDefaultCountryCode() {
        mGoSellUser = AppUtils.getGoSellUserCache();
        if (mGoSellUser != null) {
            mCurCountryCode = CountryPhoneCodeMapper.getCountryPhoneCodeByCountryCode(mGoSellUser.getCountryCode());
        }
    }

    private void setupEventHandler() {
        btnChooseCountryPhoneCode.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                ChooseCountryPhoneCodeItemsAdapter countryItemDialogAdapter = new ChooseCountryPhoneCodeItemsAdapter(v.getContext(), ChooseCountryCodeListDialogFragment.getCountryCodeLists(v.getContext()));
                ChooseCountryCodeListDialogFragment.newInstance(
                        getString(R.string.fragment_choose_country_code_list_layout_tv_title_label)
                        , countryItemDialogAdapter, true, true, position -> {
                            // A null selection, when the dialog is closed without a choice, leaves
                            // the current country unchanged.
                            if (position != null) {
                                mCurCountryCode = position;
                                tvCountryName.setText(mCurCountryCode.getCountryName());
                                tvCountryPhoneCode.setText(mCurCountryCode.getCode());
                                // The phone's validity depends on the country code, so it is
                                // re-checked after a change.
                                if (isPhoneNumberOK()) {
                                    toggleBtnSave(checkAllFieldsValid());
                                    tvPhoneNotice.setVisibility(View.GONE);
                                } else {
                                    toggleBtnSave(false);
                                    tvPhoneNotice.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                ).showDialog(getChildFragmentManager());
            }
        });

        btnSave.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                saveProfile();
            }
        });

        etYourName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!EditBeecowProfileFragment.this.isSilentFill.get()){
                    if (s != null && s.length() > 0) {
                        ivRemoveTextFullName.setVisibility(View.VISIBLE);
                    } else {
                        ivRemoveTextFullName.setVisibility(View.INVISIBLE);
                    }
                    toggleBtnSave(checkAllFieldsValid());
                    String length = "";
                    if (etYourName.getText() != null) {
                        // Counter text such as "12/128" for a 12-char name. It is rebuilt here and
                        // at the end of fillData().
                        length = etYourName.getText().length() + "/128";
                    }
                    tvFullNameNotice.setText(length);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Rejects the whole inserted chunk if any char is neither a letter, a digit nor a space.
        // Returning "" drops the insertion, and returning null keeps it unchanged. Example:
        // pasting "Ann-Marie" is dropped entirely; typing "Ann Marie" passes. The filter is
        // skipped during a silent fill so server names with other characters still display.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            if (!EditBeecowProfileFragment.this.isSilentFill.get()){
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != ' ') {
                        return "";
                    }
                }
            }
            return null;
        };
        // setFilters replaces any filters set in the layout, including a maxLength one. The
        // counter below shows "/128" while isFullNameOK caps at 100, so names of 101 to 128 chars
        // show a count but keep Save disabled.
        etYourName.setFilters(new InputFilter[]{inputFilter});

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!EditBeecowProfileFragment.this.isSilentFill.get()){
                    if (s != null && s.length() > 0) {
                        ivRemoveTextEmail.setVisibility(View.VISIBLE);
                    } else {
                        ivRemoveTextEmail.setVisibility(View.INVISIBLE);
                    }

                    // An invalid email disables Save regardless of the name. The notice
                    // distinguishes an empty field ("required") from a badly formed one.
                    if (isEmailOK()) {
                        toggleBtnSave(checkAllFieldsValid());
                        tvEmailNotice.setVisibility(View.GONE);
                    } else {
                        toggleBtnSave(false);
                        if (etEmail.getText() != null && !StringUtils.isEmpty(etEmail.getText().toString())) {
                            tvEmailNotice.setText(R.string.error_email_notice_label);
                        } else {
                            tvEmailNotice.setText(R.string.error_label_required);
                        }
                        tvEmailNotice.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!EditBeecowProfileFragment.this.isSilentFill.get()){
                    if (s != null && s.length() > 0) {
                        ivRemoveTextPhone.setVisibility(View.VISIBLE);
                    } else {
                        ivRemoveTextPhone.setVisibility(View.INVISIBLE);
                    }

                    if (isPhoneNumberOK()) {
                        toggleBtnSave(checkAllFieldsValid());
                        tvPhoneNotice.setVisibility(View.GONE);
                    } else {
                        toggleBtnSave(false);
                        tvPhoneNotice.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnPickAvatar.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                //Open Bottom Sheet - Choose Photo Dialog
                MediaStoreService.getInstance().updateSelectedPhotoOrder(null);
                ChoosePhotoDialogFragment.showDialogForChoose(mActivity, getChildFragmentManager(), EditBeecowProfileFragment.this, 1);
            }
        });
        mAvatar.setOnClickListener(new OnOneClickListener(){

            @Override
            public void onOneClick(View view) {
                mGoSellUser = AppUtils.getGoSellUserCache();
                // Full-screen view only for a logged-in user who has an avatar. A newly picked but
                // not yet uploaded local path takes precedence over the server URL.
                if (mGoSellUser != null && mGoSellUser.isLogged() && mGoSellUser.getAvatar() != null) {
                    List<NewsFeedImage> images = new ArrayList<>();
                    List<ImageInfo> mImageDataList = new ArrayList<>();

                    String imageUrl = mGoSellUser.getAvatar().getFullUrl();
                    NewsFeedImage fImage = new NewsFeedImage();
                    fImage.setUrl(!StringUtils.isEmpty(newAvatarPath) ? newAvatarPath : imageUrl);
                    images.add(fImage);
                    ImageInfo imageInfo = new ImageInfo();
                    int[] location = new int[2];
                    int i = 0;
                    view.setTag(i);
                    view.getLocationInWindow(location);
                    imageInfo.width = view.getWidth();
                    imageInfo.height = view.getHeight();
                    imageInfo.top = location[1];
                    imageInfo.left = location[0];
                    float[] floats = new float[9];
                    ImageView imageView = (ImageView) view;
                    Matrix matrix = MatrixUtils.getImageMatrix(imageView);
                    // Without an image matrix no transition data exists, so the viewer is not
                    // opened.
                    if (matrix != null) {
                        matrix.getValues(floats);
                        imageInfo.setInitMatrixData(floats);
                        mImageDataList.add(imageInfo);
                    }
                    if (mImageDataList.size() > 0) {
                        PhotoViewerActivity.showImage(getActivity(), imageView, images, mImageDataList);
                    }
                }
            }
        });
    }

    private void fillData() {
        try {
            mGoSellUser = AppUtils.getGoSellUserCache();
            mBeeCowUserStore = mGoSellUser != null ? mGoSellUser.getBeeCowUserStore() : null;
            if (mGoSellUser != null) {
                if (mGoSellUser.getAvatar() != null) {
                    mAvatar.loadImage(mGoSellUser.getAvatar());
                } else {
                    // Fallback avatar is an app resource path built from a resource id number.
                    mAvatar.loadImage(Constants.APP_URL_RES_PATH + "2131623946");
                }

                if (mGoSellUser.getMobile() != null) {
                    String countryStrCode = mGoSellUser.getMobile().getCountryCode();
                    CountryPhoneCodeModel country = ChooseCountryCodeListDialogFragment.findCountryByCode(countryStrCode);
                    if (country != null) {
                        // Keeps the stored country code string but takes the display name from the
                        // country list. An unknown code leaves the default from
                        // generateDefaultCountryCode.
                        mCurCountryCode = new CountryPhoneCodeModel(country.getCountryName(), countryStrCode);
                    }
                    etPhoneNumber.setText(mGoSellUser.getMobile().getPhoneNumber());
                }

                etYourName.setText(mGoSellUser.getDisplayName());
                etEmail.setText(mGoSellUser.getEmail());
                if (isEmailOK()) {
                    tvEmailNotice.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(mGoSellUser.getEmail())){
                        tvEmailNotice.setText(R.string.error_label_required);
                    } else {
                        tvEmailNotice.setText(R.string.error_email_notice_label);
                    }
                    tvEmailNotice.setVisibility(View.VISIBLE);
                }

                tvCountryName.setText(mCurCountryCode.getCountryName());
                tvCountryPhoneCode.setText(mCurCountryCode.getCode());
                stUserGender.setCurrentSegmentIndex(mGoSellUser.getGenderIndex());

                // Upper bound is the current moment, so future birthdays cannot be picked.
                mMaxDate = Calendar.getInstance();

                mMinDate = Calendar.getInstance();
                // Lower birthday bound: 1 January, 115 years back. Example: in a 2024 run this is
                // 1909-01-01. The month argument 0 is January in Calendar.
                mMinDate.set(mMinDate.get(Calendar.YEAR) - 115, 0, 1);

                mBirthday = Calendar.getInstance();
                if (mGoSellUser.getBirthday() != null) {
                    // The server birthday format is parsed as "yyyy-MM-dd'T'HH:mm:ss" and shown in
                    // the localized format from resources.
                    mBirthday = StringUtils.createCalendarFromString(mGoSellUser.getBirthday(), "yyyy-MM-dd'T'HH:mm:ss");
                    etBirthday.setText(StringUtils.createLocalDateString(mBirthday
                            , getResources().getString(R.string.beefriend_birthday_date_format)));
                } else {
                    // With no stored birthday, the picker opens on today. mBirthday then shares
                    // the mMaxDate instance, so picking a date also moves the picker's max bound
                    // object.
                    mBirthday = mMaxDate;
                }

                //set case email gray and can not edit
                if (mGoSellUser.getLogin().equalsIgnoreCase(mGoSellUser.getEmail())) {
                    etEmail.setEnabled(false);
                    etEmail.setTextColor(0xFFD3D3D7);
                    ivRemoveTextEmail.setVisibility(View.GONE);
                    ivRemoveTextEmail.setEnabled(false);
                } else {
                    etEmail.setEnabled(true);
                    etEmail.setTextColor(0xFF6A6A6A);
                    ivRemoveTextEmail.setEnabled(true);
                }

                //set case phone number gray and can not edit
                if ((mGoSellUser.getMobile() != null) &&
                        mGoSellUser.getLogin().equalsIgnoreCase(mGoSellUser.getMobile().getCountryCode() + ":" + mGoSellUser.getMobile().getPhoneNumber())) {
                    etPhoneNumber.setEnabled(false);
                    etPhoneNumber.setTextColor(0xFFD3D3D7);
                    ivRemoveTextPhone.setVisibility(View.GONE);
                    ivRemoveTextPhone.setEnabled(false);
                    tvCountryName.setTextColor(0xFFD3D3D7);
                    tvCountryPhoneCode.setTextColor(0xFFD3D3D7);
                    btnChooseCountryPhoneCode.setEnabled(false);
                } else {
                    etPhoneNumber.setEnabled(true);
                    etPhoneNumber.setTextColor(0xFF6A6A6A);
                    ivRemoveTextPhone.setEnabled(true);
                    tvCountryName.setTextColor(0xFF6A6A6A);
                    tvCountryPhoneCode.setTextColor(0xFF6A6A6A);
                    btnChooseCountryPhoneCode.setEnabled(true);
                }

                if (isPhoneNumberOK()) {
                    tvPhoneNotice.setVisibility(View.GONE);
                } else {
                    tvPhoneNotice.setVisibility(View.VISIBLE);
                }
                String length = "";
                if (etYourName.getText() != null) {
                    length = etYourName.getText().length() + "/128";
                }
                tvFullNameNotice.setText(length);

                toggleBtnSave(checkAllFieldsValid());
            }
        } catch (IllegalStateException e) {
            LogUtils.d(e.toString());
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        showDate(year, monthOfYear, dayOfMonth);
    }

    private void showDate(int year, int monthOfYear, int dayOfMonth) {
        mBirthday.set(year, monthOfYear, dayOfMonth);

        etBirthday.setText(StringUtils.createLocalDateString(mBirthday
                , getResources().getString(R.string.beefriend_birthday_date_format)));
    }

    private void selectBirthday() {
        // Ignore taps while the picker is already showing.
        if (mDatePickerDialog != null && mDatePickerDialog.isAdded()) return;

        // The dialog is built once, using the birthday at first open. Later openings reuse it with
        // its existing selected date and bounds.
        if (mDatePickerDialog == null) {
            mDatePickerDialog = DatePickerDialog.newInstance(this,
                    mBirthday.get(Calendar.YEAR),
                    mBirthday.get(Calendar.MONTH),
                    mBirthday.get(Calendar.DAY_OF_MONTH));

            mDatePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
            mDatePickerDialog.setAccentColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
            mDatePickerDialog.setMaxDate(mMaxDate);
            mDatePickerDialog.setMinDate(mMinDate);
        }
        // For Myanmar the picker is shown in English. The dismiss listener restores the user's
        // language from the cached profile; with no cached user the English setting stays.
        if (LocaleUtil.init().isMyanmarLanguage()) {
            LocaleUtil.init().setLanguage("en");
        }
        mDatePickerDialog.setOnDismissListener(dialog -> {
            GoSellUser locationSettings = AppUtils.getGoSellUserCache();
            if (locationSettings != null) {
                LocaleUtil.init().setLanguage(StringUtils.isoLang2AndroidLang(locationSettings.getLangKey()));
            }
        });
        // The picker is an androidx DialogFragment, so it takes the support FragmentManager.
        // getActivity() must be non-null here.
        mDatePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public boolean onFragmentBackPress() {
        return handleSubScreenFragmentBackPress();
    }

    private GoSellUser collectInfoToUpdate(){
        mGoSellUser = AppUtils.getGoSellUserCache();
        // This is the same cached object, not a copy. The edits below change the instance returned
        // by the cache helper.
        GoSellUser updateUserInfo = mGoSellUser;
        if (newAvatarUploaded != null) {
            updateUserInfo.setAvatar(newAvatarUploaded);
        }
        updateUserInfo.setDisplayName(etYourName.getText() != null ? etYourName.getText().toString() : "");
        updateUserInfo.setEmail(etEmail.getText() != null ? etEmail.getText().toString() : "");
        // Phone is only rewritten when it is not the login identifier. The login holds the phone
        // as "<countryCode>:<number>", and in that case the stored mobile is kept untouched. An
        // empty field removes the mobile (set to null) rather than sending an empty number.
        if (updateUserInfo.getMobile() == null || (updateUserInfo.getMobile() != null &&
                !updateUserInfo.getLogin().equalsIgnoreCase(updateUserInfo.getMobile().getCountryCode()+":"+updateUserInfo.getMobile().getPhoneNumber()))){
            String countryCode = mCurCountryCode.getCode();
            String number = etPhoneNumber.getText() != null ? etPhoneNumber.getText().toString() : "";
            if (!StringUtils.isEmpty(number)) {
                if (updateUserInfo.getMobile() == null){
                    updateUserInfo.setMobile(new GoSellUser.Mobile());
                }
                String phone = CheckPhoneNumberUtils.resolvePhoneNumber(countryCode, number);
                updateUserInfo.getMobile().setCountryCode(countryCode);
                // Stores the number in national form: the country code with spaces removed is
                // replaced by "0". Example: code "+84" and a resolved "+84901234567" give
                // "0901234567". replace() affects every occurrence, not only the prefix.
                updateUserInfo.getMobile().setPhoneNumber(phone.replace(countryCode.replace(" ", ""), "0"));
            } else {
                updateUserInfo.setMobile(null);
            }
        }
        // Segment index 0 is treated as MALE; any other index is sent as FEMALE.
        if (stUserGender.getCurrentSegmentIndex() == 0) {
            updateUserInfo.setGender("MALE");
        } else {
            updateUserInfo.setGender("FEMALE");
        }
        updateUserInfo.setBirthday(StringUtils.getServerFormatDate(mBirthday));
        return updateUserInfo;
    }

    private void requestUpdateUserInfo(GoSellUser updateUserInfo, final UpdateUserInformationInteractor.UpdateUserInfoListener listener) {

        if (AppUtils.isNetworkAvailable(getContext())) {
            // The update starts from the cached user read from shared preferences. The request
            // body, however, is built only from updateUserInfo.
            GoSellCacheHelper.getSocialCache().getObjectFromSharePreference(GoSellUser.class)
                    .flatMap(goSellUser -> {
                        goSellUser.setLastName(updateUserInfo.getLastName());
                        goSellUser.setGender(updateUserInfo.getGender());

                        String body = "";
                        JSONObject jsonObject = new JSONObject();
                        if (updateUserInfo.getAvatar() != null) {
                            goSellUser.setAvatar(updateUserInfo.getAvatar());
                            jsonObject.put("avatarUrl", new JSONObject(new Gson().toJson(updateUserInfo.getAvatar())));
                        }

                        // A blank display name is left out of the request rather than sent empty.
                        if (!StringUtils.isEmpty(updateUserInfo.getDisplayName())) {
                            goSellUser.setFirstName(updateUserInfo.getFirstName());
                            jsonObject.put("displayName", updateUserInfo.getDisplayName());
                        }

                        // Email is sent only when it differs from the login, case-insensitively.
                        // An email used as the login is never sent, matching the disabled field in
                        // fillData().
                        if (!updateUserInfo.getLogin().equalsIgnoreCase(updateUserInfo.getEmail())) {
                            jsonObject.put("email", updateUserInfo.getEmail());
                        }

                        if (!StringUtils.isEmpty(updateUserInfo.getBirthday())) {
                            goSellUser.setBirthday(updateUserInfo.getBirthday());
                            jsonObject.put("dateOfBirth", updateUserInfo.getBirthday());
                        }

                        jsonObject.put("gender", updateUserInfo.getGender());
                        // Same login-identifier rule as in collectInfoToUpdate. A phone used as
                        // the login is omitted from the body. Otherwise the body sends the new
                        // mobile, or an explicit null when it was cleared.
                        if ((updateUserInfo.getMobile() == null) || (updateUserInfo.getMobile() != null &&
                                !updateUserInfo.getLogin().equalsIgnoreCase(updateUserInfo.getMobile().getCountryCode() + ":" + updateUserInfo.getMobile().getPhoneNumber()))) {
                            if (updateUserInfo.getMobile() != null) {
                                JSONObject jsonObjectTemp = new JSONObject();
                                jsonObjectTemp.put("countryCode", updateUserInfo.getMobile().getCountryCode());
                                jsonObjectTemp.put("phoneNumber", updateUserInfo.getMobile().getPhoneNumber());
                                jsonObject.put("mobile", jsonObjectTemp);
                            } else {
                                // JSONObject.put with a null value removes the key instead of
                                // writing JSON null. So "mobile": null is spliced in by text,
                                // before the last "}" of the serialized body (a nested avatarUrl
                                // object has its own "}").
                                body = jsonObject.toString();
                                body = body.substring(0, body.lastIndexOf('}')) + ",\"mobile\": null}";
                            }
                        }

                        // An empty body means no explicit-null case applied, so the plain JSON
                        // serialization is used.
                        if ("".equals(body)) {
                            body = jsonObject.toString();
                        }

                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

                        return GoSellApi.getSocialService().updateUserInfo(requestBody);
                    })
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {
                        @Override
                        public void onSuccess(Response<GoSellUser> response) {
                            if (listener != null && response != null) {
                                if (response.isSuccessful()) {
                                    // The update response may carry no access token. The cached
                                    // one is kept so the stored session is not lost when the
                                    // response is written back to the cache.
                                    if (StringUtils.isEmpty(response.body().getAccessToken())) {
                                        response.body().setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                                    }
                                    response.body().setLogged(true);
                                    // The user store is not part of the server response, so it is
                                    // carried over from the value read in fillData().
                                    response.body().setBeeCowUserStore(mBeeCowUserStore);
                                    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(response.body());
                                    EventBus.getDefault().post(new ProfileEvent());
                                    listener.onRequestUpdateUserInfoSuccess(response.body());
                                } else {
                                    // HTTP 409 gets its own conflict message. Other failures pass
                                    // the error body text, which
                                    // onRequestUpdateUserInfoFail then checks for
                                    // "error.user.emailInvalid".
                                    if (response.code() == 409) {
                                        listener.onRequestUpdateUserInfoFail(getContext().getString(R.string.error_update_information_conflict));
                                    } else {
                                        // The code string stays only when the body can't be read.
                                        String errorMsg = "Code: " + response.code();
                                        try {
                                            errorMsg = response.errorBody().string();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        listener.onRequestUpdateUserInfoFail(errorMsg);
                                    }
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) listener.onRequestUpdateUserInfoFail(getString(R.string.error_toast_something_went_wrong));
                        }
                    });
        } else {
            // Offline path: the loading dialog shown by saveProfile() is hidden here, because no
            // listener callback will fire.
            GoSellToast.shortMessage(R.string.error_no_connection);
            hideLoadingDialog();
        }
    }

    /**
     * Save is gated only on name and email. The phone field disables Save through its own watcher
     * and the country picker, but checkAllFieldsValid() alone never looks at it. So saveProfile()
     * can run with an invalid phone if another field re-enables the button.
     */
    final boolean checkAllFieldsValid() {
        if (!isFullNameOK()){
            return false;
        } else return isEmailOK();
    }

    private boolean isFullNameOK() {
        String fullName = etYourName.getText() != null ? etYourName.getText().toString() : "";
        if (StringUtils.isEmpty(fullName)) {
            return false;
        }
        // Length rule for the name: 1 to 100 chars. The empty check above already rules out 0, so
        // in practice only the upper bound matters.
        return fullName.length() >= 1 && fullName.length() <= 100;
    }

    private boolean isEmailOK() {
        String email = etEmail.getText() != null ? etEmail.getText().toString() : "";
        if (StringUtils.isEmpty(email)){
            return false;
        } else return ValidationUtils.isValidEmail(email);
    }

    /**
     * An empty phone counts as valid, because the phone is optional. A non-empty number is first
     * normalized with the current country code and then validated for that country. Changing the
     * country can therefore make an unchanged number invalid.
     */
    final boolean isPhoneNumberOK() {
        String countryCode = mCurCountryCode.getCode();
        String number = etPhoneNumber.getText() != null ? etPhoneNumber.getText().toString() : "";
        if (!StringUtils.isEmpty(number)){
            String phone = CheckPhoneNumberUtils.resolvePhoneNumber(countryCode, number);
            return CheckPhoneNumberUtils.isValidPhoneNumber(countryCode, phone);
        } else {
            return true;
        }
    }

    final void toggleBtnSave(boolean isSaved){
        if(isSaved){
            btnSave.setEnabled(true);
            btnSave.setTextColor(getResources().getColorStateList(R.color.selector_button_choose_text_color));
        }
        else{
            btnSave.setEnabled(false);
            btnSave.setTextColor(getResources().getColor(R.color.colorWhiteLight));
        }
    }

    private void getGoSellUser(){
        GoSellApi.getSocialService().getCurrentBeecowProfile()
                .compose(RxFunctions.applyIOSchedulersSingle()).subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {
            @Override
            public void onSuccess(Response<GoSellUser> response) {
                if (response != null && response.body() != null && response.isSuccessful()) {
                    LogUtils.d(TAG + " | GET BEECOW PROFILE SUCCESS");
                    if (StringUtils.isEmpty(response.body().getAccessToken())) {
                        // Keeps the current token and login type from the cached user when the
                        // profile response lacks them. This relies on mGoSellUser being non-null,
                        // which generateDefaultCountryCode and fillData set from the cache.
                        response.body().setAccessToken(mGoSellUser.getAccessToken());
                    }
                    response.body().setLoginType(mGoSellUser.getLoginType());
                    response.body().setLogged(true);
                    response.body().setBeeCowUserStore(mBeeCowUserStore);
                    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(response.body());
                    // Refresh the fields from the fetched profile with the text watchers and the
                    // name filter switched off. Without this, each setText in fillData() would
                    // recompute notices and the save button on half-filled fields. The fillData()
                    // call ends with toggleBtnSave, which sets the final button state.
                    isSilentFill.set(true);
                    // fillData() catches only IllegalStateException. Any other exception here
                    // would skip the reset below, leaving isSilentFill true, so the watchers and
                    // the character filter would stay off for the rest of the screen's life.
                    fillData();
                    isSilentFill.set(false);
                } else {
                    String log = (response != null ? response.message() + " | Status = " + response.code() : "Response NULL");
                    LogUtils.d(TAG + " | GET BEECOW PROFILE FAILED: " + log);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG + " | GET BEECOW PROFILE FAILED: " + e.getMessage());
            }
        });
    }

    private void updateBeecowProfile(){
        if(mActivity instanceof BeecowUserProfileActivity) {
            ((BeecowUserProfileActivity) mActivity).reloadUserProfile();
        }
    }

    @Override
    public void onStop() {
        // Asks the host profile activity to reload whenever this screen stops, saved or not.
        updateBeecowProfile();
        super.onStop();
    }

    @Override
    public void onChoosePhotoCompleted(List<String> pathList) {
        // Only the first chosen path is used. It is uploaded on save, not now.
        if(pathList != null && pathList.size() > 0){
            newAvatarPath = pathList.get(0);
            //render new avatar
            mAvatar.loadImage(newAvatarPath);
        }
    }

    /**
     * Two-step save. When a local avatar is pending, it is uploaded first, and the upload callback
     * calls back here to send the profile.
     */
    private void saveProfile(){
        if(checkAllFieldsValid()){
            showLoadingDialog();
            if(StringUtils.isEmpty(newAvatarPath)){
                requestUpdateUserInfo(collectInfoToUpdate(), new UpdateUserInformationInteractor.UpdateUserInfoListener() {
                    @Override
                    public void onRequestUpdateUserInfoSuccess(GoSellUser user) {
                        hideLoadingDialog();
                        selfBackPress();
                    }

                    @Override
                    public void onRequestUpdateUserInfoFail(String error) {
                        hideLoadingDialog();
                        // A server email rejection shows the same inline email notice as
                        // client-side validation and disables Save. Any other failure shows a
                        // generic toast.
                        if (error.contains("error.user.emailInvalid")) {
                            toggleBtnSave(false);
                            if (etEmail.getText() != null && !StringUtils.isEmpty(etEmail.getText().toString())) {
                                tvEmailNotice.setText(R.string.error_email_notice_label);
                            } else {
                                tvEmailNotice.setText(R.string.error_label_required);
                            }
                            tvEmailNotice.setVisibility(View.VISIBLE);
                        }else GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                    }
                });
            } else {
                saveProfileWithNewAvatar(newAvatarPath);
            }
        }
    }

    private void saveProfileWithNewAvatar(String path){
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(path);
        MediaUploader.uploadImage(pathList, "JOB", new RestCallBack<>(new BCResponse<ArrayList<ImageUploadResponse>>() {
            @Override
            public void onNetworkStart() {
                showLoadingDialog();
            }

            @Override
            public void onResponse(ArrayList<ImageUploadResponse> imageUploadResponseArrayList, RestError restError, String url) {
                if (restError == null && imageUploadResponseArrayList != null && imageUploadResponseArrayList.size() > 0) {

                    newAvatarUploaded = new AmazonImageModel();
                    newAvatarUploaded.setImageId(imageUploadResponseArrayList.get(0).getImageId());
                    newAvatarUploaded.setImageUUID(imageUploadResponseArrayList.get(0).getId());
                    newAvatarUploaded.setUrlPrefix(imageUploadResponseArrayList.get(0).getUrlPrefix());
                    newAvatarPath = null;
                    saveProfile();
                } else {
                    try {
                        String errorMsg;
                        if(restError == null){
                            errorMsg = "Response error: " + new Gson().toJson(imageUploadResponseArrayList);
                        }
                        else{
                            errorMsg = restError.getMessage();
                        }
                        LogUtils.d(TAG + " | " + errorMsg);
                        GoSellToast.shortMessage(R.string.upload_image_failed);
                    } catch (Exception e) {
                        LogUtils.d(TAG + " | " + e.getMessage());
                    }
                }
                // Reached on success and on failure alike. On success this runs after
                // saveProfile() has shown the loading dialog again, so that dialog may be hidden
                // while the profile update is still pending.
                hideLoadingDialog();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogoutEvent event){
        hideLoadingDialog();
        if(mActivity != null){
            mActivity.finishActivityWithAnimation();
        }

    }
}
