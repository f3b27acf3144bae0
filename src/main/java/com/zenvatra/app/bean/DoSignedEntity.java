package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the daily check-in.
 */
public class DoSignedEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
