// Stand-in for ShareSDK (cn.sharesdk.framework): only records the call this app makes, no sharing platforms.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * Records that initSDK ran; there are no platforms to share to.
 */
public class ShareSDK {

    private static boolean initialized;

    public static void initSDK(Context context) {
        initialized = true;
        Log.d("ShareSDK", "initSDK (stand-in: no sharing platforms)");
    }
}
