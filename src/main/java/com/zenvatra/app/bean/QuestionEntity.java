/*
 * Gson model of a question summary: name, image URL, id, quantity and return price, all strings
 * keyed as in the annotations. MainEntity and QuestionListEntity hold lists of it.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

public class QuestionEntity {
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("id")
    private String id;
    /**
     * quantity and return_price use the same JSON keys as in QuestionDetailEntity and are likewise
     * kept as text.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("return_price")
    private String returnPrice;

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getItemName() {
        return itemName;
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

    public String getReturnPrice() {
        return returnPrice;
    }
}
