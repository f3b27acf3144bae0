/*
 * Gson model of one response holding banners, questions, a try list and an ms object; a missing
 * key leaves the matching field null.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainEntity {
    /**
     * banner and question carry no annotation, so their JSON keys equal the field names.
     */
    private ArrayList<BannerEntity> banner;
    private ArrayList<QuestionEntity> question;
    @SerializedName("ms")
    private MsEntity ms;

    public ArrayList<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BannerEntity> banner) {
        this.banner = banner;
    }

    public ArrayList<QuestionEntity> getQuestion() {
        return question;
    }

    public void setQuestion(ArrayList<QuestionEntity> question) {
        this.question = question;
    }

    /**
     * try is a Java keyword, so that key is mapped onto tryArrays.
     */
    @SerializedName("try")
    private ArrayList<TryEntity> tryArrays;

    public ArrayList<TryEntity> getTryArrays() {
        return tryArrays;
    }

    public void setTryArrays(ArrayList<TryEntity> tryArrays) {
        this.tryArrays = tryArrays;
    }

    public void setMs(MsEntity ms) {
        this.ms = ms;
    }

    public MsEntity getMs() {
        return ms;
    }

    /**
     * Static so Gson can build it without an outer MainEntity; holds id, item name, image URL,
     * price and mimite.
     */
    public static class MsEntity {
        @SerializedName("id")
        private String id;
        @SerializedName("item_name")
        private String itemName;
        @SerializedName("imgurl")
        private String imgurl;
        /**
         * price is kept as the JSON text and never parsed here.
         */
        @SerializedName("price")
        private String price;
        /**
         * An int, so a missing mimite key leaves it 0.
         */
        @SerializedName("mimite")
        private int mimite;

        public void setId(String id) {
            this.id = id;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setMimite(int mimite) {
            this.mimite = mimite;
        }

        public String getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPrice() {
            return price;
        }

        public int getMimite() {
            return mimite;
        }
    }
}
