package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply. token is the session token the other calls send; it is only set on success.
 */
public class LoginEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("token")
    private String token;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
