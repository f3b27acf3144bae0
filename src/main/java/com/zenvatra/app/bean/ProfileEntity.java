package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of profile/baseinfo: the envelope around the user's profile, which is under "data"
 * and null when the status is not "ok".
 */
public class ProfileEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Set when status is not "ok"; ErrcodeHelper maps the known codes.
     */
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("data")
    private UserInfoEntity userInfo;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrcode() {
        return errcode;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }
}
