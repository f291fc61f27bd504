/*
 * Registers the app with the WeChat open SDK whenever this receiver gets a broadcast, creating an
 * API instance from the receiving context.
 */
package com.dravoro.cashier.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }
}
