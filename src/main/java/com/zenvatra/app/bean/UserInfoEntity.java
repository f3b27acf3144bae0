package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile. Every value is a string, money and score included.
 * signed is "0" while the user has not checked in today; unread is the count of unread
 * messages, kept as text for display.
 */
public class UserInfoEntity {

    @SerializedName("uid")
    private String uid;
    @SerializedName("nick")
    private String nick;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("birthday")
    private String birthday;
    /**
     * Empty or null while no phone number is bound.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("qq")
    private String qq;
    @SerializedName("sex")
    private String sex;
    /**
     * Taobao account; empty or null while none is bound.
     */
    @SerializedName("tb_account")
    private String tb_account;
    @SerializedName("money")
    private String money;
    @SerializedName("score")
    private String score;
    @SerializedName("signed")
    private String signed;
    @SerializedName("unread")
    private String unReadMsgNum;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTb_account(String tb_account) {
        this.tb_account = tb_account;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public void setUnReadMsgNum(String unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getSex() {
        return sex;
    }

    public String getTb_account() {
        return tb_account;
    }

    public String getMoney() {
        return money;
    }

    public String getScore() {
        return score;
    }

    public String getSigned() {
        return signed;
    }

    public String getUnReadMsgNum() {
        return unReadMsgNum;
    }
}
