// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Outcome of a Weibo authorization: onComplete gets uid, access_token, expires_in, phone_num.
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
