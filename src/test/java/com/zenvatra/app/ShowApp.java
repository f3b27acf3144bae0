package com.zenvatra.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test (surefire's default includes skip it): "starts" an activity for a person to look at.
 *   mvn -q test -Dtest=ShowApp [-Dactivity=com.zenvatra.app.ui.LoginActivity]
 * with the backend replacement (stubs/backend) reached through the proxy setting, writes
 * target/screen.png (activity plus the showing dialog, if any) and prints the view tree.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
    @Test
    public void show() throws Exception {
        stubserver.BackendServer.ensureStarted();
        String name = System.getProperty("activity", com.zenvatra.app.ui.MainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                .setup().visible().get();
        for (int i = 0; i < 20; i++) { // let the backend's replies arrive and be shown
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        Bitmap screen = render(activity);
        View root = activity.getWindow().getDecorView();
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Wrote " + out.getAbsolutePath() + " " + screen.getWidth() + "x" + screen.getHeight());
        dump(root, "");
    }

    /**
     * The activity's window plus the showing dialog's window at its on-screen position.
     * (UiAutomation.takeScreenshot() would do this, but in 4.18.1 it calls List.getFirst(), a Java 21 API.)
     */
    static Bitmap render(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            int[] at = new int[2];
            d.getLocationOnScreen(at);
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.translate(at[0], at[1]);
            d.draw(canvas);
        }
        return screen;
    }

    private static void dump(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println(indent + v.getClass().getName() + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + (v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : ""));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try { return " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return ""; }
    }
}
