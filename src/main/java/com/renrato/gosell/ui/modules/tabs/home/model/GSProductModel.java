/*
 * Holds one product, voucher or service listing that Gson fills from JSON, using the key named in
 * each SerializedName annotation. It travels between Android components as a Parcelable, and the
 * Parcel constructor reads fields back in the same order that writeToParcel writes them. Display
 * helpers turn the raw prices, counts and dates into strings, using getCurrency as a prefix and
 * BCNumberFormat for the number. Variation helpers split each VariationModel orgName on "|". They
 * use the parts to group option values by type, to build a map from location to sorted time slots,
 * or to look up a model id from two chosen options.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.viewholder.IBaseSimpleItem;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class GSProductModel implements IBaseSimpleItem, Parcelable {

    /**
     * Android finds this static field by name when it rebuilds an instance; createFromParcel
     * delegates to the protected Parcel constructor, so any change to the field order only has to
     * be made in that constructor and in writeToParcel.
     */
    public static final Creator<GSProductModel> CREATOR = new Creator<GSProductModel>() {
        @Override
        public GSProductModel createFromParcel(Parcel source) {
            return new GSProductModel(source);
        }

        @Override
        public GSProductModel[] newArray(int size) {
            return new GSProductModel[size];
        }
    };
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("images")
    private List<AmazonImageModel> lstImages;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("discount")
    private float discount;
    /**
     * The price before discount, read from the "orgPrice" key; getUnitPriceString formats it,
     * while totals use newPrice instead.
     */
    @Expose
    @SerializedName("orgPrice")
    private double unitPrice;
    @Expose
    @SerializedName("displayNewPrice")
    private double displayNewPrice;
    @Expose
    @SerializedName("newPrice")
    private double newPrice;
    @Expose
    @SerializedName("weight")
    private double weight;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("totalLike")
    private long totalLikes;
    @Expose
    @SerializedName("totalComment")
    private long totalComments;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("author")
    private AuthorModel authorModel;
    @Expose
    @SerializedName("itemType")
    private String itemType;

    @Expose
    @SerializedName("voucherLeft")
    private int voucherLeft;

    @Expose
    @SerializedName("remainTime")
    private long remainTime;

    /**
     * Defaults to -1 when the JSON has no "soldItem" key; getVoucherLeft subtracts it from
     * totalItem, so if both keys are missing the result is -1 - (-1) = 0.
     */
    @SerializedName("soldItem")
    @Expose
    private long sold = -1;

    /**
     * Added to preSoldItem by getSoldStringFormatOnly to give the sold count that is displayed.
     */
    @Expose
    @SerializedName("totalSoldItem")
    private long totalSoldItem = 0;

    @Expose
    @SerializedName("preSoldItem")
    private long preSoldItem = 0;

    /**
     * Defaults to -1 when the key is missing; it is the minuend in getVoucherLeft.
     */
    @SerializedName("totalItem")
    @Expose
    private long totalItem = -1;

    @Expose
    @SerializedName("expiredDate")
    private String expiredDate;

    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("itemImage")
    private AmazonImageModel itemImage;

    @SerializedName("itemId")
    @Expose
    private long itemId;

    @SerializedName("sellerId")
    @Expose
    private long sellerId;

    @SerializedName("seller")
    @Expose
    private ShopModel seller;

    @SerializedName("cateId")
    @Expose
    private long cateId;
    @SerializedName("categories")
    @Expose
    private List<CategoryModel> categories;
    @SerializedName("models")
    @Expose
    private List<VariationModel> lstVariations;
    @SerializedName("usableEndDate")
    @Expose
    private String usableEndDate;
    @SerializedName("usableStartDate")
    @Expose
    private String usableStartDate;

    @SerializedName("paymentOption")
    @Expose
    private String paymentOption;

    @Expose
    @SerializedName("voucherType")
    private String voucherType;


    @SerializedName("quantity")
    @Expose
    private int quantity;

    @SerializedName("minQuantity")
    @Expose
    private int minQuantity;

    /**
     * Has no Expose or SerializedName annotation and is not written by writeToParcel, so it is set
     * only through setBanner and is null again after the object is rebuilt from a Parcel.
     */
    private GSBannerModel banner;

    @SerializedName("promotion")
    @Expose
    private ProductPromotionModel promotion;

    @SerializedName("shippingInfo")
    @Expose
    private ShippingInfoModel shippingInfo;

    /**
     * A boxed Long that starts at 0; writeToParcel unboxes it through writeLong, and the
     * constructor boxes the value read back.
     */
    @SerializedName("defaultVariationId")
    @Expose
    private Long defaultVariationId = new Long(0);

    public GSProductModel() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel; if one
     * read is moved or dropped, every later field gets the wrong bytes. Where a list or nested
     * Parcelable read is wrapped in try/catch, a failure is swallowed and that field stays at its
     * initial value.
     */
    protected GSProductModel(Parcel in) {
        this.id = in.readLong();
        try {
            this.lstImages = in.createTypedArrayList(AmazonImageModel.CREATOR);
        } catch (Exception e) {
        }
        this.name = in.readString();
        this.discount = in.readFloat();
        this.unitPrice = in.readDouble();
        this.displayNewPrice = in.readDouble();
        this.newPrice = in.readDouble();
        this.weight = in.readDouble();
        this.currency = in.readString();
        this.totalLikes = in.readLong();
        this.totalComments = in.readLong();
        this.description = in.readString();
        this.createdDate = in.readString();
        try {
            this.authorModel = in.readParcelable(AuthorModel.class.getClassLoader());
        } catch (Exception e) {
        }

        this.itemType = in.readString();
        this.voucherLeft = in.readInt();
        this.remainTime = in.readLong();
        this.sold = in.readLong();
        this.totalSoldItem = in.readLong();
        this.preSoldItem = in.readLong();
        this.totalItem = in.readLong();
        this.expiredDate = in.readString();
        this.startDate = in.readString();
        try {
            this.itemImage = in.readParcelable(AmazonImageModel.class.getClassLoader());
        } catch (Exception e) {
        }
        this.itemId = in.readLong();
        this.sellerId = in.readLong();
        try {
            this.seller = in.readParcelable(ShopModel.class.getClassLoader());
        } catch (Exception e) {
        }
        this.cateId = in.readLong();
        // bcoin and earnBcoin are read here, between cateId and categories, to match the write
        // order, even though the fields are declared further down; field initializers run before
        // this body, so these reads overwrite the default 0.
        this.bcoin = in.readLong();
        this.earnBcoin = in.readLong();
        try {
            this.categories = in.createTypedArrayList(CategoryModel.CREATOR);
        } catch (Exception e) {
        }
        try {
            this.lstVariations = in.createTypedArrayList(VariationModel.CREATOR);
        } catch (Exception e) {
        }
        this.usableEndDate = in.readString();
        this.usableStartDate = in.readString();
        this.paymentOption = in.readString();
        this.voucherType = in.readString();
        this.quantity = in.readInt();
        this.minQuantity = in.readInt();
        try {
            this.promotion = in.readParcelable(ProductPromotionModel.class.getClassLoader());
        } catch (Exception e) {
        }
        try {
            this.shippingInfo = in.readParcelable(ShippingInfoModel.class.getClassLoader());
        } catch (Exception e) {
        }
        this.defaultVariationId = in.readLong();

        try {
            // Written with writeValue, which stores a type tag, so readValue returns a Boolean
            // that is unboxed here; if the read fails the field keeps its default false.
            this.hasCommission = (boolean) in.readValue(Boolean.class.getClassLoader());
        } catch (Exception e) {
        }

        try {
            this.allowInstallment = (boolean) in.readValue(Boolean.class.getClassLoader());
        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeTypedList(this.lstImages);
        dest.writeString(this.name);
        dest.writeFloat(this.discount);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.displayNewPrice);
        dest.writeDouble(this.newPrice);
        dest.writeDouble(this.weight);
        dest.writeString(this.currency);
        dest.writeLong(this.totalLikes);
        dest.writeLong(this.totalComments);
        dest.writeString(this.description);
        dest.writeString(this.createdDate);
        dest.writeParcelable(this.authorModel, flags);
        dest.writeString(this.itemType);
        dest.writeInt(this.voucherLeft);
        dest.writeLong(this.remainTime);
        dest.writeLong(this.sold);
        dest.writeLong(this.totalSoldItem);
        dest.writeLong(this.preSoldItem);
        dest.writeLong(this.totalItem);
        dest.writeString(this.expiredDate);
        dest.writeString(this.startDate);
        dest.writeParcelable(this.itemImage, flags);
        dest.writeLong(this.itemId);
        dest.writeLong(this.sellerId);
        dest.writeParcelable(this.seller, flags);
        dest.writeLong(this.cateId);
        dest.writeLong(this.bcoin);
        dest.writeLong(this.earnBcoin);
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.lstVariations);
        dest.writeString(this.usableEndDate);
        dest.writeString(this.usableStartDate);
        dest.writeString(this.paymentOption);
        dest.writeString(this.voucherType);
        dest.writeInt(this.quantity);
        dest.writeInt(this.minQuantity);
        dest.writeParcelable(this.promotion, flags);
        dest.writeParcelable(this.shippingInfo, flags);
        dest.writeLong(this.defaultVariationId);
        dest.writeValue(this.hasCommission);
        dest.writeValue(this.allowInstallment);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Uses the first image as the thumbnail and returns null when the list is null or empty.
     */
    public AmazonImageModel getThumb() {
        if (lstImages != null && lstImages.size() >= 1) {
            return lstImages.get(0);
        }
        return null;
    }

    /**
     * Capitalizes the first letter through StringUtils on every call, so the stored name stays as
     * it was received; a null name is returned unchanged.
     */
    public String getName() {
        if (name != null) {
            return StringUtils.capitalizedFirst(name);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDiscount() {
        return discount;
    }

    /**
     * The cast truncates toward zero, so a discount of 12.7 becomes "12%" and -3.9 becomes "-3%".
     */
    public String getDiscountString() {
        return String.valueOf((int) discount) + "%";
    }

    public String getUnitPriceString() {
        return getCurrency() + " " + BCNumberFormat.formatPrice(getUnitPrice());
    }

    /**
     * Multiplies the discounted price by quantity, then adds the currency prefix; for example
     * newPrice 50000 and quantity 3 are formatted as 150000 after the currency and a space.
     */
    public String getTotalPriceString() {
        return getCurrency() + " " + BCNumberFormat.formatPrice(getTotalDue() * (double) getQuantity());
    }

    /**
     * Same product as getTotalPriceString but unformatted; it is 0 while quantity is 0.
     */
    public double getTotalPrice() {
        return getTotalDue() * (double) getQuantity();
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Falls back to a fixed symbol when the JSON had no currency, so the price strings never begin
     * with "null".
     */
    public String getCurrency() {
        if (currency == null) {
            return "đ";
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getTotalLikes() {
        return totalLikes;
    }

    /**
     * Zero returns "0" directly and does not go through BCNumberFormat; every other value is
     * formatted.
     */
    public String getTotalLikeString() {
        if (totalLikes == 0) {
            return "0";
        }
        return BCNumberFormat.formatNumber(totalLikes);
    }

    public String getTotalCommentString() {
        if (totalComments == 0) {
            return "0";
        }
        return BCNumberFormat.formatNumber(totalComments);
    }

    public void setTotalLikes(long totalLikes) {
        this.totalLikes = totalLikes;
    }

    public long getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(long totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * The amount due is newPrice; displayNewPrice and unitPrice are not part of it.
     */
    public double getTotalDue() {
        return newPrice;
    }

    /**
     * Formats newPrice through getNewPrice, the same value getTotalDue returns, so it is the
     * per-unit due amount without quantity.
     */
    public String getTotalDueString() {
        return getCurrency() + " " + BCNumberFormat.formatPrice(getNewPrice());
    }

    public List<AmazonImageModel> getLstImages() {
        return lstImages;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Parses through getCreatedDate, so it falls back to startDate; it returns 0 only when both
     * are null, and Joda's DateTime.parse throws IllegalArgumentException for a string it cannot
     * parse.
     */
    public long getCreateAtMilisecond() {
        if (getCreatedDate() == null) return 0;
        return DateTime.parse(getCreatedDate()).getMillis();
    }

    /**
     * When the JSON has no createdDate, startDate is used in its place.
     */
    public String getCreatedDate() {
        return createdDate == null ? startDate : createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public AuthorModel getAuthorModel() {
        return authorModel;
    }

    public void setAuthorModel(AuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }


    public long getRemainTime() {
        return remainTime;
    }


    /**
     * Adds the two sold counters before formatting, for example 120 sold plus 30 pre-sold gives
     * the formatted number 150.
     */
    public String getSoldStringFormatOnly() {
        return BCNumberFormat.formatNumber(getTotalSoldItem() + getPreSoldItem());
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    /**
     * Returns 0 when there is no expiry date; otherwise it gives epoch milliseconds from Joda's
     * ISO parse, which throws on a malformed string.
     */
    public long getExpiredDateMilisecond() {
        if (getExpiredDate() == null) return 0;
        return DateTime.parse(getExpiredDate()).getMillis();
    }

    /**
     * Computed as totalItem minus sold and does not read the voucherLeft field, so setVoucherLeft
     * does not change this result; for example totalItem 100 and sold 37 give 63.
     */
    public long getVoucherLeft() {
        return totalItem - sold;
    }

    public void setVoucherLeft(int voucherLeft) {
        this.voucherLeft = voucherLeft;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public long getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    /**
     * Uses the plural unit string only when more than one voucher is left; 1, 0 and negative
     * counts all take the singular string.
     */
    public String getVoucherLeftString() {
        return getVoucherLeft() > 1 ? BCNumberFormat.formatNumber(getVoucherLeft()) + " " + AppUtils.getString(R.string.general_unit_voucher) :
                BCNumberFormat.formatNumber(getVoucherLeft()) + " " + AppUtils.getString(R.string.general_unit_voucher_singler);
    }

    public long getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getMinQuantity() {
        return minQuantity;
    }


    /**
     * Same rule as the voucher string: the plural unit only above 1, the singular for 0 or 1.
     */
    public String getQuantityString() {
        return String.valueOf(quantity) + " " + AppUtils.getString(quantity > 1 ? R.string.unit_items : R.string.unit_item);
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public AmazonImageModel getItemImage() {
        return itemImage;
    }

    public void setItemImage(AmazonImageModel itemImage) {
        this.itemImage = itemImage;
    }

    public long getItemId() {
        return itemId;
    }

    public double getDisplayNewPrice() {
        return displayNewPrice;
    }

    public void setDisplayNewPrice(long displayNewPrice) {
        this.displayNewPrice = displayNewPrice;
    }

    /**
     * Taken from the nested seller object rather than the sellerId field, and 0 when seller is
     * null.
     */
    public long getSellerId() {
        return seller == null ? 0L : seller.getId();
    }

    public ShopModel getSeller() {
        return seller;
    }

    public void setSeller(ShopModel seller) {
        this.seller = seller;
    }

    public long getCateId() {
        return cateId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public List<CategoryModel> getCategories() {
        return categories;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getUsableEndDate() {
        return usableEndDate;
    }

    public void setUsableEndDate(String usableEndDate) {
        this.usableEndDate = usableEndDate;
    }

    public String getUsableStartDate() {
        return usableStartDate;
    }

    public void setUsableStartDate(String usableStartDate) {
        this.usableStartDate = usableStartDate;
    }

    public ProductPromotionModel getPromotion() {
        return promotion;
    }

    public void setPromotion(ProductPromotionModel promotion) {
        this.promotion = promotion;
    }

    /**
     * Delegates to the promotion and is false when there is none.
     */
    public boolean isBeecowSuggest() {
        return promotion != null ? promotion.isBeecowSuggest() : false;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public long getPreSoldItem() {
        return preSoldItem;
    }

    public void setPreSoldItem(long preSoldItem) {
        this.preSoldItem = preSoldItem;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public ShippingInfoModel getShippingInfo() {
        return shippingInfo;
    }

    public void setShippingInfo(ShippingInfoModel shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    /**
     * Prefers the enable flag of the V2 free-shipping object when it is present; otherwise it uses
     * the older getFreeShipping value, and false when there is no shipping info.
     */
    public boolean isFreeShip() {
        if (shippingInfo != null) {
            if (shippingInfo.getFreeShippingV2() != null)
                return shippingInfo.getFreeShippingV2().getEnable();
            return shippingInfo.getFreeShipping();
        }
        return false;
    }

    /**
     * Only the first delivery provider is checked, and the result is false when the provider list
     * is null or empty.
     */
    public boolean isSelfDelivery() {
        if (shippingInfo != null && shippingInfo.getDeliveryProviders() != null && shippingInfo.getDeliveryProviders().size() > 0) {
            return shippingInfo.getDeliveryProviders().get(0).isSelfdelivery();
        }
        return false;
    }

    /**
     * Reads the first provider only; an empty string, not null, stands for "no provider".
     */
    public String getSelfDeliveryLocation() {
        if (shippingInfo != null && shippingInfo.getDeliveryProviders() != null && shippingInfo.getDeliveryProviders().size() > 0) {
            return shippingInfo.getDeliveryProviders().get(0).getAllowedLocation();
        }
        return "";
    }

    /**
     * Unlike getSelfDeliveryLocation, this returns null when there is no provider, so callers must
     * check for null.
     */
    public List<String> getSelfDeliveryLocationArr() {
        if (shippingInfo != null && shippingInfo.getDeliveryProviders() != null && shippingInfo.getDeliveryProviders().size() > 0) {
            return shippingInfo.getDeliveryProviders().get(0).getAllowedLocations();
        }
        return null;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<VariationModel> getLstVariations() {
        return lstVariations;
    }

    public void setLstVariations(List<VariationModel> lstVariations) {
        this.lstVariations = lstVariations;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public Long getDefaultVariationId() {
        return defaultVariationId;
    }

    public void setDefaultVariationId(Long defaultVariationId) {
        this.defaultVariationId = defaultVariationId;
    }

    public void setBanner(GSBannerModel banner) {
        this.banner = banner;
    }

    public GSBannerModel getBanner() {
        return banner;
    }

    /**
     * Declared among the methods, but Gson and the Parcel code find it by field, so its position
     * does not matter; it is parcelled with writeValue.
     */
    @Expose
    @SerializedName("hasCommission")
    private boolean hasCommission;

    public boolean isHasCommission() {
        return hasCommission;
    }

    public void setHasCommission(boolean hasCommission) {
        this.hasCommission = hasCommission;
    }

    public long getTotalSoldItem() {
        return totalSoldItem;
    }

    public void setTotalSoldItem(long totalSoldItem) {
        this.totalSoldItem = totalSoldItem;
    }

    /**
     * Starts as a boxed 0, so it is non-null when the JSON lacks the key; it is parcelled right
     * after cateId.
     */
    @Expose
    @SerializedName("bcoin")
    private Long bcoin = new Long(0);

    public Long getBcoin() {
        return bcoin;
    }

    public void setBcoin(Long bcoin) {
        this.bcoin = bcoin;
    }

    @Expose
    @SerializedName("earnBcoin")
    private Long earnBcoin = new Long(0);

    public Long getEarnBcoin() {
        return earnBcoin;
    }

    public void setEarnBcoin(Long earnBcoin) {
        this.earnBcoin = earnBcoin;
    }

    public boolean isAllowInstallment() {
        return allowInstallment;
    }

    public void setAllowInstallment(boolean allowInstallment) {
        this.allowInstallment = allowInstallment;
    }

    /**
     * Declared after its accessors and parcelled last, through writeValue, with a type tag.
     */
    @Expose
    @SerializedName("allowInstallment")
    private boolean allowInstallment;

    /**
     * For BUSINESS_PRODUCT only (other types give null), it maps each option type to its distinct
     * values in first-seen order; lstVariations must be non-null here. Type names come from the
     * first variation's label, and each orgName gives values by position. For example, label
     * "Color|Size" with orgNames "Red|S" and "Red|M" gives {Color=[Red], Size=[S, M]}. mapVar
     * records each "type/value" pair so that a repeated value is added once; a value beyond the
     * number of types is dropped.
     */
    public Map<String, List<String>> getGroupVariations() {
        if ("BUSINESS_PRODUCT".equals(itemType)) {
            Map<String, String> mapVar = new HashMap<>();
            Map<String, List<String>> mapType = new HashMap<>();
            String[] mainTypes = null;
            for (int i = 0; i < lstVariations.size(); i++) {
                // String.split takes a regex, so the pipe has to be escaped or it would split
                // between every character.
                String[] varians = lstVariations.get(i).getOrgName().split("\\|");
                // Only the first variation's label is read; every later variation is assumed to
                // share the same type order.
                if (mainTypes == null) {
                    mainTypes = lstVariations.get(i).getLabel().split("\\|");
                }
                for (int j = 0; j < varians.length; j++) {
                    if (mainTypes.length > j) {
                        String key = mainTypes[j] + "/" + varians[j];
                        if (!mapVar.containsKey(key)) {
                            mapVar.put(key, key);
                            if (!mapType.containsKey(mainTypes[j])) {
                                List<String> lstKeyType = new ArrayList<>();
                                lstKeyType.add(varians[j]);
                                mapType.put(mainTypes[j], lstKeyType);
                            } else {
                                mapType.get(mainTypes[j]).add(varians[j]);
                            }
                        }
                    }
                }
            }
            return mapType;
        }
        return null;
    }

    /**
     * For SERVICE items only (others give null), it builds a map from location to its time slots,
     * with each orgName holding "location|time slot". Entries that are empty or have no "|" are
     * skipped, parts after the second are ignored, and each list stays ordered because every slot
     * goes through addTimeSlotWithOrder.
     */
    public Map<String, List<String>> getServiceLocationTimeSlots() {
        if ("SERVICE".equals(itemType)) {
            Map<String, List<String>> mapType = new HashMap<>();
            for (int i = 0; i < lstVariations.size(); i++) {
                if (!StringUtils.isEmpty(lstVariations.get(i).getOrgName()) && lstVariations.get(i).getOrgName().contains("|")) {
                    // orgName is "location|time slot"
                    String location = lstVariations.get(i).getOrgName().split("\\|")[0].trim();
                    String timeSlot = lstVariations.get(i).getOrgName().split("\\|")[1].trim();

                    // A new location starts its own list; an existing one receives an ordered
                    // insert instead of an append.
                    if (mapType.containsKey(location)) {
                        addTimeSlotWithOrder(mapType.get(location), timeSlot);
                    } else {
                        List<String> lstKeyType = new ArrayList<>();
                        lstKeyType.add(timeSlot);
                        mapType.put(location, lstKeyType);
                    }
                }
            }
            return mapType;
        }
        return null;
    }

    /**
     * Inserts one slot into a list already ordered by DateHelper.compareTime, read by its sign
     * like compareTo; equal slots are kept and the new one goes in front. For example, inserting
     * 09:00 into [08:00, 10:00]: at i=0 it is not at or before 08:00, the list has a next element,
     * and it falls after 08:00 and at or before 10:00, so it is added at index 1.
     */
    public void addTimeSlotWithOrder(List<String> timeSlots, String timeSlot) {
        if (timeSlots.isEmpty()) {
            timeSlots.add(timeSlot);
            return;
        }
        for (int i = 0; i < timeSlots.size(); i++) {
            // Goes before the head when it is no later than the first element.
            if (i == 0 && DateHelper.compareTime(timeSlot, timeSlots.get(i)) <= 0) {
                timeSlots.add(i, timeSlot);
                break;
            }
            // At the last element no pair check is possible, so the slot goes just before it or is
            // appended; a one-element list always ends here or in the head check.
            if (i + 1 >= timeSlots.size()) {
                if (DateHelper.compareTime(timeSlot, timeSlots.get(i)) <= 0) {
                    timeSlots.add(i, timeSlot);
                } else {
                    timeSlots.add(timeSlot);
                }
                break;
            }
            // Fits between neighbours i and i+1 when it is after i and no later than i+1.
            if (DateHelper.compareTime(timeSlot, timeSlots.get(i)) > 0 && DateHelper.compareTime(timeSlot, timeSlots.get(i + 1)) <= 0) {
                timeSlots.add(i + 1, timeSlot);
                break;
            }
        }
    }

    /**
     * Joins the trimmed options as "main|sub" and returns the id of the first variation whose
     * orgName is an exact, case-sensitive match. For example, "Red " and " M" look for "Red|M".
     * The result is -1 when there are no variations, when either option is empty, or when nothing
     * matches.
     */
    public long getModelId(String mainOption, String subOption) {
        if (getLstVariations() == null || getLstVariations().size() == 0 || StringUtils.isEmpty(mainOption) || StringUtils.isEmpty(subOption)) {
            return -1;
        }
        String orgName = mainOption.trim() + "|" + subOption.trim();
        List<VariationModel> lstVariation = getLstVariations();
        for (int i = 0; i < lstVariation.size(); i++) {
            if (lstVariation.get(i).getOrgName().equals(orgName)) {
                return lstVariation.get(i).getId();
            }
        }
        return -1;
    }
}
