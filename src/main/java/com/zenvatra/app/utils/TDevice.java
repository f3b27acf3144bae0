package com.zenvatra.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvatra.app.AppContext;

/**
 * Device state read through the application context.
 */
public class TDevice {

    /**
     * True when there is an active network and it is connected (needs ACCESS_NETWORK_STATE).
     */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The installed versionCode of a package, or -1 when that package is not installed.
     */
    public static int getVersionCode(String packageName) {
        try {
            return AppContext.getInstance().getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
