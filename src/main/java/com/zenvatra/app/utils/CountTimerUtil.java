package com.zenvatra.app.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * Countdown for the "get verification code" buttons. Every tick sends IN_RUNNING with the label
 * of the remaining seconds as obj ("119秒后重发"); the end sends END_RUNNING with the label that
 * asks for a new code. obj is never null, because the handlers put it on the button.
 */
public class CountTimerUtil extends CountDownTimer {

    public static final int IN_RUNNING = 1001;
    public static final int END_RUNNING = 1002;

    private Handler mHandler;

    public CountTimerUtil(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.mHandler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Message msg = mHandler.obtainMessage(IN_RUNNING, millisUntilFinished / 1000 + "秒后重发");
        mHandler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Message msg = mHandler.obtainMessage(END_RUNNING, "重新获取验证码");
        mHandler.sendMessage(msg);
    }
}
