/*
 * Runs WeChat authorization for account-deletion verification and turns the reply into a login
 * result. onRequest sends a SendAuth request through the WeChat SDK, and the outcome comes back
 * later as a local broadcast with action "action_wexin_login". onCreate must run first: it stores
 * the activity and registers the receiver, and onDestroy unregisters it. The receiver builds a
 * Success holding the returned code, or a Failure. It stores that in loginResult and hands it,
 * with channelResultToken, to ThirdPartyLoginActivity.performSetResult. onResult returns false for
 * every activity result.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.market.MarketManager
import com.sankuai.waimai.router.annotation.RouterService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@RouterService(interfaces = [ThirdPartyLogin::class], key = ["wechat"])
class WeChatLogin : ThirdPartyLogin {

    companion object {
        private const val TAG = "WeChatPartLogin"
    }

    /**
     * This class never assigns it; it is passed unchanged as resultToken to performSetResult when
     * a broadcast arrives.
     */
    override var channelResultToken: Long? = null

    override var loginResult: ThirdPartyLogin.Result? = null

    // Same value as ThirdPartyWay.WeChat.loginWay
    private val loginWay by lazy { 2 }

    /**
     * Assigned in onCreate, which must run before any broadcast is handled, because the receiver
     * reads it.
     */
    private lateinit var activity: AppCompatActivity

    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.apply {
                    if (action == "action_wexin_login") {
                        val isSuccess = getBooleanExtra("intent_data_is_success", false)

                        // Success needs both the success flag and a non-null code. For example, a
                        // success broadcast without "intent_data_code" becomes a Failure with
                        // message "code is NULL" and logs a warning.
                        val result = if (isSuccess) {
                            getStringExtra("intent_data_code")?.let {
                                ThirdPartyLogin.Result.Success(loginWay, it)
                            } ?: ThirdPartyLogin.Result.Failure(loginWay, "code is NULL")
                                .also { LogUtil.w(TAG, "onReceive -> wechat data code is NULL") }
                        } else ThirdPartyLogin.Result.Failure(loginWay)

                        // Stored before delivery, so loginResult still holds the latest outcome
                        // after performSetResult runs.
                        loginResult = result

                        ThirdPartyLoginActivity.performSetResult(
                            activity = activity,
                            loginResult = loginResult,
                            resultToken = channelResultToken
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(activity: AppCompatActivity) {

        this.activity = activity

        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("action_wexin_login"))
    }

    override fun onDestroy(activity: AppCompatActivity) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
    }

    override fun onRequest(activity: AppCompatActivity) {
        val mco = MarketManager.getInstance(activity).marketConfig
        val appId = mco.wechatAppID()

        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, appId, true)
        // The app id is registered with the SDK before sendReq, using the id from the market
        // config.
        wxApi.registerApp(appId)

        val request = SendAuth.Req()
        // The state string is sent with the request so WeChat returns it in the authorization
        // response.
        request.scope = "snsapi_userinfo"
        request.state = "com.dravoro.wechat_login_state"

        wxApi.sendReq(request)
    }

    /**
     * Returns false for every request and result code, because results arrive through the
     * broadcast receiver.
     */
    override fun onResult(
        activity: AppCompatActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = false
}
