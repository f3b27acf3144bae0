/*
 * Static helpers for styled text built from string resources, a current-time stamp, and form
 * checks. The span helpers format a resource and then locate spans by searching the unformatted
 * template for "%", so positions depend on how long each substituted value is. The check methods
 * return whether the input passes and, on failure, show a toast through AppContext instead of
 * returning a reason.
 */
package com.zenvatra.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 字符串操作工具包
 */
public class StringUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };


    /**
     * 将resourceId 中的参数 ％n 替换为对应的字符串，并将替换后的部分标为红色。
     * 每个参数占位符按 4 个字符计算（如 %1$s）。
     *
     * @param context
     * @param resourceId id
     * @param span       不是字符串资源id
     * @return
     */
    public static SpannableString getSpannableString(Context context, int resourceId, String...
            span) {
        int i = 1;
        String resource = context.getString(resourceId);
        // resource keeps the raw template for finding placeholders while msp holds the formatted
        // text the spans go on; at least one "%" and one span value per placeholder are required,
        // or indexing fails.
        SpannableString msp = new SpannableString(context.getString(resourceId, span));
        int index = resource.indexOf("%");
        int lastIndex = resource.lastIndexOf("%");
        // In the formatted text the first value starts exactly where the first placeholder did.
        int part = index;
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_red)),
                part, part + span[0].length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        while (index != lastIndex) {
            index = resource.indexOf("%", index + 1);
            int delta = 0;
            for (int j = 0; j < i; j++) {
                delta += span[j].length();  //　 getting last part length where will be substract
            }
            // Each earlier placeholder shifts later text by its value length minus 4. For "Pay
            // %1$s now %2$s" with "10" and "abc", the second "%" is at 13, so part = 13 - 1*4 + 2
            // = 11, where "abc" starts in "Pay 10 now abc".
            part = index - i * 4 + delta;
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                            .main_red)), part, part
                    + span[i].length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            i++;
        }
        return msp;
    }

    public static SpannableString getStrikethroughSpan(Context context, int resourceId, String
            spanText) {
        String resource = context.getString(resourceId);
        SpannableString msp = new SpannableString(context.getString(resourceId, spanText));
        int index = resource.indexOf("%");
        // Strikes from the start through the inserted value: for "Was %1$s" with "99", index 4
        // gives the range 0 to 6, covering "Was 99".
        msp.setSpan(new StrikethroughSpan(), 0, spanText.length() + index,
                Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static void setTextSpan(Context context, TextView tv, int strId) {

        SpannableString msp = new SpannableString(context.getString(strId));
        // The string needs at least 6 characters; from index 5 on it turns gray and from index 6
        // on it shrinks to 0.8 size.
        msp.setSpan(new RelativeSizeSpan(0.8f), 6, msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                .main_gray)), 5, msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(msp);
    }


    /**
     * 获取系统时间字符串
     *
     * @return
     */
    public static String getCurTimeStr() {
        Calendar cal = Calendar.getInstance();
        // Uses the calling thread's formatter, giving "yyyy-MM-dd HH:mm:ss" in the default time
        // zone.
        return dateFormater.get().format(cal.getTime());
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        // Only space, tab, CR and LF count as blank here, unlike the trim() checks below, which
        // drop every character up to U+0020.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean checkIfIsEmpty(String s) {

        // Its only caller is the feedback form, so the message asks for the content.
        if (s == null || "".equals(s) || "".equals(s.trim())) {
            AppContext.showToast("请输入反馈内容");
            return false;
        }
        return true;
    }

    public static boolean checkUserName(String userName) {
        if (userName == null || "".equals(userName) || "".equals(userName.trim())) {
            AppContext.showToast("请输入用户名");
            return false;
        }
        return true;
    }

    public static boolean checkCouplePwd(String firstPwd, String secondPwd) {

        // Checks run in order and only the first failure is shown: blank, space, length 6 to 20,
        // mismatch. Only firstPwd is checked for spaces and length, and secondPwd is trimmed
        // before comparing, so "abc123" with "abc123 " passes.
        if (firstPwd == null || "".equals(firstPwd) || "".equals(firstPwd.trim())
                || secondPwd == null || "".equals(secondPwd) || "".equals(secondPwd.trim())) {
            AppContext.showToast("请输入密码");
        } else if (firstPwd.contains(" ")) {
            AppContext.showToast("密码不能包含空格");
        } else if (firstPwd.length() < 6 || firstPwd.length() > 20) {
            AppContext.showToast("密码长度为6-20字符");
        } else if (!firstPwd.equals(secondPwd.trim())) {
            AppContext.showToast("输入的密码不一致");
        } else {
            return true;
        }
        return false;
    }

    public static boolean checkSinglePwd(String pwd) {

        if (pwd == null || "".equals(pwd) || "".equals(pwd.trim())) {
            AppContext.showToast("请输入密码");
        } else if (pwd.contains(" ")) {
            AppContext.showToast("密码不能包含空格");
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            AppContext.showToast("密码长度为6-20字符");
        } else {

            return true;
        }
        return false;
    }

    public static boolean checkPhoneNumber(String phoneNumber) {

        if (phoneNumber == null || "".equals(phoneNumber) || "".equals(phoneNumber.trim())) {
            AppContext.showToast("请输入手机号码");
        } else if (phoneNumber.length() != 11 || !(phoneNumber.startsWith("1"))) {
            AppContext.showToast("手机号码格式不对");
        } else {
            return true;
        }
        return false;
    }
}
