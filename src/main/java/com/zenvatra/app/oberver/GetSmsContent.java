package com.zenvatra.app.oberver;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store (registered on content://sms/). On a change it reads the newest inbox
 * message and puts its verification code (the first run of 4 to 6 digits) into the target field.
 * Needs READ_SMS.
 */
public class GetSmsContent extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    // A run of exactly 4-6 digits, so a phone number in the text is not taken for the code.
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private Activity mActivity;
    private EditText mTarget;

    public GetSmsContent(Activity activity, Handler handler, EditText target) {
        super(handler);
        this.mActivity = activity;
        this.mTarget = target;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = mActivity.getContentResolver().query(SMS_INBOX,
                new String[]{"body", "date"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        String body = null;
        try {
            if (cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
            }
        } finally {
            cursor.close();
        }
        if (body == null) {
            return;
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        if (matcher.find()) {
            final String code = matcher.group();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTarget.setText(code);
                    mTarget.setSelection(code.length());
                }
            });
        }
    }
}
