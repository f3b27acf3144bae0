package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Paging info of a list reply. page is the page index the reply holds; ints default to 0
 * when a key is absent.
 */
public class PageinfoEntity {

    @SerializedName("page")
    private int page;
    @SerializedName("pagesize")
    private int pagesize;
    @SerializedName("total")
    private int total;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotal() {
        return total;
    }
}
