/*
 * Four lowercase string constants, one for each named platform.
 */
package com.zenvatra.app.bean;

public class OpenIdCatalog {
    public static final String QQ = "qq";
    public static final String WECHAT = "wechat";
    public static final String WEIBO = "weibo";
    public static final String GITHUB = "github";
}
