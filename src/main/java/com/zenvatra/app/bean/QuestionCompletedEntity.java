/*
 * Gson model of a page of proposers: paging info plus a list whose entries hold an avatar string
 * and a user name.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionCompletedEntity {
    @SerializedName("pageinfo")
    private PageinfoEntity pageinfo;
    /**
     * Holds whatever list Gson built, or null when the proposer key is absent.
     */
    @SerializedName("proposer")
    private List<ProposerEntity> proposer;

    public void setPageinfo(PageinfoEntity pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setProposer(List<ProposerEntity> proposer) {
        this.proposer = proposer;
    }

    public PageinfoEntity getPageinfo() {
        return pageinfo;
    }

    public List<ProposerEntity> getProposer() {
        return proposer;
    }

    /**
     * Static nested so Gson can create each entry without an outer instance.
     */
    public static class ProposerEntity {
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
}
