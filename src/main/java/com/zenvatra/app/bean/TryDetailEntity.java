/*
 * Holds the detail of one trial item as Gson parses it from JSON, with the try button's status and
 * message in the nested BtnTryEntity. Each field is bound to its JSON key by @SerializedName, so
 * accessor names play no part in parsing. Most numbers arrive as Strings and stay as text; only
 * lefttime and promiseMoney are numeric, and Gson leaves them at 0 when their keys are absent.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class TryDetailEntity {

	@SerializedName("item_name")
	private String itemName;

	@SerializedName("imgurl")
	private String imgurl;

	@SerializedName("try_type")
	private String tryType;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("stock")
	private String stock;

	@SerializedName("price")
	private String price;

	@SerializedName("return_price")
	private String returnPrice;

	/**
	 * Parsed as an int, so a JSON value with a fraction or beyond int range fails the whole parse
	 * instead of being kept as text.
	 */
	@SerializedName("lefttime")
	private int lefttime;

	@SerializedName("applicant_count")
	private String applicantCount;

	/**
	 * The key is read as orderd_count exactly as written, so changing the annotation text stops
	 * the value from being filled.
	 */
	@SerializedName("orderd_count")
	private String orderdCount;

	/**
	 * Held as a double, so the amount carries binary floating-point rounding when shown or added
	 * up.
	 */
	@SerializedName("promise_money")
	private double promiseMoney;

	@SerializedName("rule_url")
	private String ruleUrl;

	@SerializedName("btn_try")
	private BtnTryEntity btnTry;

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setTryType(String tryType) {
		this.tryType = tryType;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setReturnPrice(String returnPrice) {
		this.returnPrice = returnPrice;
	}

	public void setLefttime(int lefttime) {
		this.lefttime = lefttime;
	}

	public void setApplicantCount(String applicantCount) {
		this.applicantCount = applicantCount;
	}

	public void setOrderdCount(String orderdCount) {
		this.orderdCount = orderdCount;
	}

	public void setPromiseMoney(double promiseMoney) {
		this.promiseMoney = promiseMoney;
	}

	public void setRuleUrl(String ruleUrl) {
		this.ruleUrl = ruleUrl;
	}

	public void setBtnTry(BtnTryEntity btnTry) {
		this.btnTry = btnTry;
	}

	public String getItemName() {
		return itemName;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getTryType() {
		return tryType;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getStock() {
		return stock;
	}

	public String getPrice() {
		return price;
	}

	public String getReturnPrice() {
		return returnPrice;
	}

	public int getLefttime() {
		return lefttime;
	}

	public String getApplicantCount() {
		return applicantCount;
	}

	public String getOrderdCount() {
		return orderdCount;
	}

	public double getPromiseMoney() {
		return promiseMoney;
	}

	public String getRuleUrl() {
		return ruleUrl;
	}

	public BtnTryEntity getBtnTry() {
		return btnTry;
	}

	/**
	 * Static so it can be created without an enclosing TryDetailEntity; holds the status code and
	 * message from the btn_try object.
	 */
	public  static class BtnTryEntity {

		@SerializedName("status")
		private int status;

		@SerializedName("msg")
		private String msg;

		public void setStatus(int status) {
			this.status = status;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public int getStatus() {
			return status;
		}

		public String getMsg() {
			return msg;
		}
	}

}
