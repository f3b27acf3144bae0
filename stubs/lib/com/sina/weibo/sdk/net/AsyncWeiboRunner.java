// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.net;

import signin.TestAccount;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * Runs Weibo API requests on a background thread. No Weibo server is involved: only users/show is
 * answered, for the local test account of stubs/signin.properties (keys weibo.uid,
 * weibo.access_token, weibo.name, weibo.gender, weibo.profile_image_url) when the request's "uid"
 * and "access_token" are that account's; everything else gets onWeiboException.
 */
public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
                             final RequestListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = answer(url, params);
                } catch (WeiboException e) {
                    listener.onWeiboException(e);
                    return;
                }
                listener.onComplete(response);
            }
        }, "weibo-request");
        thread.setDaemon(true);
        thread.start();
    }

    private static String answer(String url, WeiboParameters params) {
        if (url == null || !url.endsWith("users/show.json")) {
            throw new WeiboException("not available in the stand-in: " + url);
        }
        Properties account = TestAccount.load();
        String uid = account.getProperty("weibo.uid");
        if (params == null || !uid.equals(params.get("uid"))) {
            throw new WeiboException("User does not exists! uid=" + (params == null ? null : params.get("uid")));
        }
        if (!account.getProperty("weibo.access_token").equals(params.get("access_token"))) {
            throw new WeiboException("invalid_access_token");
        }
        try {
            JSONObject user = new JSONObject();
            user.put("idstr", uid);
            user.put("name", account.getProperty("weibo.name"));
            user.put("gender", account.getProperty("weibo.gender"));
            user.put("profile_image_url", account.getProperty("weibo.profile_image_url"));
            return user.toString();
        } catch (JSONException e) {
            throw new WeiboException("cannot build the users/show reply", e);
        }
    }
}
