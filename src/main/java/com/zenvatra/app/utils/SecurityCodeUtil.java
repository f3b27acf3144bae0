package com.zenvatra.app.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Local captcha for the login screen: a random code drawn on a Bitmap with some noise lines.
 * getCode() gives the code of the last bitmap made.
 */
public class SecurityCodeUtil {

    // Characters that are easy to tell apart (no 0/O, 1/I/l).
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 4;

    private static SecurityCodeUtil mSecurityCodeUtil;

    private final Random random = new Random();
    private String code = "";

    public static SecurityCodeUtil getInstance() {
        if (mSecurityCodeUtil == null) {
            mSecurityCodeUtil = new SecurityCodeUtil();
        }
        return mSecurityCodeUtil;
    }

    /**
     * Makes a new code and returns it drawn on a bitmap (about 100dp x 40dp).
     */
    public Bitmap createCodeBitmap() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = (int) (100 * density);
        int height = (int) (40 * density);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 235, 235));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        int charWidth = width / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            float x = charWidth / 2f + i * charWidth + random.nextInt(charWidth / 3 + 1);
            float y = height * 0.65f + random.nextInt(height / 4 + 1);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(density);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    /**
     * The code shown on the last bitmap ("" before the first one).
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Dark colours so that they stand out on the light background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
