/*
 * Callbacks that deliver face, username and sex, plus a uid for Sina, once authorization
 * completes.
 */
package com.zenvatra.app.vinterface;

public interface ILoginView {
    public void doCompleteAuthSina(String face, String username, String sex, String uid);
    public void doCompleteAuthQQ(String face, String username, String sex);
}
