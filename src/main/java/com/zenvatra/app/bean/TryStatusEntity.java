package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The statuses a user's trials can be in (try/allstatus), one tab each on My trials.
 * status is the status code the trials carry, name its label, count how many trials have it.
 */
public class TryStatusEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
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

    public static class DataEntity {

        @SerializedName("status")
        private String status;
        @SerializedName("name")
        private String name;
        @SerializedName("count")
        private String count;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
