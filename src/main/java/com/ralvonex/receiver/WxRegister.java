/*
 * Broadcast receiver that, on each broadcast, creates a WeChat API handle and registers the app
 * with the WeChat app id read from the market configuration.
 */
package com.ralvonex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravoro.market.MarketManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(MarketManager.getInstance(context).getMarketConfig().wechatAppID());
    }
}
