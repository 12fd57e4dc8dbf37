/*
 * Describes a coupon for a product: its code, promo value and type, an end date kept as a raw
 * string, an item id, a minimum amount and a promo amount, all mapped from JSON by Gson. Besides
 * plain getters and setters, each field has a with-method that sets it and returns this, so
 * several calls can be chained on one instance.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponModel {
	@SerializedName("productName")
	@Expose
	private String productName;
	@SerializedName("couponCode")
	@Expose
	private String couponCode;
	/**
	 * Primitive double, so a coupon whose JSON lacks promoValue reads as 0.
	 */
	@SerializedName("promoValue")
	@Expose
	private double promoValue;
	@SerializedName("promoType")
	@Expose
	private String promoType;
	@SerializedName("cpToDate")
	@Expose
	private String cpToDate;
	@SerializedName("itemId")
	@Expose
	private Integer itemId;

	/**
	 * Explicit zero default for minAmount; if the JSON omits the key, the value stays 0.
	 */
	@SerializedName("minAmount")
	@Expose
	private double minAmount = 0;

	@SerializedName("promoAmount")
	@Expose
	private double promoAmount = 0;

	/**
	 * No args constructor for use in serialization
	 *
	 */
	public CouponModel() {
	}

	/**
	 *
	 * @param promoType
	 * @param promoValue
	 * @param productName
	 * @param cpToDate
	 * @param itemId
	 * @param couponCode
	 */
	public CouponModel(String productName, String couponCode, double promoValue, String promoType, String cpToDate, Integer itemId, double minAmount, double promoAmount) {
		// Assigns all eight values exactly as passed, with no validation or defaults, so the zero
		// initializers of minAmount and promoAmount are overwritten by the arguments.
		this.productName = productName;
		this.couponCode = couponCode;
		this.promoValue = promoValue;
		this.promoType = promoType;
		this.cpToDate = cpToDate;
		this.itemId = itemId;
		this.minAmount = minAmount;
		this.promoAmount = promoAmount;
	}

	/**
	 *
	 * @return
	 * The productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 *
	 * @param productName
	 * The productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Sets productName and returns this same instance rather than a copy, so with-calls mutate and
	 * chain, as in new CouponModel().withProductName(p).withCouponCode(c).
	 */
	public CouponModel withProductName(String productName) {
		this.productName = productName;
		return this;
	}

	/**
	 *
	 * @return
	 * The couponCode
	 */
	public String getCouponCode() {
		return couponCode;
	}

	/**
	 *
	 * @param couponCode
	 * The couponCode
	 */
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public CouponModel withCouponCode(String couponCode) {
		this.couponCode = couponCode;
		return this;
	}

	/**
	 *
	 * @return
	 * The promoValue
	 */
	public double getPromoValue() {
		return promoValue;
	}

	/**
	 *
	 * @param promoValue
	 * The promoValue
	 */
	public void setPromoValue(double promoValue) {
		this.promoValue = promoValue;
	}

	/**
	 * Takes an Integer that is unboxed and widened to double, so passing 5 stores 5.0 as the promo
	 * value.
	 */
	public CouponModel withPromoValue(Integer promoValue) {
		this.promoValue = promoValue;
		return this;
	}

	/**
	 *
	 * @return
	 * The promoType
	 */
	public String getPromoType() {
		return promoType;
	}

	/**
	 *
	 * @param promoType
	 * The promoType
	 */
	public void setPromoType(String promoType) {
		this.promoType = promoType;
	}

	public CouponModel withPromoType(String promoType) {
		this.promoType = promoType;
		return this;
	}

	/**
	 *
	 * @return
	 * The cpToDate
	 */
	public String getCpToDate() {
		return cpToDate;
	}

	/**
	 *
	 * @param cpToDate
	 * The cpToDate
	 */
	public void setCpToDate(String cpToDate) {
		this.cpToDate = cpToDate;
	}

	public CouponModel withCpToDate(String cpToDate) {
		this.cpToDate = cpToDate;
		return this;
	}

	/**
	 *
	 * @return
	 * The itemId
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 *
	 * @param itemId
	 * The itemId
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public CouponModel withItemId(Integer itemId) {
		this.itemId = itemId;
		return this;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	/**
	 * Same Integer-to-double widening as withPromoValue: passing 100 stores 100.0 as the minimum
	 * amount.
	 */
	public CouponModel withMinAmount(Integer minAmount) {
		this.minAmount = minAmount;
		return this;
	}

	public double getPromoAmount() {
		return promoAmount;
	}

	public void setPromoAmount(double promoAmount) {
		this.promoAmount = promoAmount;
	}

	/**
	 * The Integer argument is widened to double like the other numeric with-methods;
	 * setPromoAmount takes a double directly when a fractional amount is needed.
	 */
	public CouponModel withPromoAmount(Integer promoAmount) {
		this.promoAmount = promoAmount;
		return this;
	}
}
