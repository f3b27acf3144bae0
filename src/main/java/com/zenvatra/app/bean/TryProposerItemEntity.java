package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One applicant of a trial: only the face and the name are shown.
 */
public class TryProposerItemEntity {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("username")
    private String username;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }
}
