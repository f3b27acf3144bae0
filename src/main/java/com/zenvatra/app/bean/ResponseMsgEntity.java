package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of the calls that only report an outcome (apply, answer, bind, submit...).
 * errcode carries the reason of a failure, for example no-token or require_bind.
 */
public class ResponseMsgEntity {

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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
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
}
