/*
 * Static helpers that each build a new CommonNetworkErrorDealer for the given context. One passes
 * it a titled error with retry text; the other passes it the not-logged-in case.
 */
package com.ralvonex.base;

import android.content.Context;

import com.dravoro.base.business.ui.common.CommonNetworkErrorDealer;

/**
 * 用于显示网络错误信息的
 */
public class NetworkErrorShower {

    /**
     * 处理错误
     */
    public static void showErrorDialog(Context context, String title, String message, String retry) {
        new CommonNetworkErrorDealer(context).dealError(title, message, retry);
    }

    public static void processNotLogin(Context context) {
        new CommonNetworkErrorDealer(context).processNotLogin(context);
    }
}
