package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.greenfrvr.hashtagview.HashtagView;
import com.greenfrvr.hashtagview.ItemData;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.including.adapter.WholesaleAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.ui.modules.tabs.home.model.VariationModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.FontHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class ItemDetail_PopupVariation extends RelativeLayout {
    private static int VARIATION_NAME_LENGTH_MAX = 30;
    @BindView(R.id.product_detail_content_popup_variation_iv_product_banner)
    RoundedImageViewPlus ivProductBanner;
    @BindView(R.id.product_detail_content_popup_variation_tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.product_detail_content_popup_variation_tv_product_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.product_detail_content_popup_variation_tv_selected_variation)
    TextView tvSelectedVariation;
    @BindView(R.id.product_detail_content_popup_variation_ll_variation1_container)
    LinearLayout llVariation1Container;
    @BindView(R.id.product_detail_content_popup_variation_ll_variation2_container)
    LinearLayout llVariation2Container;
    @BindView(R.id.product_detail_content_popup_variation_ll_deposit_container)
    LinearLayout llDepositContainer;
    @BindView(R.id.product_detail_content_popup_variation_tv_variation1_name)
    TextView tvVariationName1;
    @BindView(R.id.product_detail_content_popup_variation_tv_variation2_name)
    TextView tvVariationName2;
    @BindView(R.id.product_detail_content_popup_variation_htv_variation1_list)
    HashtagView htvVariation1List;
    @BindView(R.id.product_detail_content_popup_variation_htv_variation2_list)
    HashtagView htvVariation2List;
    @BindView(R.id.product_detail_content_popup_variation_htv_deposit_list)
    HashtagView htvDepositList;

    private String selectedStringVariation1 = "";
    private String selectedStringVariation2 = "";
    private String selectedDeposit = "";
    private int minimumQuantity = 1;
    private VariationModel selectedVariation;
    private int quantity = minimumQuantity;
    @BindView(R.id.product_detail_content_popup_variation_edt_quantity)
    EditText edtQuantity;
    @BindView(R.id.product_detail_content_popup_variation_btn_add_to_cart)
    LinearLayout llBtnAddToCart;
    @BindView(R.id.product_detail_content_popup_variation_btn_buy_now)
    LinearLayout llBtnBuyNow;
    @BindView(R.id.product_detail_content_popup_variation_iv_icon_minus)
    ImageView ivIconMinus;
    @BindView(R.id.product_detail_content_popup_variation_v_quantity_divider)
    View vQuantityDivider;
    @BindView(R.id.product_detail_content_popup_variation_ll_wholesale_container)
    LinearLayout llWholesaleContainer;
    @BindView(R.id.product_detail_content_popup_variation_rlv_bulk_price)
    RecyclerView rlvBulkPrices;
    @BindView(R.id.product_detail_content_popup_variation_iv_check_buy_in_bulk)
    ImageView ivCheckBuyInBulk;
    @BindView(R.id.product_detail_content_popup_variation_rl_sold_out_warning_container)
    RelativeLayout rlSoldOutWarningContainer;

    private GSProductModel productData;
    private List<GSWholeSale> wholeSales;
    private CallBackListener listener;
    private String variation1Label;
    private String variation2Label;
    private int wholeSaleMinQuantity = 1;
    private boolean checkBuyInBulk = false;

    public ItemDetail_PopupVariation(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemDetail_PopupVariation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemDetail_PopupVariation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemDetail_PopupVariation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot false and then calling addView lets ButterKnife bind against
        // the inflated root before it is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_content_popup_variation, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        // The overlay consumes every touch so that taps do not reach views beneath the popup.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void bindView(BaseActivity baseActivity, GSProductModel productData) {
        if (productData != null) {
            this.productData = productData;
            ivProductBanner.loadImage(this.productData.getLstImages().get(0).getFullUrl());
            // binding variation:
            bindingVariation();
            selectedVariation = getSelectedVariation();
            checkSelectedVariationSoldOut(selectedVariation);
            updatePrice(selectedVariation);
            handleBuyInBulk(false);

            // The listeners are added on every bindView call, so binding twice stacks duplicate
            // watchers.
            edtQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (StringUtils.isEmpty(s.toString())) {
                        quantity = minimumQuantity;
                    } else {
                        // Values below the minimum are kept as typed and priced at once, so the
                        // field never rewrites itself while the user is still typing a number; the
                        // minimum is only enforced on focus loss or by checkEdtQuantity.
                        if (Integer.valueOf(s.toString()) < minimumQuantity) {
                            quantity = Integer.valueOf(s.toString());
                            updatePrice(selectedVariation);
                            return;
                        }
                        // Integer.valueOf throws on text that does not parse as an int, including
                        // values past Integer.MAX_VALUE, so the field's input type is what keeps
                        // this from failing.
                        int tmpQuantity = Integer.valueOf(s.toString());
                        // A leading zero, as in "05", is stripped by rewriting the field; that
                        // rewrite fires this watcher again with "5", and the second pass sets
                        // quantity, so quantity is not set here.
                        if (s.toString().startsWith("0")) {
                            edtQuantity.setText(String.valueOf(tmpQuantity));
                        } else {
                            quantity = tmpQuantity;
                        }
                        updatePrice(selectedVariation);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            edtQuantity.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        hideKeyboard(edtQuantity);
                        if (StringUtils.isEmpty(edtQuantity.getText().toString())) {
                            quantity = minimumQuantity;
                            edtQuantity.setText(String.valueOf(minimumQuantity));
                        } else {
                            int tmpQuantity = Integer.valueOf(edtQuantity.getText().toString());
                            // Setting the field to the minimum makes the text watcher reset
                            // quantity, so quantity needs no separate assignment here.
                            if (tmpQuantity < minimumQuantity) {
                                edtQuantity.setText(String.valueOf(minimumQuantity));
                            } else {
                                // As in the watcher, rewriting "05" to "5" lets the text watcher
                                // set quantity; only text without a leading zero is assigned
                                // directly here.
                                if (edtQuantity.getText().toString().startsWith("0")) {
                                    edtQuantity.setText(String.valueOf(tmpQuantity));
                                } else {
                                    quantity = tmpQuantity;
                                }
                            }
                            updatePrice(selectedVariation);
                        }
                    }
                }
            });
        }
    }

    public void updateProductPriceWithVariationAndWholesale(VariationModel variation, GSWholeSale wholeSale) {
        // The chosen variation's prices are written into the shared product model, so later reads
        // of productData reflect the last selected variation rather than the product defaults.
        if (productData != null && variation != null) {
            productData.setDiscount(variation.getDiscount().longValue());
            productData.setUnitPrice(variation.getOrgPrice());
            productData.setNewPrice(variation.getNewPrice());
        }
        double priceWholesale = 0;
        // This branch reads productData without a null check, so a tier must only be passed once
        // bindView has set a product.
        if (wholeSale != null) {
            if ("PERCENTAGE".equals(wholeSale.getType())) {
                // A PERCENTAGE tier takes that percent off the new price. For example, a new price
                // of 200000 with a value of 10 gives 20000 off, so 180000 is shown. A FIXED_AMOUNT
                // tier takes its value off as is, and any other type takes nothing off.
                priceWholesale = (productData.getNewPrice() * wholeSale.getWholesaleValue()) / 100;
            } else if ("FIXED_AMOUNT".equals(wholeSale.getType())) {
                priceWholesale = wholeSale.getWholesaleValue().doubleValue();
            }
        }
        if (productData != null) {
            double price = productData.getNewPrice() - priceWholesale;
            // A discount larger than the price is clamped so the shown price never goes below
            // zero.
            if (price < 0) {
                price = 0;
            }
            tvProductPrice.setText(BCNumberFormat.formatPrice(price) + productData.getCurrency());
            // The struck-through original price is shown only when the variation has a positive
            // discount; otherwise the field is cleared.
            if (productData.getDiscount() <= 0) {
                tvOriginalPrice.setText("");
            } else {
                tvOriginalPrice.setText(BCNumberFormat.formatPrice(productData.getUnitPrice()) + productData.getCurrency());
                tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    private void bindingVariation() {
        if (productData.getLstVariations() != null && productData.getLstVariations().size() > 0) {
            Map<String, List<String>> groupVariations = productData.getGroupVariations();
            // Only the first variation's label is read for the group names, so every variation is
            // expected to share the same label order.
            String[] label = productData.getLstVariations().get(0).getLabel().split("\\|");
            String variation3Name = null;
            for (String variationName : label) {
                // The "[d3p0s1t]" part of the pipe-separated label marks the deposit group. The
                // first two other parts become variation 1 and variation 2, and any further parts
                // are ignored.
                if (!"[d3p0s1t]".equals(variationName.trim())) {
                    // The labels are only filled while they are empty, so calling this a second
                    // time keeps the labels from the first product.
                    if (StringUtils.isEmpty(variation1Label)) {
                        this.variation1Label = variationName;
                        continue;
                    }
                    if (StringUtils.isEmpty(variation2Label)) {
                        this.variation2Label = variationName;
                    }
                } else {
                    variation3Name = AppUtils.getString(R.string.wholesale_deposit);
                }
            }
            if (!StringUtils.isEmpty(variation1Label)) {
                llVariation1Container.setVisibility(VISIBLE);
                tvVariationName1.setText(variation1Label);
                if (groupVariations.containsKey(variation1Label)) {
                    List<String> listItem = groupVariations.get(variation1Label);
                    if (listItem != null && listItem.size() > 0) {
                        // The first value of each group is preselected, so a full variation is
                        // chosen before the user touches anything.
                        selectedStringVariation1 = listItem.get(0);
                        loadVariation1(listItem);
                    }
                }
            } else {
                llVariation1Container.setVisibility(GONE);
            }

            if (!StringUtils.isEmpty(variation2Label)) {
                llVariation2Container.setVisibility(VISIBLE);
                tvVariationName2.setText(variation2Label);
                if (groupVariations.containsKey(variation2Label)) {
                    List<String> listItem = groupVariations.get(variation2Label);
                    if (listItem != null && listItem.size() > 0) {
                        selectedStringVariation2 = listItem.get(0);
                        loadVariation2(listItem);
                    }
                }
            } else {
                llVariation2Container.setVisibility(GONE);
            }

            if (!StringUtils.isEmpty(variation3Name)) {
                llDepositContainer.setVisibility(VISIBLE);
                if (groupVariations.containsKey("[d3p0s1t]")) {
                    List<String> listItem = groupVariations.get("[d3p0s1t]");
                    if (listItem != null && listItem.size() > 0) {
                        selectedDeposit = listItem.get(0);
                        loadDeposit(listItem);
                    }
                }
            } else {
                llDepositContainer.setVisibility(GONE);
            }
            // The divider above the quantity row is shown only when at least one selector group is
            // visible.
            if (StringUtils.isEmpty(variation1Label) && StringUtils.isEmpty(variation2Label) && StringUtils.isEmpty(variation3Name)) {
                vQuantityDivider.setVisibility(GONE);
            } else {
                vQuantityDivider.setVisibility(VISIBLE);
            }

            // The default highlight is applied after a delay, presumably so the tag views exist
            // first, since handleSingleSelect calls getView() on each item. With no tag, the first
            // item is marked.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleSingleSelect(htvVariation1List, null);
                    handleSingleSelect(htvVariation2List, null);
                    handleSingleSelect(htvDepositList, null);
                }
            }, 100);
            updateVariationText();
        } else {
            llVariation2Container.setVisibility(GONE);
            llVariation1Container.setVisibility(GONE);
            llDepositContainer.setVisibility(GONE);
            vQuantityDivider.setVisibility(GONE);
        }
    }

    private void bindingBulkPriceList(List<GSWholeSale> wholeSales, String currency) {
        this.wholeSales = wholeSales;
        // The adapter is created only on the first call. Later calls update the wholeSales field
        // used for pricing but not the list shown in the adapter.
        if (rlvBulkPrices.getAdapter() == null) {
            WholesaleAdapter adapter = new WholesaleAdapter();
            adapter.setData(wholeSales);
            adapter.setCurrency(currency);
            rlvBulkPrices.setAdapter(adapter);
            LinearLayoutManager variationLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rlvBulkPrices.setLayoutManager(variationLayoutManager);
            rlvBulkPrices.setHasFixedSize(true);
            rlvBulkPrices.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(4, getContext()), true));
        }
    }

    private void loadVariation1(List<String> listItem) {
        htvVariation1List.setColorPrimaryFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.05f));
        htvVariation1List.setComposeMode(1);
        htvVariation1List.setData(listItem, text -> {
            // Names longer than 30 characters are cut to 27 characters followed by "...", so a
            // chip is at most 30 characters long.
            if (text != null && text.length() > VARIATION_NAME_LENGTH_MAX) {
                return text.substring(0, VARIATION_NAME_LENGTH_MAX - 3) + "...";
            }
            return text;
        }, new HashtagView.DataSelector<String>() {
            @Override
            public boolean preError(String itemName) {
                // Unlike the other two lists, this list returns true from preError.
                return true;
            }

            @Override
            public boolean preselect(String itemName) {
                return false;
            }
        });
        htvVariation1List.setTypeface(FontHelper.getInstance().getTypeface("regular"));
        htvVariation1List.setItemTextColor(Color.parseColor("#4A4A4A"));
        htvVariation1List.addOnTagSelectListener((item, selected) -> {
            if (selected) {
                String itemName = (String) item;
                handleSingleSelect(htvVariation1List, itemName);
                selectedStringVariation1 = itemName;
                updateVariationText();
                selectedVariation = getSelectedVariation();
                // The minimum is re-enforced before repricing so a half-typed quantity below the
                // minimum does not stay in place after a selection change.
                checkEdtQuantity(false);
                updatePrice(selectedVariation);
                checkSelectedVariationSoldOut(selectedVariation);
            }
        });
    }

    private void loadVariation2(List<String> listItem) {
        htvVariation2List.setColorPrimaryFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.05f));
        htvVariation2List.setComposeMode(1);
        htvVariation2List.setData(listItem, text -> {
            if (text != null && text.length() > VARIATION_NAME_LENGTH_MAX) {
                return text.substring(0, VARIATION_NAME_LENGTH_MAX - 3) + "...";
            }
            return text;
        }, new HashtagView.DataSelector<String>() {
            @Override
            public boolean preError(String itemName) {
                return false;
            }

            @Override
            public boolean preselect(String itemName) {
                return false;
            }
        });
        htvVariation2List.setTypeface(FontHelper.getInstance().getTypeface("regular"));
        htvVariation2List.setItemTextColor(Color.parseColor("#4A4A4A"));

        htvVariation2List.addOnTagSelectListener((item, selected) -> {
            if (selected) {
                String itemName = (String) item;
                handleSingleSelect(htvVariation2List, itemName);
                selectedStringVariation2 = itemName;
                updateVariationText();
                selectedVariation = getSelectedVariation();
                checkEdtQuantity(false);
                updatePrice(selectedVariation);
                checkSelectedVariationSoldOut(selectedVariation);
            }
        });
    }

    private void loadDeposit(List<String> listItem) {
        htvDepositList.setColorPrimaryFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.05f));
        htvDepositList.setComposeMode(1);
        htvDepositList.setData(listItem, text -> {
            if (text != null && text.length() > VARIATION_NAME_LENGTH_MAX) {
                return text.substring(0, VARIATION_NAME_LENGTH_MAX - 3) + "...";
            }
            return text;
        }, new HashtagView.DataSelector<String>() {
            @Override
            public boolean preError(String itemName) {
                return false;
            }

            @Override
            public boolean preselect(String itemName) {
                return false;
            }
        });
        htvDepositList.setTypeface(FontHelper.getInstance().getTypeface("regular"));
        htvDepositList.setItemTextColor(Color.parseColor("#4A4A4A"));
        htvDepositList.addOnTagSelectListener((item, selected) -> {
            if (selected) {
                String itemName = (String) item;
                handleSingleSelect(htvDepositList, itemName);
                selectedDeposit = itemName;
                updateVariationText();
                selectedVariation = getSelectedVariation();
                checkEdtQuantity(false);
                updatePrice(selectedVariation);
                checkSelectedVariationSoldOut(selectedVariation);
            }
        });
    }

    private void handleSingleSelect(HashtagView hashtagView, String tag) {
        if (hashtagView.getMyData() != null && hashtagView.getMyData().size() > 0) {
            List<ItemData> lstData = hashtagView.getMyData();
            // A null or empty tag selects the first item; this is the initial default. A given tag
            // highlights the matching item and resets every other item to the plain background.
            if (StringUtils.isEmpty(tag)) {
                lstData.get(0).setSelected(true);
                hashtagView.redecorateItem(lstData.get(0));
                // The background is set first and then cast to GradientDrawable, so
                // bg_border_link_preview must be a shape drawable for the stroke and fill calls to
                // work.
                lstData.get(0).getView().setBackground(getResources().getDrawable(R.drawable.bg_border_link_preview));
                GradientDrawable shape = (GradientDrawable) lstData.get(0).getView().getBackground();
                shape.setStroke(AppUtils.dpToPixel(1, getContext()), GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
                shape.setColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.07f));
                return;
            }
            for (ItemData itemData : lstData) {
                if (tag.equals(itemData.getData())) {
                    itemData.setSelected(true);
                    itemData.getView().setSelected(true);
                    itemData.getView().setBackground(getResources().getDrawable(R.drawable.bg_border_link_preview));
                    GradientDrawable shape = (GradientDrawable) itemData.getView().getBackground();
                    shape.setStroke(AppUtils.dpToPixel(1, getContext()), GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
                    shape.setColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.07f));
                } else {
                    itemData.setSelected(false);
                    itemData.getView().setSelected(false);
                    itemData.getView().setBackground(getResources().getDrawable(R.drawable.bg_variations));
                }
                hashtagView.redecorateItem(itemData);
            }
        }
    }

    private void updateVariationText() {
        String variationName = "";
        if (!StringUtils.isEmpty(selectedStringVariation1)) {
            variationName = variation1Label + ": " + selectedStringVariation1;
        }
        if (!StringUtils.isEmpty(selectedStringVariation2)) {
            if (StringUtils.isEmpty(variationName)) {
                variationName = variation2Label + ": " + selectedStringVariation2;
            } else {
                variationName = variationName + ", " + variation2Label + ": " + selectedStringVariation2;
            }
        }
        if (!StringUtils.isEmpty(selectedDeposit)) {
            if (StringUtils.isEmpty(variationName)) {
                variationName = getContext().getString(R.string.wholesale_deposit) + ": " + selectedDeposit;
            } else {
                variationName = variationName + ", " + getContext().getString(R.string.wholesale_deposit) + ": " + selectedDeposit;
            }
        }
        tvSelectedVariation.setText(variationName);
    }

    private VariationModel getSelectedVariation() {
        if (productData != null && productData.getLstVariations() != null && productData.getLstVariations().size() > 0) {
            for (VariationModel item : productData.getLstVariations()) {
                // The selected values are rebuilt in this variation's own label order and joined
                // with "|" to compare against orgName. For example, with the label "Color|Size"
                // and the selections Red and M, the result is "Red|M".
                String[] key = item.getLabel().split("\\|");
                String[] values = new String[key.length];
                for (int i = 0; i < key.length; i++) {
                    if (!StringUtils.isEmpty(variation1Label) && variation1Label.equals(key[i].trim())) {
                        values[i] = selectedStringVariation1;
                    } else if (!StringUtils.isEmpty(variation2Label) && variation2Label.equals(key[i].trim())) {
                        values[i] = selectedStringVariation2;
                    } else if ("[d3p0s1t]".equals(key[i].trim())) {
                        values[i] = selectedDeposit;
                    }
                }
                String orgName = "";
                for (int i = 0; i < values.length; i++) {
                    if (StringUtils.isEmpty(orgName)) {
                        orgName = values[i];
                    } else {
                        orgName += "|" + values[i];
                    }
                }
                // No match, including when nothing is selected, returns null; callers then price
                // with the product's current values and leave the buttons enabled.
                if (!StringUtils.isEmpty(orgName) && orgName.equals(item.getOrgName())) {
                    return item;
                }
            }
        }
        return null;
    }

    private void handleBuyInBulk(boolean isSelected) {
        if (isSelected) {
            ivCheckBuyInBulk.setImageResource(R.mipmap.ic_selected_buy_in_bulk);
            rlvBulkPrices.setVisibility(VISIBLE);
            // Turning bulk buying on raises the floor to the smallest wholesale tier minimum, and
            // turning it off restores 1. In both cases the field resets to the new floor, which
            // drops any quantity the user had typed.
            minimumQuantity = wholeSaleMinQuantity;
            quantity = minimumQuantity;
        } else {
            ivCheckBuyInBulk.setImageResource(R.mipmap.ic_blank);
            rlvBulkPrices.setVisibility(GONE);
            minimumQuantity = 1;
            quantity = minimumQuantity;
        }
        edtQuantity.setText(String.valueOf(minimumQuantity));
    }

    public void showHideWholesale(boolean isShow, List<GSWholeSale> _wholeSales) {
        if (isShow) {
            findWholeSaleMinQuantity(_wholeSales);
            llWholesaleContainer.setVisibility(VISIBLE);
            if (productData != null) {
                bindingBulkPriceList(_wholeSales, productData.getCurrency());
            } else {
                // When no product is bound yet, the bulk list is labelled with the "đ" currency.
                bindingBulkPriceList(_wholeSales, "đ");
            }
        } else {
            llWholesaleContainer.setVisibility(GONE);
        }
    }

    public void findWholeSaleMinQuantity(List<GSWholeSale> _wholeSales) {
        for (GSWholeSale wholeSale : _wholeSales) {
            // Any running value of 1 or less is treated as unset and replaced by the next tier's
            // minimum; after that the smallest minQuantity is kept. The value is never reset
            // between calls, so a later list cannot raise it.
            if (wholeSaleMinQuantity <= 1) {
                wholeSaleMinQuantity = wholeSale.getMinQuantity();
            } else {
                if (wholeSaleMinQuantity > wholeSale.getMinQuantity()) {
                    wholeSaleMinQuantity = wholeSale.getMinQuantity();
                }
            }
        }
    }

    public void checkSelectedVariationSoldOut(VariationModel variation) {
        if (variation != null) {
            // Stock left is totalItem minus soldItem; zero or less disables both purchase buttons
            // and shows the sold-out warning.
            if (variation.getTotalItem() - variation.getSoldItem() <= 0) {
                llBtnAddToCart.setEnabled(false);
                llBtnBuyNow.setEnabled(false);
                rlSoldOutWarningContainer.setVisibility(VISIBLE);
            } else {
                llBtnAddToCart.setEnabled(true);
                llBtnBuyNow.setEnabled(true);
                rlSoldOutWarningContainer.setVisibility(GONE);
            }
        } else {
            llBtnAddToCart.setEnabled(true);
            llBtnBuyNow.setEnabled(true);
            rlSoldOutWarningContainer.setVisibility(GONE);
        }
    }

    private void updatePrice(VariationModel variation) {
        // Below the smallest wholesale minimum, or with no tiers, the plain variation price is
        // shown.
        if (wholeSales != null && wholeSales.size() > 0 && quantity >= wholeSaleMinQuantity) {
            // The tiers are scanned from the last one back and the first tier whose minimum the
            // quantity reaches wins. This picks the highest tier only if wholeSales is sorted by
            // ascending minQuantity. For example, with tiers at 10 and 50, a quantity of 60 uses
            // the 50 tier and 20 uses the 10 tier.
            for (int i = wholeSales.size() - 1; i >= 0; i--) {
                if (quantity >= wholeSales.get(i).getMinQuantity()) {
                    updateProductPriceWithVariationAndWholesale(variation, wholeSales.get(i));
                    return;
                }
            }
            updateProductPriceWithVariationAndWholesale(variation, null);
        } else {
            updateProductPriceWithVariationAndWholesale(variation, null);
        }
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void show2Buttons() {
        llBtnAddToCart.setVisibility(VISIBLE);
        llBtnBuyNow.setVisibility(VISIBLE);
    }

    public void hideButtonAddToCart() {
        llBtnAddToCart.setVisibility(GONE);
        llBtnBuyNow.setVisibility(VISIBLE);
    }

    public void hideButtonBuyNow() {
        llBtnAddToCart.setVisibility(VISIBLE);
        llBtnBuyNow.setVisibility(GONE);
    }

    public void setListener(CallBackListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.product_detail_content_popup_variation_iv_plus})
    public void increaseQuantity() {
        quantity += 1;
        edtQuantity.setText(String.valueOf(quantity));
        // The minus icon turns enabled once the quantity is above the floor. The plus button has
        // no upper bound.
        if (quantity <= minimumQuantity) {
            ivIconMinus.setImageResource(R.mipmap.ic_disable_red_minus);
        } else {
            ivIconMinus.setImageResource(R.mipmap.ic_enable_red_minus);
        }
        updatePrice(selectedVariation);
    }

    @OnClick({R.id.product_detail_content_popup_variation_iv_minus})
    public void decreaseQuantity() {
        // The quantity never goes below minimumQuantity through the minus button.
        if (quantity > minimumQuantity) {
            quantity -= 1;
            if (quantity <= minimumQuantity) {
                ivIconMinus.setImageResource(R.mipmap.ic_disable_red_minus);
            }
            edtQuantity.setText(String.valueOf(quantity));
            updatePrice(selectedVariation);
        }
    }

    @OnClick(R.id.product_detail_content_popup_variation_ll_buy_in_bulk)
    public void clickBuyInBulk() {
        if (checkBuyInBulk) {
            checkBuyInBulk = false;
            handleBuyInBulk(checkBuyInBulk);
        } else {
            checkBuyInBulk = true;
            handleBuyInBulk(checkBuyInBulk);
        }
    }

    @OnClick({R.id.product_detail_content_popup_variation_iv_exit})
    public void onExitClick() {
        if (listener != null) {
            listener.onExitClick();
        }
    }

    @OnClick({R.id.product_detail_content_popup_variation_btn_add_to_cart})
    public void onAddToCartClick() {
        if (listener != null) {
            // Only an empty field is filled here. The listener receives whatever number is in the
            // field, even one below the minimum, and the value is parsed from the text rather than
            // taken from quantity.
            checkEdtQuantity(true);
            listener.onAddToCartClick(selectedVariation, Integer.valueOf(edtQuantity.getText().toString()));
        }
        hideKeyboard(edtQuantity);
    }

    @OnClick({R.id.product_detail_content_popup_variation_btn_buy_now})
    public void onBuyNowClick() {
        if (listener != null) {
            checkEdtQuantity(true);
            listener.onBuyNowClick(selectedVariation, Integer.valueOf(edtQuantity.getText().toString()));
        }
        hideKeyboard(edtQuantity);
    }

    /**
     * Resets the quantity field to the minimum quantity.
     *
     * @param isOnClick true: only when the field is empty;
     *                  false: when the field is empty or below the minimum quantity
     */
    public void checkEdtQuantity(boolean isOnClick) {
        if (isOnClick) {
            if (StringUtils.isEmpty(edtQuantity.getText().toString())) {
                edtQuantity.setText(String.valueOf(minimumQuantity));
                quantity = minimumQuantity;
            }
        } else {
            if (StringUtils.isEmpty(edtQuantity.getText().toString())
                    || Integer.valueOf(edtQuantity.getText().toString()) < minimumQuantity) {
                edtQuantity.setText(String.valueOf(minimumQuantity));
                quantity = minimumQuantity;
            }
        }
    }

    @OnClick(R.id.product_detail_content_popup_variation_iv_sold_out_warning_close)
    public void onCloseSoldOutWarningClick() {
        rlSoldOutWarningContainer.setVisibility(GONE);
    }

    public interface CallBackListener {
        void onAddToCartClick(VariationModel selectedVariation, int quantity);

        void onBuyNowClick(VariationModel selectedVariation, int quantity);

        void onExitClick();
    }
}
