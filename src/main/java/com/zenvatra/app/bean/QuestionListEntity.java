/*
 * Gson model of one page of questions: the QuestionEntity list under the key list and the paging
 * info under pageinfo; each is null if its key is absent.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListEntity {
    @SerializedName("list")
    private List<QuestionEntity> list;
    @SerializedName("pageinfo")
    private PageinfoEntity pageinfo;

    public void setPageinfo(PageinfoEntity pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setList(List<QuestionEntity> list) {
        this.list = list;
    }

    public PageinfoEntity getPageinfo() {
        return pageinfo;
    }

    public List<QuestionEntity> getList() {
        return list;
    }
}
