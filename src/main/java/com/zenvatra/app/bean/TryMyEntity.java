/*
 * Gson model of the user's applied trials: the envelope holds a status and message plus a list of
 * DataEntity rows, and each row nests a BCode object that tells the screen how to display that
 * trial's state. All values arrive as strings, ids, prices and status codes included, so callers
 * compare them with equals and parse any number themselves. Nothing here computes anything; the
 * classes only hold what Gson writes through the annotated keys.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's trials (try/my): envelope around every trial the user applied for.
 */
public class TryMyEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply lacks a data key; an empty JSON array gives an empty list, so both cases
     * need handling before iterating.
     */
    @SerializedName("data")
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One applied trial. status is the trial's status code ("2" lets the user act on it);
     * b_code carries the text shown for that status and the action offered.
     */
    public static class DataEntity {

        @SerializedName("id")
        private String id;
        @SerializedName("applicant_id")
        private String applicantId;
        @SerializedName("try_id")
        private String tryId;
        @SerializedName("item_name")
        private String itemName;
        @SerializedName("imgurl")
        private String imgurl;
        @SerializedName("price")
        private String price;
        /**
         * Kept apart from price; both are text and must be parsed before any subtraction or
         * comparison between them.
         */
        @SerializedName("return_price")
        private String returnPrice;
        /**
         * Compared as a string, so "2" and "02" are different values; this code and the code
         * inside bCode are read separately.
         */
        @SerializedName("status")
        private String status;
        /**
         * Nested JSON object under b_code; null when the key is absent, so guard it before calling
         * getCode, getMsg or getLink.
         */
        @SerializedName("b_code")
        private BCode bCode;

        public void setId(String id) {
            this.id = id;
        }

        public void setApplicantId(String applicantId) {
            this.applicantId = applicantId;
        }

        public void setTryId(String tryId) {
            this.tryId = tryId;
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

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The accessor pair is named after the field; Gson ignores these method names and uses
         * only the field annotation.
         */
        public void setBCode(BCode bCode) {
            this.bCode = bCode;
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

        public String getItemName() {
            return itemName;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPrice() {
            return price;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public String getStatus() {
            return status;
        }

        public BCode getBCode() {
            return bCode;
        }

        /**
         * Display of a trial's status: code ("2" shows green), msg the status text and link
         * the button text, which names the action (订单号, 修改, 报告) or says 不可操作 / 已完成.
         */
        public static class BCode {

            /**
             * A string, so test it with "2".equals(code) to avoid a null dereference when the key
             * is missing.
             */
            @SerializedName("code")
            private String code;
            @SerializedName("msg")
            private String msg;
            @SerializedName("link")
            private String link;

            public void setCode(String code) {
                this.code = code;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
