// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Outcome of a Weibo API request: the JSON reply text, or the failure.
 */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
