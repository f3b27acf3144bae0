package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Latest published version. version is a number kept as text (parse it before comparing),
 * change_log the text shown in the update dialog, down_url the apk address.
 */
public class VersionEntity {

    @SerializedName("version")
    private String version;
    @SerializedName("change_log")
    private String changeLog;
    @SerializedName("down_url")
    private String downUrl;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
