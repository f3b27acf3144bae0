// Stand-in for the Tencent QQ open SDK (com.tencent.*): a plain stand-in whose login completes for a local test account.
package com.tencent.tauth;

/**
 * Outcome of a QQ SDK call: onComplete gets a JSONObject.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
