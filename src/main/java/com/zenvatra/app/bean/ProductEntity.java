/*
 * Gson model of one product: name, image URL, two price strings, a source and a detail URL, each
 * read from the JSON key in its annotation.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class ProductEntity {
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("imgurl")
    private String imgurl;
    /**
     * taobao_price and price are separate fields, both kept as text; this class neither parses nor
     * compares them.
     */
    @SerializedName("taobao_price")
    private String taobaoPrice;
    @SerializedName("price")
    private String price;
    @SerializedName("source")
    private String source;
    /**
     * A missing key leaves any of these fields null.
     */
    @SerializedName("detail_url")
    private String detailUrl;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setTaobaoPrice(String taobaoPrice) {
        this.taobaoPrice = taobaoPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTaobaoPrice() {
        return taobaoPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getSource() {
        return source;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
