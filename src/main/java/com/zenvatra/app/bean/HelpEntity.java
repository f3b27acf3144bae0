/*
 * Gson reply model of the help topics: the envelope carries a status string and a list of
 * DataEntity rows, each pairing a title with the url of its page. Gson fills each field from the
 * key in its @SerializedName annotation, so a Java field can be renamed freely, but changing a key
 * string breaks the mapping.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The help topics: each has a title and the url of its page.
 */
public class HelpEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no data key, so check it before iterating; an empty JSON array gives
     * an empty list instead.
     */
    @SerializedName("data")
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
