/*
 * Gson model of one report. It holds ids for itself, the applicant, the try and the buyer, and
 * text fields for content, suggestion, share link, title, status, best and two time values. It
 * also holds a list of ImageBean read from the JSON key img. Every field except the list is a
 * String, so numbers and times arrive unparsed.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReporterEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("applicant_id")
    private String applicantId;
    @SerializedName("content")
    private String content;
    @SerializedName("suggest")
    private String suggest;
    @SerializedName("sharelink")
    private String sharelink;
    /**
     * createtime and date are two separate string fields; nothing here converts or compares them.
     */
    @SerializedName("createtime")
    private String createtime;
    /**
     * Read from try_id, the same text as Constants.TRY_ID.
     */
    @SerializedName("try_id")
    private String tryId;
    @SerializedName("buyer_uid")
    private String buyerUid;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("best")
    private String best;
    @SerializedName("date")
    private String date;
    /**
     * The JSON key img maps to this list; it is null when the key is absent.
     */
    @SerializedName("img")
    private ArrayList<ImageBean> imageBeanList;

    public void setId(String id) {
        this.id = id;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getContent() {
        return content;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getCreatetime() {
        return createtime;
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

    public ArrayList<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setImageBeanList(ArrayList<ImageBean> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }
}
