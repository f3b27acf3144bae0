/*
 * Maps server error codes to user dialogs through a single shared instance. errcodeHandler
 * compares the code against the four constants and, on a match, shows the login dialog or a prompt
 * or wrong-answer dialog with the matching string resource. An empty code is only logged and an
 * unknown one is ignored.
 */
package com.zenvatra.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvatra.app.R;

public class ErrcodeHelper {

    /**
     * 登录超时。
     */
    public static final String ERRCODE_NO_TOKEN = "no-token";

    /**
     * 需要绑定。
     */
    public static final String ERRCODE_REQUIRE_BIND = "require_bind";
    /**
     * 问题回答错误。
     */
    public static final String ERRCODE_WRONG_ANSWER = "wrong_answer";
    /**
     * 需要回答问题。
     */
    public static final String ERRCODE_NO_ANSWER = "no_answer";

    static final String TAG = ErrcodeHelper.class.getSimpleName();
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance is the only
     * way to reach it.
     */
    static ErrcodeHelper helper = new ErrcodeHelper();

    private ErrcodeHelper() {

    }

    public static ErrcodeHelper getInstance() {
        return helper;
    }

    /**
     * 错误码处理类
     */
    public void errcodeHandler(Context mContext, String errcode) {
        // TextUtils.isEmpty is true for null as well as "", so a null code is logged instead of
        // reaching equals.
        if (TextUtils.isEmpty(errcode)) {
            Log.i(TAG, "errcode is empty!");
        } else if (errcode.equals(ERRCODE_NO_TOKEN)) {
            // 重新登录
            DialogHelp.showLoginDialog(mContext);
        } else if (errcode.equals(ERRCODE_REQUIRE_BIND)) {
            // 需要绑定
            DialogHelp.showPromptDialog(mContext, mContext.getString(R.string
                    .str_error_code_msg_require_bind));
        } else if (errcode.equals(ERRCODE_WRONG_ANSWER)) {
            // 回答错误
            DialogHelp.showWrongDialog(mContext, mContext.getString(R.string
                    .str_error_code_msg_wrong_answer));
        } else if (errcode.equals(ERRCODE_NO_ANSWER)) {
            // 需要回答问题
            DialogHelp.showPromptDialog(mContext, mContext.getString(R.string
                    .str_error_code_msg_no_answer));
        }

    }
}
