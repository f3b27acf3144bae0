/*
 * Gson model of one question item with image, name, return price, quantity, stock, id, an ifanswer
 * flag and a rule URL.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class QuestionDetailEntity {
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("return_price")
    private String returnPrice;
    /**
     * return_price, quantity and stock are strings as received; any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("stock")
    private String stock;
    @SerializedName("id")
    private String id;
    /**
     * The only int field: a missing ifanswer key leaves it 0, while the string fields stay null.
     */
    @SerializedName("ifanswer")
    private int ifanswer;
    /**
     * Setters and getters only copy references, with no checks.
     */
    @SerializedName("rule_url")
    private String ruleUrl;

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public void setIfanswer(int ifanswer) {
        this.ifanswer = ifanswer;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getItemName() {
        return itemName;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStock() {
        return stock;
    }

    public String getId() {
        return id;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public int getIfanswer() {
        return ifanswer;
    }
}
