package com.zenvatra.app.interf;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo user API (users/show), kept in the app on top of the SDK's request runner.
 */
public class UsersAPI {

    private static final String URL_USERS_SHOW = "https://api.weibo.com/2/users/show.json";

    private Context mContext;
    private String mAppKey;
    private Oauth2AccessToken mAccessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.mContext = context;
        this.mAppKey = appKey;
        this.mAccessToken = accessToken;
    }

    /**
     * Reads the profile of the user uid; the JSON answer goes to listener.onComplete(String),
     * a failure to listener.onWeiboException.
     */
    public void show(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(mAppKey);
        params.put("uid", uid);
        params.put("access_token", mAccessToken.getToken());
        new AsyncWeiboRunner(mContext).requestAsync(URL_USERS_SHOW, params, "GET", listener);
    }
}
