package com.zenvatra.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Calls that exist only on newer API levels (callers check AppContext.isMethodsCompat first).
 */
public class MethodsCompat {

    /**
     * The app's cache dir on external storage (API 8), or null when that storage is not available.
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
