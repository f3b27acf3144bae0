package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Bare reply holding only "result": "1" means success, anything else failure.
 */
public class ResultSimpleEntity {

    @SerializedName("result")
    private String result;

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
