/*
 * Handles each download intent on the IntentService worker thread, one at a time. onHandleIntent
 * checks the URL extra and builds the target file from the package name and the version extra. It
 * then streams the HTTP body into that file and starts the installer. Any IOException deletes the
 * partial file and ends with a failure toast instead of an install. The main-thread Handler made
 * in onCreate is the only state kept between intents.
 */
package com.zenvatra.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvatra.app.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务: downloads a new version's installer on its worker thread into the app's external
 * download directory (the cache directory when there is no external storage) as
 * &lt;package&gt;-&lt;version&gt;.apk, then offers it for install.
 */
public class DownloadService extends IntentService {

    /**
     * These are the intent extra keys: the download URL, which is required, and the version text
     * that goes into the file name.
     */
    public static final String EXTRA_DOWN_URL = "downurl";
    public static final String EXTRA_VERSION = "version";

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private Handler mMainHandler;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String downUrl = intent.getStringExtra(EXTRA_DOWN_URL);
        String version = intent.getStringExtra(EXTRA_VERSION);
        if (TextUtils.isEmpty(downUrl)) {
            toast("下载地址为空，无法下载新版本");
            return;
        }
        // For example, package com.zenvatra.app and version 1.2 give com.zenvatra.app-1.2.apk, and
        // an existing file with that name is overwritten by the download.
        File apkFile = new File(getSaveDir(), getPackageName() + "-" + version + ".apk");
        toast("正在下载新版本...");
        try {
            download(downUrl, apkFile);
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the file keeps a half-written apk from being left in the directory.
            apkFile.delete();
            toast("新版本下载失败");
            return;
        }
        installApk(apkFile);
    }

    private File getSaveDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        // If the directory cannot be made, opening the file in download throws
        // FileNotFoundException, which is an IOException, so the failure path runs.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void download(String downUrl, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
        // Both values are in milliseconds: 15 seconds to connect, and 30 seconds allowed between
        // reads.
        conn.setConnectTimeout(15 * 1000);
        conn.setReadTimeout(30 * 1000);
        InputStream in = null;
        OutputStream out = null;
        try {
            int code = conn.getResponseCode();
            // Any final status other than 200 counts as a failure, so an error body is never saved
            // as the apk.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + downUrl);
            }
            in = conn.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            conn.disconnect();
        }
    }

    /**
     * 安装apk: hands the file to the package installer.
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Toasts need the main thread; this runs on the worker.
     */
    private void toast(final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseApplication.showToast(msg);
            }
        });
    }
}
