/*
 * Describes one product line in a cart, bound to JSON keys by Gson and passed between Android
 * components as a Parcelable. It holds quantities, prices as whole-number Long values, the
 * currency, images and a chosen model. Beyond plain accessors, the only logic is in getModelId,
 * which maps an absent model to -1, and getPriceString, which joins a formatted price and the
 * currency for display. The Parcel layout does not follow the order the fields are declared in, so
 * the Parcel constructor mirrors writeToParcel and not the field list.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartItem implements Parcelable
{
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("quantity")
    @Expose
    private Long quantity;
    @SerializedName("shopCartId")
    @Expose
    private Long shopCartId;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("discount")
    @Expose
    private Long discount;
    /**
     * Created empty so the Parcel constructor can append into it with readList. The setter swaps
     * the reference, and the getter returns the live list.
     */
    @SerializedName("images")
    @Expose
    private List<AmazonImageModel> images = new ArrayList<>();
    @SerializedName("image")
    @Expose
    private AmazonImageModel image;
    @SerializedName("itemType")
    @Expose
    private String itemType;
    @SerializedName("minQuantity")
    @Expose
    private Long minQuantity;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Declared with 0L as its initial value, unlike most of the other Long fields here.
     * getPriceString passes this value directly to BCNumberFormat.formatPrice.
     */
    @SerializedName("price")
    @Expose
    private Long price = 0L;

    @SerializedName("modelId")
    @Expose
    private Long modelId;

    @SerializedName("modelName")
    @Expose
    private String modelName;

    @SerializedName("orgPrice")
    @Expose
    private Long orgPrice= 0L;
    @SerializedName("itemId")
    @Expose
    private Long itemId;
    @SerializedName("paymentOption")
    @Expose
    private String paymentOption;
    /**
     * Bound to the JSON key deposit. Because it is a primitive, it reads false when that key is
     * missing, where the boxed fields would read null.
     */
    @SerializedName("deposit")
    @Expose
    private boolean isDeposit;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getShopCartId() {
        return shopCartId;
    }

    public void setShopCartId(Long shopCartId) {
        this.shopCartId = shopCartId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getDiscount() {
        return discount;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }

    public List<AmazonImageModel> getImages() {
        return images;
    }

    public void setImages(List<AmazonImageModel> images) {
        this.images = images;
    }

    public AmazonImageModel getImage() {
        return image;
    }

    public void setImage(AmazonImageModel image) {
        this.image = image;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Long getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(Long minQuantity) {
        this.minQuantity = minQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(Long orgPrice) {
        this.orgPrice = orgPrice;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns -1 in place of a null modelId, so the result is never null; for example, an item
     * parsed without a modelId key gives -1L. writeToParcel stores the raw field, null included,
     * so the -1 never enters the Parcel.
     */
    public Long getModelId() {
        return modelId == null ? -1L : modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public boolean isDeposit() {
        return isDeposit;
    }

    public void setDeposit(boolean deposit) {
        isDeposit = deposit;
    }

    /**
     * Must read in the same order as writeToParcel: id through modelName, then isDeposit, then
     * price, orgPrice and paymentOption, even though price and orgPrice are declared earlier in
     * the class. Moving a line in only one of the two methods shifts every later value and usually
     * fails at a cast.
     */
    protected ShoppingCartItem(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        quantity = (Long) in.readValue(Long.class.getClassLoader());
        shopCartId = (Long) in.readValue(Long.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        discount = (Long) in.readValue(Long.class.getClassLoader());
        in.readList(images, AmazonImageModel.class.getClassLoader());
        image = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
        itemType = (String) in.readValue(String.class.getClassLoader());
        minQuantity = (Long) in.readValue(Long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        itemId = (Long) in.readValue(Long.class.getClassLoader());
        modelId = (Long) in.readValue(Long.class.getClassLoader());
        modelName = (String) in.readValue(String.class.getClassLoader());

        // writeValue boxed the primitive into a Boolean, so readValue returns a Boolean here that
        // is cast and unboxed. It cannot be null, because the value written came from a primitive.
        isDeposit = (Boolean) in.readValue(Boolean.class.getClassLoader());

        price = (Long) in.readValue(Long.class.getClassLoader());
        orgPrice = (Long) in.readValue(Long.class.getClassLoader());
        paymentOption = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Joins the formatted price, one space and the currency, so a price that formats as F with
     * currency C gives "F C". A null currency appears as the text null, through Java string
     * concatenation.
     */
    public String getPriceString() {
        return BCNumberFormat.formatPrice(getPrice()) + " " + getCurrency();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(quantity);
        dest.writeValue(shopCartId);
        dest.writeValue(currency);
        dest.writeValue(discount);
        dest.writeList(images);
        dest.writeValue(image);
        dest.writeValue(itemType);
        dest.writeValue(minQuantity);
        dest.writeValue(name);
        dest.writeValue(itemId);
        dest.writeValue(modelId);
        dest.writeValue(modelName);
        // Autoboxes to a Boolean, and the constructor's cast at the matching position depends on
        // that type.
        dest.writeValue(isDeposit);

        dest.writeValue(price);
        dest.writeValue(orgPrice);
        dest.writeValue(paymentOption);
    }

    /**
     * Android finds this static field by name to rebuild items, including each ShoppingCartItem
     * inside a ShoppingCartItemGroup's parcelled list.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ShoppingCartItem> CREATOR = new Parcelable.Creator<ShoppingCartItem>() {
        @Override
        public ShoppingCartItem createFromParcel(Parcel in) {
            return new ShoppingCartItem(in);
        }

        @Override
        public ShoppingCartItem[] newArray(int size) {
            return new ShoppingCartItem[size];
        }
    };
}
