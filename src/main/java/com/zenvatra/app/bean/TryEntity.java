/*
 * Holds one trial item in a list as parsed by Gson, keyed by its JSON field names.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class TryEntity {

	@SerializedName("item_name")
	private String itemName;

	@SerializedName("price")
	private String price;

	@SerializedName("imgurl")
	private String imgurl;

	/**
	 * The id arrives and stays as a String, so compare it with equals, not ==.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("quantity")
	private String quantity;
	/**
	 * endtime stays raw text while lefttime is parsed as an int, so a missing lefttime reads as 0
	 * and a non-integer one fails the parse.
	 */
	@SerializedName("endtime")
	private String endtime;

	@SerializedName("lefttime")
	private int lefttime;

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setLefttime(int lefttime) {
		this.lefttime = lefttime;
	}

	public String getItemName() {
		return itemName;
	}

	public String getPrice() {
		return price;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getId() {
		return id;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getEndtime() {
		return endtime;
	}

	public int getLefttime() {
		return lefttime;
	}

}
