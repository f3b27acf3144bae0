/*
 * Holds the detail of one trial report as Gson parses it: the reporter's entry, a slim view of the
 * trial item and the applicant's profile, each under its own JSON key. The nested TryEntity
 * carries only image, name, price and return price, so Gson skips any other keys under try.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class TryReportDetailEntity {

	@SerializedName("reporter")
	private ReporterEntity reporter;

	/**
	 * Parsed into the four-field nested type, so id, quantity, endtime and lefttime from the
	 * top-level TryEntity are not available here.
	 */
	@SerializedName("try")
	private TryEntity tryItem;

	@SerializedName("proposer")
	private ProposerEntity proposer;

	public void setReporter(ReporterEntity reporter) {
		this.reporter = reporter;
	}

	public void setTryItem(TryEntity tryItem) {
		this.tryItem = tryItem;
	}

	public void setProposer(ProposerEntity proposer) {
		this.proposer = proposer;
	}

	public ReporterEntity getReporter() {
		return reporter;
	}

	public TryEntity getTryItem() {
		return tryItem;
	}

	public ProposerEntity getProposer() {
		return proposer;
	}

	/**
	 * Applicant profile from the proposer object; sex is kept as raw text and not mapped to any
	 * fixed set of values.
	 */
	public static class ProposerEntity {

		@SerializedName("username")
		private String username;

		@SerializedName("avatar")
		private String avatar;

		@SerializedName("sex")
		private String sex;

		public void setUsername(String username) {
			this.username = username;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getUsername() {
			return username;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getSex() {
			return sex;
		}
	}

	/**
	 * This nested TryEntity hides com.zenvatra.app.bean.TryEntity inside this class. Code here
	 * that writes TryEntity gets this nested type. Elsewhere it must be named
	 * TryReportDetailEntity.TryEntity.
	 */
	public static class TryEntity {

		@SerializedName("imgurl")
		private String imgurl;

		@SerializedName("item_name")
		private String itemName;

		@SerializedName("price")
		private String price;

		@SerializedName("return_price")
		private String returnPrice;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setReturnPrice(String returnPrice) {
			this.returnPrice = returnPrice;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getPrice() {
			return price;
		}

		public String getReturnPrice() {
			return returnPrice;
		}

		public String getItemName() {
			return itemName;
		}
	}

}
