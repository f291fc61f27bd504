/*
 * Receives callbacks from the WeChat open SDK for payments. onCreate builds the IWXAPI, registers
 * the app id from MarketManager and hands the launching intent to the SDK. onNewIntent does the
 * same for later intents. The SDK then calls onResp, which rebroadcasts pay results and closes the
 * screen.
 */
package com.dravoro.cn.wxapi

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.dravoro.market.MarketManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is left unspecified on API 26 exactly and fixed to portrait on every other
        // version.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // This is a stock platform layout, and the activity references none of its views.
        setContentView(android.R.layout.simple_list_item_1)
        // handleIntent below needs api to be created and registered first, so this order must
        // stay.
        api = WXAPIFactory.createWXAPI(this, null)
        api?.registerApp(MarketManager.getInstance(this).marketConfig.wechatAppID())
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest one.
        this.intent = intent
        api?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // Only pay responses are broadcast, carrying the SDK errCode under "err_code".
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val intent = Intent()
            intent.action = "com.dravoro.wxpay.success"
            intent.putExtra("err_code", resp.errCode)

            sendBroadcast(intent)
        }
        // finish() runs for every response, including non-pay types.
        finish()
    }

    override fun onReq(req: BaseReq?) {

    }
}
