// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): a plain stand-in whose login completes for a local test account.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

/**
 * Parameters of a Weibo API request, kept as strings in insertion order.
 */
public class WeiboParameters {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    /**
     * @param appKey the app's Weibo key (the stand-in does not check it)
     */
    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * @return the value put under key, or null
     */
    public String get(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
