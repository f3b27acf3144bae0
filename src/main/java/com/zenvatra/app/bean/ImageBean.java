package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a trial report (an element of the report's "img" array).
 */
public class ImageBean {

    @SerializedName("url")
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
