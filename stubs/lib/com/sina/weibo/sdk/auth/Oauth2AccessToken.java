// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * A Weibo access token: uid, token, expiry time (ms since the epoch) and bound phone number.
 */
public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private String phoneNum = "";
    private long expiresTime;

    private Oauth2AccessToken() {
    }

    /**
     * Reads uid, access_token, expires_in (seconds from now) and phone_num; null for a null bundle.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = valueOf(bundle.getString("uid"));
        t.token = valueOf(bundle.getString("access_token"));
        t.phoneNum = valueOf(bundle.getString("phone_num"));
        String expiresIn = bundle.getString("expires_in");
        if (expiresIn != null && expiresIn.length() > 0) {
            try {
                t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            } catch (NumberFormatException e) {
                t.expiresTime = 0;
            }
        }
        return t;
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    /**
     * A token is present and has not expired.
     */
    public boolean isSessionValid() {
        return token.length() > 0 && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }
}
