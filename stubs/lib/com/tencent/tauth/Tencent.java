// Stand-in for the Tencent QQ open SDK (com.tencent.*): a plain stand-in whose login completes for a local test account.
package com.tencent.tauth;

import signin.TestAccount;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * QQ login entry point. No QQ client or server is involved: login signs in the local test account
 * of stubs/signin.properties (keys qq.openid, qq.access_token, qq.expires_in).
 */
public class Tencent {

    private static Tencent sInstance;

    private final QQToken qqToken;
    private final Context appContext;

    private Tencent(String appId, Context appContext) {
        this.qqToken = new QQToken(appId);
        this.appContext = appContext;
    }

    /**
     * One instance per app id and application: asking again with the same id in the same
     * application gives the same instance (and session).
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || !sInstance.qqToken.getAppId().equals(appId) || sInstance.appContext != appContext) {
            sInstance = new Tencent(appId, appContext);
        }
        return sInstance;
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    /**
     * Signs in the test account: on the main looper the session becomes valid and listener gets
     * onComplete(JSONObject with openid, access_token, expires_in).
     *
     * @return 0 (the login was started)
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final Properties account = TestAccount.load();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String openid = account.getProperty("qq.openid");
                String accessToken = account.getProperty("qq.access_token");
                String expiresIn = account.getProperty("qq.expires_in");
                qqToken.setOpenId(openid);
                qqToken.setAccessToken(accessToken, expiresIn);
                JSONObject response = new JSONObject();
                try {
                    response.put("openid", openid);
                    response.put("access_token", accessToken);
                    response.put("expires_in", expiresIn);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "cannot build the login response", e.toString()));
                    return;
                }
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /**
     * Ends the session.
     */
    public void logout(Context context) {
        qqToken.setOpenId(null);
        qqToken.setAccessToken(null, "0");
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
