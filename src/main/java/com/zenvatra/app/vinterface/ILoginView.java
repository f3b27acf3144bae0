package com.zenvatra.app.vinterface;

/**
 * Receives completed Sina or QQ authorization results, every value as a string.
 */
public interface ILoginView {
    public void doCompleteAuthSina(String uid, String access_token, String expires_in, String refresh_token);
    public void doCompleteAuthQQ(String openId, String access_token, String expires_in);
}
