/*
 * Gson model of one report row together with its author's name and avatar, filled from the keys in
 * the @SerializedName annotations and exposed through plain setters and getters.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One report written on a trial item, with its author. Every field is a string.
 */
public class TryReportItemEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * One url string rather than a list of ImageBean; null when the key is absent.
     */
    @SerializedName("imgurl")
    private String imgurl;
    /**
     * Raw text from the reply; no date format is checked or enforced here, so any parsing is up to
     * the caller.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("username")
    private String username;
    /**
     * Avatar url of the author named by username, not an image of the report itself.
     */
    @SerializedName("avatar")
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDate() {
        return date;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
