package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.general.select_city.SelectCityDialogFragment;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.CityAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.BeecowEditTextView;
import com.renrato.gosell.ui.widget.BeecowSelectList;
import com.renrato.gosell.ui.widget.FontRadioButton;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import java.util.List;

/**
 * Payment-method and delivery-address page of checkout. It fills the contact fields, offers only
 * the payment options the checkout response allows, and builds the post model for the next step.
 */
public class PagePaymentMethodFragment extends BaseFragment implements PagePaymentMethodView {

    private CheckoutResponseModel checkoutResponse;
    private PagePaymentMethodPresenterImp presenter;
    /**
     * Static, so the last value built by getInfoForNextStep stays readable through getDeliveryInfo
     * after this fragment is gone, and a later call overwrites it.
     */
    private static DeliveryInfoModel deliveryInfo;

    @BindView(R.id.fragment_page_shopping_cart_payment_method_input_name)
    BeecowEditTextView mInputName;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_chkbox_credit)
    FontRadioButton mRadioCredit;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_chkbox_atm)
    FontRadioButton mRadioAtm;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_chkbox_cod)
    FontRadioButton mRadioCod;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_chkbox_bank_transfer)
    FontRadioButton mRadioBankTransfer;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_input_phone)
    BeecowEditTextView mInputPhone;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_address)
    BeecowEditTextView mInputAddress;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_city)
    BeecowSelectList mInputCity;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_district)
    BeecowSelectList mInputDistrict;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_ward)
    BeecowSelectList mInputWard;
    @BindView(R.id.fragment_page_shopping_cart_payment_method_scroller)
    ScrollView mScrollView;
    private GoSellUser goSellUser;
    private String citySelectedCode;
    private String districtSelectedCode;
    /**
     * -1 means no district is chosen yet; initCountry then loads the first district instead of one
     * by code.
     */
    private int districtSelectedId = -1;
    private String wardSelectedCode;
    private boolean isOrderProduct = false;
    private String countryCode;
    private boolean isInCountry;

    /**
     * The checkout response is set on the instance before the view is built, so it is lost if the
     * system recreates the fragment.
     */
    public static PagePaymentMethodFragment newInstance(CheckoutResponseModel checkoutResponse) {
        PagePaymentMethodFragment fragment = new PagePaymentMethodFragment();
        fragment.setCheckoutResponse(checkoutResponse);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_page_shopping_cart_payment_method;
    }

    @Override
    protected void initView(View root) {
        presenter = new PagePaymentMethodPresenterImp(new PagePaymentMethodInteractorImp());
        presenter.attachView(this);
        // fillData needs the bound views, so it runs only after initView has been handed the root
        // view.
        fillData();
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
    }

    private void fillData() {
        goSellUser = AppUtils.getGoSellUserCache();
        // initContactInfo may use goSellUser as null, but initCountry dereferences it directly and
        // needs a cached user.
        initPaymentMethod();
        initContactInfo();
        initAddress();
        initCountry();
    }

    private void initPaymentMethod() {
        mRadioCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mRadioCredit.setFont("bold");
                else mRadioCredit.setFont("regular");
            }
        });

        mRadioAtm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mRadioAtm.setFont("bold");
                else mRadioAtm.setFont("regular");
            }
        });

        mRadioCod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mRadioCod.setFont("bold");
                else mRadioCod.setFont("regular");
            }
        });

        mRadioBankTransfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mRadioBankTransfer.setFont("bold");
                else mRadioBankTransfer.setFont("regular");
            }
        });

        // Each method is enabled only when its key is in the payment options. The first match in
        // the order BANK_TRANSFER, COD, VISA, ATM is checked by default.
        if (checkoutResponse != null) {
            setEnableRadioButton(mRadioCredit, checkoutResponse.getPaymentOptions().contains("VISA"));
            setEnableRadioButton(mRadioAtm, checkoutResponse.getPaymentOptions().contains("ATM"));
            setEnableRadioButton(mRadioCod, checkoutResponse.getPaymentOptions().contains("COD"));
            setEnableRadioButton(mRadioBankTransfer, checkoutResponse.getPaymentOptions().contains("BANK_TRANSFER"));
            if (checkoutResponse.getPaymentOptions().contains("BANK_TRANSFER")) mRadioBankTransfer.setChecked(true);
            else if (checkoutResponse.getPaymentOptions().contains("COD")) mRadioCod.setChecked(true);
            else if (checkoutResponse.getPaymentOptions().contains("VISA")) mRadioCredit.setChecked(true);
            else if (checkoutResponse.getPaymentOptions().contains("ATM")) mRadioAtm.setChecked(true);
        } else {
            setEnableRadioButton(mRadioCredit, false);
            setEnableRadioButton(mRadioAtm, false);
            setEnableRadioButton(mRadioCod, false);
            setEnableRadioButton(mRadioBankTransfer, false);
        }
    }

    private void setEnableRadioButton(RadioButton radio, boolean isEnable) {
        if (isEnable) radio.setTextColor(getResources().getColor(R.color.socialColorContent));
        else radio.setTextColor(getResources().getColor(R.color.colorTextDefault));
        radio.setEnabled(isEnable);
    }

    private void initContactInfo() {
        if (goSellUser != null) {
            // Delivery info from the checkout is preferred when it has a phone number. The contact
            // name must be non-null in that case.
            if (checkoutResponse != null && checkoutResponse.getBuyer() != null
                    && checkoutResponse.getBuyer().getDeliveryInfo() != null
                    && checkoutResponse.getBuyer().getDeliveryInfo().getPhoneNumber() != null) {
                // Names containing "guest_" are not copied into the name field, so a guest buyer
                // has to type a name.
                if (!checkoutResponse.getBuyer().getDeliveryInfo().getContactName().contains("guest_"))
                    mInputName.getEditText().setText(checkoutResponse.getBuyer().getDeliveryInfo().getContactName());
                mInputPhone.getEditText().setText(checkoutResponse.getBuyer().getDeliveryInfo().getPhoneNumber());
                mInputAddress.getEditText().setText(checkoutResponse.getBuyer().getDeliveryInfo().getAddress());
            } else {
                if (!goSellUser.getDisplayName().contains("guest_"))
                    mInputName.getEditText().setText(goSellUser.getDisplayName());
                mInputPhone.getEditText().setText(goSellUser.getPhoneNumber());
            }
        }
    }

    private void initAddress() {
        mInputCity.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectCity();
            }
        });
        mInputDistrict.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDistrict();
            }
        });
        mInputWard.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWard();
            }
        });
    }

    private void initCountry() {
        // The country code is upper-cased only for the switch, while countryCode keeps the cached
        // casing for the city dialog.
        String country = goSellUser.getCountryCode().toUpperCase();
        countryCode = goSellUser.getCountryCode();
        citySelectedCode = goSellUser.getLocationCode();
        if (checkoutResponse != null && checkoutResponse.getBuyer() != null && checkoutResponse.getBuyer().getDeliveryInfo() != null) {
            // A checkout delivery info replaces the user's location code, even with a null value,
            // which the contains check below would then dereference.
            citySelectedCode = checkoutResponse.getBuyer().getDeliveryInfo().getLocationCode();
            if (checkoutResponse.getBuyer().getDeliveryInfo().getDistrictId() != null) {
                districtSelectedId = checkoutResponse.getBuyer().getDeliveryInfo().getDistrictId();
                districtSelectedCode = checkoutResponse.getBuyer().getDeliveryInfo().getDistrictCode();
                wardSelectedCode = checkoutResponse.getBuyer().getDeliveryInfo().getWardCode();
            }
        }

        // Only the first two letters pick the labels, so a code like "VN-XX" still matches "VN".
        // Other countries keep the layout's default titles and errors.
        if (country.length() > 2) country = country.substring(0, 2);
        switch (country) {
            case "VN":
                mInputCity.setTitle(AppUtils.getString(R.string.hint_city_province));
                mInputCity.setError(AppUtils.getString(R.string.error_city_province));
                mInputDistrict.setTitle(AppUtils.getString(R.string.hint_district));
                mInputDistrict.setError(AppUtils.getString(R.string.error_district));
                mInputWard.setError(AppUtils.getString(R.string.error_ward));
                break;
            case "MM":
                mInputCity.setTitle(AppUtils.getString(R.string.hint_state_region));
                mInputCity.setError(AppUtils.getString(R.string.error_state_region));
                mInputDistrict.setTitle(AppUtils.getString(R.string.market_text_city_vn));
                mInputDistrict.setError(AppUtils.getString(R.string.error_city));
                mInputWard.setError(AppUtils.getString(R.string.error_ward));
                break;
        }

        // Codes containing "VN-OTHER" are not looked up, so the city field stays empty for them.
        if (!citySelectedCode.contains("VN-OTHER")) {
            presenter.loadCityByCode(citySelectedCode);
        }
        // A district code without an id, or an id of -1, falls back to loading the first district
        // of the city.
        if (districtSelectedId == -1 || districtSelectedCode == null) {
            presenter.loadFirstDistrict(citySelectedCode);
        } else {
            presenter.loadDistrictByCode(districtSelectedCode);
        }
        // With no saved ward the ward field is hidden until a district's wards load.
        if (wardSelectedCode != null) {
            presenter.loadWardByCode(wardSelectedCode);
        } else {
            mInputWard.setVisibility(View.GONE);
        }
        isInCountry = AppUtils.isInCountry();
    }

    private void showSelectCity() {
        SelectCityDialogFragment mDialog = new SelectCityDialogFragment(countryCode, citySelectedCode, SelectCityDialogFragment.SelectType.SELECT_CITY, mInputCity.getTitle());
        mDialog.setInCountry(isInCountry);
        mDialog.setListener(new CityAdapter.CitySelectedListener() {
            @Override
            public void onSelected(ISO3166Model city) {
                // Choosing the city that is already selected does nothing, so the chosen district
                // and ward are kept.
                if (citySelectedCode.equalsIgnoreCase(city.getCode())) return;
                presenter.loadFirstDistrict(city.getCode());
                citySelectedCode = city.getCode();
                // District and ward are cleared to empty strings, not null, so getInfoForNextStep
                // sends "" for them and not "null".
                districtSelectedCode = "";
                mInputDistrict.setTextSelected("");
                mInputWard.setTextSelected("");
                wardSelectedCode = "";
                mInputCity.setTextSelected(city.getDisplayCountry());
                mInputAddress.getEditText().requestFocus();
                mDialog.dismiss();
            }
        });
        mDialog.showDialog(getChildFragmentManager());
    }

    private void showSelectDistrict() {
        // District choice needs a city code, because the dialog lists districts by that code.
        if (StringUtils.isEmpty(citySelectedCode)) return;
        SelectCityDialogFragment mDialog = new SelectCityDialogFragment(citySelectedCode, districtSelectedCode, SelectCityDialogFragment.SelectType.SELECT_DISTRICT, mInputDistrict.getTitle());
        mDialog.setInCountry(isInCountry);
        mDialog.setListener(new CityAdapter.CitySelectedListener() {
            @Override
            public void onSelected(ISO3166Model district) {
                districtSelectedCode = district.getCode();
                // A loaded or chosen district also sets the id that getInfoForNextStep sends as
                // the district id.
                districtSelectedId = district.getId();
                mInputDistrict.setTextSelected(district.getDisplayCountry());
                mInputAddress.getEditText().requestFocus();
                // The ward list reloads for the new district; on success the ward is cleared and
                // shown, and on failure it is hidden.
                presenter.loadWardByDistrictCode(district.getCode());
                mDialog.dismiss();
            }
        });
        mDialog.showDialog(getChildFragmentManager());
    }

    private void showSelectWard() {
        // The check uses the district text, not districtSelectedCode, so a district loaded by code
        // also allows ward choice.
        if (StringUtils.isEmpty(mInputDistrict.getText())) return;
        SelectCityDialogFragment mDialog = new SelectCityDialogFragment(districtSelectedCode, wardSelectedCode, SelectCityDialogFragment.SelectType.SELECT_WARD, mInputWard.getTitle());
        mDialog.setInCountry(isInCountry);
        mDialog.setListener(new CityAdapter.CitySelectedListener() {
            @Override
            public void onSelected(ISO3166Model ward) {
                wardSelectedCode = ward.getCode();
                mInputWard.setTextSelected(ward.getDisplayCountry());
                mInputAddress.getEditText().requestFocus();
                mDialog.dismiss();
            }
        });
        mDialog.showDialog(getChildFragmentManager());
    }

    public void scrollToContactInfo() {
        mInputName.getEditText().requestFocus();
        mInputName.getEditText().setSelection(mInputName.getEditText().getText().length());
    }

    public void scrollToPaymentMethod() {
        mRadioCredit.requestFocus();
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Checks run from the bottom of the form up and each failure requests focus, so the topmost
     * invalid text field ends up focused. District and ward are always required, even when the
     * ward field is hidden.
     */
    public boolean isCanBeNextStep() {
        boolean result = true;
        if (StringUtils.isEmpty(mInputAddress.getText())) {
            mInputAddress.showError();
            result = false;
            mInputAddress.getEditText().requestFocus();
        }
        if (!ValidationUtils.isValidPhone(mInputPhone.getText())) {
            mInputPhone.showError();
            result = false;
            mInputPhone.getEditText().requestFocus();
        }
        if (StringUtils.isEmpty(mInputName.getText())) {
            mInputName.showError();
            result = false;
            mInputName.getEditText().requestFocus();
        }
        if (StringUtils.isEmpty(mInputDistrict.getText())) {
            mInputDistrict.showError();
            result = false;
        }
        if (StringUtils.isEmpty(mInputWard.getText())) {
            mInputWard.showError();
            result = false;
        }
        if (!result) {
            // The scroll is posted so it runs after the error views have been laid out.
            mScrollView.post(new Runnable() {
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
        return result;
    }

    public static DeliveryInfoModel getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * Returns null when there is no checkout response. If no radio is checked, no payment method
     * is set.
     */
    public CheckoutDeliveryAndPaymentInfoPostModel getInfoForNextStep() {
        if (checkoutResponse != null) {
            CheckoutDeliveryAndPaymentInfoPostModel checkoutModel = new CheckoutDeliveryAndPaymentInfoPostModel();
            checkoutModel.setBcOrderGroupId(checkoutResponse.getId());
            if (mRadioAtm.isChecked()) checkoutModel.setPaymentMethod("ATM");
            else if (mRadioCod.isChecked()) checkoutModel.setPaymentMethod("COD");
            else if (mRadioCredit.isChecked()) checkoutModel.setPaymentMethod("VISA");
            else if (mRadioBankTransfer.isChecked()) checkoutModel.setPaymentMethod("BANK_TRANSFER");

            deliveryInfo = new DeliveryInfoModel();
            deliveryInfo.setContactName(mInputName.getText());
            deliveryInfo.setPhoneNumber(mInputPhone.getText());
            deliveryInfo.setAddress(mInputAddress.getText());
            deliveryInfo.setLocationCode(citySelectedCode);
            // String.valueOf turns a null code into the text "null", as happens when a ward load
            // fails and sets the code to null.
            deliveryInfo.setDistrictCode(String.valueOf(districtSelectedCode));
            deliveryInfo.setWardCode(String.valueOf(wardSelectedCode));
            deliveryInfo.setDistrictId(districtSelectedId);
            // Reads the cached user again, not the goSellUser field loaded in fillData.
            deliveryInfo.setEmail(AppUtils.getGoSellUserCache().getEmail());
            deliveryInfo.setDistrictName(mInputDistrict.getText());
            deliveryInfo.setCityName(mInputCity.getText());
            deliveryInfo.setWardName(mInputWard.getText());
            checkoutModel.setDeliveryInfoModel(deliveryInfo);
            return checkoutModel;
        }
        return null;
    }

    public void cancelCheckout() {
        // Only the presenter is null-checked. A missing checkout response throws here.
        if (presenter != null) presenter.cancelCheckout(checkoutResponse.getId());
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) showLoadingDialog();
        else hideLoadingDialog();
    }

    @Override
    public void onLoadDistrictByCodeSuccess(ISO3166Model district) {
        districtSelectedCode = district.getCode();
        districtSelectedId = district.getId();
        mInputDistrict.setTextSelected(district.getDisplayCountry());
    }

    @Override
    public void onLoadCityByCodeSuccess(ISO3166Model city) {
        citySelectedCode = city.getCode();
        mInputCity.setTextSelected(city.getDisplayCountry());
    }

    /**
     * The ward list is not shown here; the current ward is only cleared and the field made visible
     * for a new choice.
     */
    @Override
    public void onLoadWardByDistrictCodeSuccess(List<ISO3166Model> wards) {
        mInputWard.setTextSelected("");
        wardSelectedCode = "";
        mInputWard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFirstDistrictSuccess(ISO3166Model districts) {
    }

    @Override
    public void onLoadWardByCodeSuccess(ISO3166Model ward) {
        wardSelectedCode = ward.getCode();
        mInputWard.setTextSelected(ward.getDisplayCountry());
    }

    /**
     * A district without wards hides the field and sets the code to null, which getInfoForNextStep
     * sends as the text "null".
     */
    @Override
    public void onLoadWardByDistrictCodeFail() {
        mInputWard.setVisibility(View.GONE);
        mInputWard.setTextSelected("");
        wardSelectedCode = null;
    }

    public void setCheckoutResponse(CheckoutResponseModel checkoutResponse) {
        this.checkoutResponse = checkoutResponse;
    }
}
