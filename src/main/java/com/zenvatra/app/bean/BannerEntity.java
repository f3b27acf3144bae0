/*
 * Gson model of one banner: an image URL, a link URL, an int flag and a sort string, each named
 * after its JSON key. BaseIndexFragment.setBannerImages reads only imgurl.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class BannerEntity {
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("url")
    private String url;
    @SerializedName("flag")
    private int flag;
    /**
     * sort stays the raw string from JSON; nothing here parses it.
     */
    @SerializedName("sort")
    private String sort;

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public String getSort() {
        return sort;
    }
}
