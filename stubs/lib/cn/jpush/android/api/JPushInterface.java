// Stand-in for the JPush Android SDK (cn.jpush.android.api): only records the calls this app makes, no push service.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Records the debug flag and that init ran; nothing is registered and no message ever arrives.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
        Log.d(TAG, "setDebugMode(" + enable + ")");
    }

    public static void init(Context context) {
        initialized = true;
        Log.d(TAG, "init (stand-in: no push service), debugMode=" + debugMode);
    }
}
