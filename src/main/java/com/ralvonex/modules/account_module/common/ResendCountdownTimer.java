/*
 * Drives a resend TextView during a CountDownTimer: each tick shows the whole seconds left and
 * disables the view, and the finish restores the resend label and its color and enables the view.
 */
package com.ralvonex.modules.account_module.common;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

/**
 * 重新发送验证码，显示倒计时
 */
public class ResendCountdownTimer extends CountDownTimer {

    private TextView mTextView;

    public ResendCountdownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors: 59,400 ms left shows 59, while 800 ms gives 0, which finishes
        // early.
        long second = millisUntilFinished / 1000;
        // 剩余不足1秒时直接结束，避免显示0秒
        if (second == 0) {
            onFinish();
        } else {
            mTextView.setTextColor(Color.parseColor("#61000000"));
            mTextView.setText(StringUtils.getStringByPlaceHolder(mTextView.getContext(), R.string.account_sms_resend_time, "time", second));
            mTextView.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        // cancel() stops the timer when onFinish is reached early from onTick.
        cancel();
        mTextView.setTextColor(Color.parseColor("#00699e"));
        mTextView.setText(mTextView.getContext().getString(R.string.account_sms_resend));
        mTextView.setEnabled(true);
    }
}
