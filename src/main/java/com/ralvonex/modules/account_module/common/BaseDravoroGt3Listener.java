/*
 * Base for Geetest GT3 callbacks in this module: each overridden callback writes its argument to
 * the info log under one tag. The class is abstract, so callers use a subclass that extends it to
 * act on results such as onSuccess or onFailed.
 */
package com.ralvonex.modules.account_module.common;

import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;
import com.dravoro.base_platform.log.LogUtil;

/**
 * 此项目中继承GT3Listener,实现回调方法
 */
public abstract class BaseDravoroGt3Listener extends GT3Listener {
    private static final String TAG = "BaseKlookGt3Listener";

    @Override
    public void onApi1Result(String result) {
        super.onApi1Result(result);
        LogUtil.i(TAG, "onApi1Result--" + result);
    }

    @Override
    public void onDialogReady(String duration) {
        super.onDialogReady(duration);
        LogUtil.i(TAG, "onDialogReady--" + duration);
    }

    /**
     * From here down the overrides skip super and only log.
     */
    @Override
    public void onApi2Result(String result) {
        LogUtil.i(TAG, "onApi2Result--" + result);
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
    public void onFailed(GT3ErrorBean gt3ErrorBean) {
        // gt3ErrorBean must be non-null, since toString() is called on it.
        LogUtil.i(TAG, "onFailed--" + gt3ErrorBean.toString());
    }
}
