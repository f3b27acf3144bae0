// Stand-in for the Tencent QQ open SDK (com.tencent.*): a plain stand-in whose login completes for a local test account.
package com.tencent.connect;

import signin.TestAccount;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * QQ user profile query. Answers for the local test account of stubs/signin.properties (keys
 * qq.nickname, qq.gender, qq.figureurl) when the token is that account's valid session.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * On the main looper: onComplete(JSONObject with figureurl, nickname, gender), or onError when
     * the token is not a valid session of the test account.
     */
    public void getUserInfo(final IUiListener listener) {
        final Properties account = TestAccount.load();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.isSessionValid()
                        || !account.getProperty("qq.openid").equals(token.getOpenId())
                        || !account.getProperty("qq.access_token").equals(token.getAccessToken())) {
                    listener.onError(new UiError(100030, "token invalid", "no valid session of the test account"));
                    return;
                }
                JSONObject info = new JSONObject();
                try {
                    info.put("nickname", account.getProperty("qq.nickname"));
                    info.put("gender", account.getProperty("qq.gender"));
                    info.put("figureurl", account.getProperty("qq.figureurl"));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "cannot build the user info", e.toString()));
                    return;
                }
                listener.onComplete(info);
            }
        });
    }
}
