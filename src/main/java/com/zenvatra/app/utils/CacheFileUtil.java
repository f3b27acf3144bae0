package com.zenvatra.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders under the app's cache dir.
 */
public class CacheFileUtil {

    /**
     * The path of the folder dirName inside the cache dir; the folder is created when missing.
     */
    public static String getCachePath(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
