/*
 * Registers the app with WeChat each time this receiver gets a broadcast, using the WeChat app ID
 * read from the market configuration and an API handle created without an app ID.
 */
package com.dravoro.cashier_implementation.receiver;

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
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp(MarketManager.getInstance(context).getMarketConfig().wechatAppID());
    }
}
