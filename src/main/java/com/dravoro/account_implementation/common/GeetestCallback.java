/*
 * Base GT3Listener for the captcha flow that implements each overridden event as an info log under
 * one tag. A subclass, such as the one in BehaviorVerifyHelper, overrides only the events it acts
 * on and calls super to keep the log line.
 */
package com.dravoro.account_implementation.common;

import com.dravoro.base_platform.log.LogUtil;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

/**
 * Listener of the GeeTest captcha dialog that logs every event; pages override the events they
 * act on (button click, dialog ready, result, failure).
 */
public abstract class GeetestCallback extends GT3Listener {
    private static final String TAG = "GeetestCallback";

    @Override
    public void onReceiveCaptchaCode(int code) {
        LogUtil.i(TAG, "onReceiveCaptchaCode--" + code);
    }

    @Override
    public void onDialogReady(String duration) {
        LogUtil.i(TAG, "onDialogReady--" + duration);
    }

    @Override
    public void onDialogResult(String result) {
        // The raw result is logged as it is, before a subclass parses it.
        LogUtil.i(TAG, "onDialogResult--" + result);
    }

    @Override
    public void onStatistics(String result) {
        LogUtil.i(TAG, "onStatistics--" + result);
    }

    @Override
    public void onClosed(int num) {
        LogUtil.i(TAG, "onClosed--" + num);
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.i(TAG, "onSuccess--" + result);
    }

    @Override
    public void onFailed(GT3ErrorBean errorBean) {
        // String concatenation logs a null errorBean as "null" instead of throwing.
        LogUtil.i(TAG, "onFailed--" + errorBean);
    }

    @Override
    public void onButtonClick() {
        LogUtil.i(TAG, "onButtonClick");
    }
}
