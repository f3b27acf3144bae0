package com.zenvatra.app.interf;

/**
 * 异步回调接口
 */
public interface ICallbackResult {
    /***
     * 回调用方法
     * @param result
     */
    void onBackResult(Object result);
}
