/*
 * Launches a WeChat mini program from a map of arguments, in CN packages only. openWxMiniProgram
 * reads mini_id, path and mini_type and checks the install with isWxAppInstalled. It then sends a
 * launch request using the WeChat app ID from MarketManager. It returns "success", an empty string
 * for non-CN packages, a reason string, or the exception message.
 */
package com.ralvonex.utils

import android.content.Context

import com.dravoro.market.MarketManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject

object WXMiniProgramUtil {
    fun isWxAppInstalled(context: Context): Boolean {
        try {
            val api = WXAPIFactory.createWXAPI(context, null)
            // The app is registered with the configured app ID before the install check, and any
            // exception gives false.
            api.registerApp(MarketManager.getInstance(context).marketConfig.wechatAppID())
            return api.isWXAppInstalled
        } catch (e: Exception) {
            return false
        }
    }

    fun openWxMiniProgram(context: Context, arguments: Any?): String {
        return try {
            if (!MarketManager.getInstance(context).isCnPackage) {
                ""
            } else {
                JSONObject(arguments as? Map<*, *>).run {
                    val miniId: String = optString("mini_id", "")
                    val path: String = optString("path", "")
                    // mini_type is 0 when the key is absent.
                    val miniType: Int = optInt("mini_type", 0)

                    if (miniId.isEmpty()) {
                        // A return inside run leaves openWxMiniProgram itself, so these messages
                        // are returned instead of "success".
                        return "mini_id is empty"
                    }
                    if (!isWxAppInstalled(context)) {
                        return "wx is not installed"
                    }
                    val api = WXAPIFactory.createWXAPI(context, MarketManager.getInstance(context).marketConfig.wechatAppID())
                    val req = WXLaunchMiniProgram.Req().apply {
                        userName = miniId
                        this.path = path
                        miniprogramType = miniType
                    }
                    api.sendReq(req)
                }
                "success"
            }
        } catch (e: Exception) {
            e.message.toString()
        }
    }
}
