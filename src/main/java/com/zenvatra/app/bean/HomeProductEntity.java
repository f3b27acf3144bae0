/*
 * Gson model of a product page: paging info under the JSON key pageinfo, plus the products.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeProductEntity {
    @SerializedName("pageinfo")
    PageinfoEntity pageInfo;
    /**
     * No annotation, so Gson reads the JSON key list.
     */
    ArrayList<ProductEntity> list;

    public PageinfoEntity getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageinfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ArrayList<ProductEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ProductEntity> list) {
        this.list = list;
    }
}
