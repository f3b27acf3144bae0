/*
 * Turns replies from the QQ and Sina Weibo SDKs into profile data for the login view.
 * getQQUserInfo asks the QQ SDK for user info through the shared QQ listener, whose onComplete
 * takes the avatar, nickname and gender from the JSON and passes them to the view. Sina callers
 * get a fresh listener that parses the avatar, name, gender and id string and hands them on in the
 * same way. Errors and cancels are only logged and JSON failures are printed, so in those cases
 * the view is never called.
 */
package com.zenvatra.app.presenter;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenvatra.app.vinterface.ILoginView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录接口实现类
 */
public class LoginPresenter {

    /**
     * Receives the parsed profile results and is set once in the constructor.
     */
    ILoginView mILoginView;//登录界面回调借口
    QQUiListener mQQUiListener;//QQ请求回调接口
    SinaRequestListener mSinaRequestListener;//新浪微博回调请求接口
    QQRequestApiListener mQQRequestApiListener;
    public LoginPresenter(ILoginView iLoginView) {
        this.mILoginView = iLoginView;
        mQQUiListener = new QQUiListener();
        mQQRequestApiListener = new QQRequestApiListener();
    }

    /**
     * Returns the one instance made in the constructor, so every QQ call shares it.
     */
    public QQUiListener getQQUiListener() {
        return mQQUiListener;
    }

    /**
     * Unlike the QQ getter, each call builds a new listener.
     */
    public SinaRequestListener getSinaRequestListener() {
        return new SinaRequestListener();

    }

    /**
     * 获取QQ用户信息
     *
     * @param tencent
     * @param context
     */
    public void getQQUserInfo(Tencent tencent, Context context) {
        // The info request uses the token currently held by the given Tencent object.
        UserInfo userInfo = new UserInfo(context, tencent.getQQToken());
        userInfo.getUserInfo(mQQUiListener);
    }

    /**
     * QQ信息监听类
     */
    public class QQUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Log.e("QQ conComplete", o.toString());
            // The cast expects the SDK to deliver a JSONObject; if any of the three keys is
            // missing, getString throws JSONException, which is caught below, and the view is not
            // called.
            JSONObject jsonObject = (JSONObject) o;
            try {
                String face = jsonObject.getString("figureurl");//QQ头像地址
                String username = jsonObject.getString("nickname");//QQ用户名
                String sex = jsonObject.getString("gender");//QQ用户性别
                mILoginView.doCompleteAuthQQ(face, username, sex);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Only logged; the login view gets no callback on error or cancel.
            Log.e("QQ onError:", "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.e("QQ onCancel", "");

        }
    }

    /**
     * QQ获取详细信息回调
     */
    private class QQRequestApiListener implements IRequestListener {

        /**
         * Only logs the reply; the exception callbacks that follow have empty bodies.
         */
        @Override
        public void onComplete(JSONObject jsonObject) {
            Log.e("QQ conComplete", jsonObject.toString());
        }

        @Override
        public void onIOException(IOException e) {

        }

        @Override
        public void onMalformedURLException(MalformedURLException e) {

        }

        @Override
        public void onJSONException(JSONException e) {

        }

        @Override
        public void onConnectTimeoutException(ConnectTimeoutException e) {

        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e) {

        }

        @Override
        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

        }

        @Override
        public void onHttpStatusException(HttpUtils.HttpStatusException e) {

        }

        @Override
        public void onUnknowException(Exception e) {

        }
    }

    public class SinaRequestListener implements RequestListener {
        @Override
        public void onComplete(String response) {
            try {
                JSONObject rs = new JSONObject(response);
                String uid = rs.getString("idstr");
                String username = rs.getString("name");
                String sex = "";
                // Only "f" maps to female; any other gender value, including an empty one, becomes
                // male.
                if (rs.getString("gender").equals("f")) {
                    sex = "女";
                } else {
                    sex = "男";
                }
                String face = rs.getString("profile_image_url");
                // The uid comes from "idstr", the string form of the account id.
                mILoginView.doCompleteAuthSina(face, username, sex, uid);
                mSinaRequestListener = null;
                Log.e("Sina conComplete", rs.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Log.e("Sina onWeiboException", e.toString());
        }
    }
}
