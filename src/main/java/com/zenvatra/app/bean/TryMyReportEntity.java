package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's own reports (reporter/my): envelope around one page of TryReportEntity rows.
 * data is null when the status is not "ok".
 */
public class TryMyReportEntity {

    /**
     * "ok" (any case) on success; compare with equalsIgnoreCase.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataEntity data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        @SerializedName("pageinfo")
        private PageinfoEntity pageinfo;
        @SerializedName("list")
        private List<TryReportEntity> list;

        public void setPageinfo(PageinfoEntity pageinfo) {
            this.pageinfo = pageinfo;
        }

        public void setList(List<TryReportEntity> list) {
            this.list = list;
        }

        public PageinfoEntity getPageinfo() {
            return pageinfo;
        }

        public List<TryReportEntity> getList() {
            return list;
        }
    }
}
