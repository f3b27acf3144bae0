package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of system notices plus an unread count, which defaults to 0 when the key is
 * absent.
 */
public class MessageNoticeEntity {

    @SerializedName("pageinfo")
    private PageinfoEntity pageinfo;
    @SerializedName("unread")
    private int unread;
    @SerializedName("list")
    private List<ListEntity> list;

    public void setPageinfo(PageinfoEntity pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public PageinfoEntity getPageinfo() {
        return pageinfo;
    }

    public int getUnread() {
        return unread;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One notice. date is kept as the raw string and is not parsed here.
     */
    public static class ListEntity {

        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("date")
        private String date;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
