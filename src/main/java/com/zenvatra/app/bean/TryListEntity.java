/*
 * Gson model of one row of the trial list, holding only string fields filled from the keys in the
 * @SerializedName annotations, with plain setters and getters.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the trial list (try/list). Id, price and quantity are strings.
 */
public class TryListEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("item_name")
    private String itemName;
    /**
     * Raw text as sent, so parse it before doing arithmetic, and expect null when the key is
     * absent.
     */
    @SerializedName("price")
    private String price;
    /**
     * Also text, so compare it numerically only after parsing; "10" sorts before "9" as a string.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("imgurl")
    private String imgurl;

    public void setId(String id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getImgurl() {
        return imgurl;
    }
}
