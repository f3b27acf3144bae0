/*
 * Checks the server for a newer app version and prompts the user to download it. checkUpdate sends
 * the request and stores the returned VersionEntity, then onFinshCheck compares it with the
 * installed version code through haveNew. isShow decides whether the waiting, up-to-date and
 * failure dialogs appear, while the update prompt shows whenever a newer version is found.
 */
package com.zenvatra.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.bean.VersionEntity;

/**
 * 检查更新
 */
public class UpdateManager {

    /**
     * When true, mContext must be an Activity, since showCheckDialog casts it.
     */
    private boolean isShow = false;
    private Context mContext;
    private ProgressDialog _waitDialog;
    private VersionEntity mVersionEntity;

    public UpdateManager(Context context, boolean isShow) {
        this.mContext = context;
        this.isShow = isShow;
    }

    public boolean haveNew() {
        // Before the first successful check there is nothing to compare, so no update is reported.
        if (mVersionEntity == null)
            return false;

        boolean result = false;
        int curVersionCode = TDevice.getVersionCode(AppContext.getInstance().getPackageName());
        // The server version string is parsed as a float and truncated: "12.7" becomes 12, which
        // beats an installed code of 11 but not 12. A non-numeric string makes parseFloat throw
        // NumberFormatException.
        if (curVersionCode < (int) Float.parseFloat(mVersionEntity.getVersion())) {
            result = true;
        }

        return result;
    }

    /**
     * 检查更新
     *
     */
    public void checkUpdate() {

        if (isShow)
            showCheckDialog();
        HttpApi.checkUpdate(new HttpListener<VersionEntity>() {
            @Override
            public void onSuccess(VersionEntity versionEntity, Response<VersionEntity> response) {
                super.onSuccess(versionEntity, response);

                // Runs even when isShow is false; hideCheckDialog tolerates a dialog that was
                // never created.
                hideCheckDialog();

                mVersionEntity = versionEntity;

                onFinshCheck();
            }

            @Override
            public void onFailure(HttpException e, Response<VersionEntity> response) {
                super.onFailure(e, response);
                hideCheckDialog();
                // Failures stay silent unless isShow is true.
                if (isShow)
                    showFaileDialog();
            }
        });
    }

    private void onFinshCheck() {
        if (haveNew())
            showUpdateInfo();
        else if (isShow)
            showLatestDialog();
    }

    private void showCheckDialog() {
        // The wait dialog is created once and reused on later checks.
        if (_waitDialog == null)
            _waitDialog = DialogHelp.getWaitDialog((Activity) mContext, "正在获取新版本信息...");
        _waitDialog.show();
    }

    private void hideCheckDialog() {
        if (_waitDialog != null)
            _waitDialog.dismiss();
    }

    /**
     * 显示更新信息
     *
     */
    private void showUpdateInfo() {
        if (mVersionEntity != null) {
            AlertDialog.Builder dialog = DialogHelp.getConfirmDialog(mContext, mVersionEntity.getChangeLog(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes the download URL and version string of the entity stored by
                            // the last successful check.
                            UIHelper.openDownLoadService(mContext,
                                    mVersionEntity.getDownUrl(),
                                    mVersionEntity.getVersion());
                        }
                    });
            dialog.setTitle("发现新版本");
            dialog.show();
        }
    }

    /**
     * 显示最新版本提示
     *
     */
    private void showLatestDialog() {
        DialogHelp.getMessageDialog(mContext, "已经是新版本了").show();
    }

    private void showFaileDialog() {
        DialogHelp.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();
    }

}
