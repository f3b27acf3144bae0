package com.zenvatra.app.cache;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's data folders. The folders themselves stay; everything inside them goes.
 */
public class DataCleanManager {

    /**
     * Deletes the app's databases (/data/data/<package>/databases).
     */
    public static void cleanDatabases(Context context) {
        deleteContents(new File(context.getFilesDir().getParentFile(), "databases"));
    }

    /**
     * Deletes the internal cache (/data/data/<package>/cache).
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Deletes everything inside the given folder (e.g. the external cache dir; null when there is
     * none).
     */
    public static void cleanCustomCache(File dir) {
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
