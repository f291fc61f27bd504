/*
 * Looks up the subscribe info for the current app language and passes it to OrderDialogManager to
 * show the subscribe dialog. The info comes from a JSON string in ConfigKvCache, parsed with Gson
 * into a map keyed by language symbol.
 */
package com.ralvonex.account

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.account.service.IAccountKDiService
import com.dravoro.base.business.common.bean.AppConfigInfos
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.view.dialog.OrderDialogManager

class AccountKDiService : IAccountKDiService {
    fun getWechatInfo(context: Context): AppConfigInfos.WechatInfo? {
        val configKvCache: ConfigKvCache = ConfigKvCache.getInstance(context)
        // A missing key and an empty string both end in null, which is then handed on to the
        // dialog.
        val data: String = configKvCache.getString(ConfigKvCache.WECHAT_INFO_KEY, null) ?: return null
        if (data.isEmpty()) {
            return null
        }
        try {
            val gson: Gson = GsonCreator.create()
            // The JSON must be an object keyed by language symbol. For example, {"en": {...},
            // "de": {...}} with current symbol "en" yields the "en" value.
            val infoMap: Map<String, AppConfigInfos.WechatInfo>? =
                gson.fromJson<Map<String, AppConfigInfos.WechatInfo>>(data, object : TypeToken<Map<String, AppConfigInfos.WechatInfo>>() {}.type)
            val curLangSymbol: String = LanguageUtils.languageService().getCurrentLanguageSymbol()
            // A language with no entry gives null. There is no fallback to another language.
            if (infoMap != null && infoMap.containsKey(curLangSymbol)) {
                return infoMap.get(curLangSymbol)
            }
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught. It is printed, and the method falls through to return
            // null.
            e.printStackTrace()
        }
        return null
    }

    override fun showWeChatSubscribeDialog(context: Context) {
        OrderDialogManager.showWechatSubscribeDialog(context, getWechatInfo(context))
    }
}
