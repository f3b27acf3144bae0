/*
 * Holds one trial report row as Gson parses it, with every value, ids and status included, kept as
 * a String.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class TryReportEntity {

	@SerializedName("id")
	private String id;

	@SerializedName("applicant_id")
	private String applicantId;

	@SerializedName("try_id")
	private String tryId;

	@SerializedName("buyer_uid")
	private String buyerUid;

	/**
	 * status and best are text, so code that branches on them must compare with equals against the
	 * exact text in the JSON.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("title")
	private String title;

	@SerializedName("best")
	private String best;

	/**
	 * date stays as raw text and is never parsed here, so any formatting or ordering by date has
	 * to happen elsewhere.
	 */
	@SerializedName("date")
	private String date;

	/**
	 * Its accessors sit after the others but map the same way, since Gson binds by field, not by
	 * method order.
	 */
	@SerializedName("imgurl")
	private String imgurl;

	public void setId(String id) {
		this.id = id;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}

	public void setTryId(String tryId) {
		this.tryId = tryId;
	}

	public void setBuyerUid(String buyerUid) {
		this.buyerUid = buyerUid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBest(String best) {
		this.best = best;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public String getApplicantId() {
		return applicantId;
	}

	public String getTryId() {
		return tryId;
	}

	public String getBuyerUid() {
		return buyerUid;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getBest() {
		return best;
	}

	public String getDate() {
		return date;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
