package com.zenvatra.app.base;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Base of AppContext: keeps the application context for helpers that take no Context, and shows
 * toasts with it.
 */
public class BaseApplication extends Application {

    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    /**
     * The application context, set in onCreate. Null before the Application has been created.
     */
    public static Context context() {
        return _context;
    }

    /**
     * Shows a short toast with the application context. Call it on the main thread.
     */
    public static void showToast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }
}
