/*
 * Catches WebView URLs that carry the WeChat subscribe scheme and shows a subscribe dialog built
 * from cached config. The cached value is a JSON object keyed by language symbol. Only the entry
 * for the current language is used, and a click event is logged before the dialog opens.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import com.dravoro.base.business.common.bean.AppConfigInfos
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.view.dialog.OrderDialogManager

class WeChatSubscribeUrlInterceptor(private val context: Context) : IWebViewUrlInterceptor {
    override fun intercept(view: WebView, url: String): Boolean {
        // This is a substring match, so the scheme is caught anywhere in the URL, including inside
        // query parameters.
        if (url.contains("dravoro://app/wechat_subscibe")) {
            val configKvCache = ConfigKvCache.getInstance(context)
            val weChatInfo = configKvCache.getString(ConfigKvCache.WECHAT_INFO_KEY, null)

            if (!TextUtils.isEmpty(weChatInfo)) {
                val map = GsonCreator.create()
                    .fromJson(weChatInfo, HashMap::class.java) as HashMap<String, Any>?
                val language =
                    LanguageUtils.languageService().getCurrentLanguageSymbol()
                if (map != null && map.containsKey(language)) {
                    GTMUtils.pushEvent(ScreenConstant.HELP_CENTER, "WeChat Click")
                    // Gson turns nested values into generic maps, so the entry is written back to
                    // JSON and parsed again to get a typed WechatInfo.
                    val infoStr = GsonCreator.create().toJson(map[language])
                    val mail = GsonCreator.create()
                        .fromJson(infoStr, AppConfigInfos.WechatInfo::class.java)
                    OrderDialogManager.showWechatSubscribeDialog(context, mail)
                }
            }


            // Returns true even when the cache is empty or has no entry for the language, so the
            // WebView never loads this URL.
            return true
        }
        return false
    }

    
}
