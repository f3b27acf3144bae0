// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.auth.sso;

import signin.TestAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Properties;

/**
 * Weibo single sign-on. No Weibo client or server is involved: authorize signs in the local test
 * account of stubs/signin.properties (keys weibo.uid, weibo.access_token, weibo.expires_in).
 */
public class SsoHandler {

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /**
     * On the main looper: listener.onComplete(Bundle with uid, access_token, expires_in, phone_num).
     */
    public void authorize(final WeiboAuthListener listener) {
        final Properties account = TestAccount.load();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle values = new Bundle();
                values.putString("uid", account.getProperty("weibo.uid"));
                values.putString("access_token", account.getProperty("weibo.access_token"));
                values.putString("expires_in", account.getProperty("weibo.expires_in"));
                values.putString("phone_num", "");
                listener.onComplete(values);
            }
        });
    }

    /**
     * The stand-in never starts another activity, so there is no result to take.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
