/*
 * Resolves customer-service chat configuration for a page from a ChatBean cached in ChatKvCache,
 * and picks localized strings by the current language symbol. saveChatData must have stored data
 * first, or getChatInfoByPageName reports null. A matching page and locale either yields the page
 * config (or the default config) at once, or triggers a double-check request whose LiveData result
 * reaches the callback later.
 */
package com.dravoro.cs_chat

import androidx.lifecycle.Observer
import com.dravoro.cs_chat.bean.ChatBean
import com.dravoro.cs_chat.bean.DoubleCheckBean
import com.dravoro.cs_chat.service.ChatApi
import com.dravoro.cs_chat.service.ChatInfoCallBack
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.network.http.HttpServiceCreator

object ChatHelper {

    private const val KEY_CHAT_DATA = "key_chat_data"

    private fun getChatData(): ChatBean? {
        return ChatKvCache.getInstance().getParcelable(KEY_CHAT_DATA, ChatBean::class.java, null)
    }

    /**
     * A missing language key does not return null: toString() on the null lookup yields the text
     * "null".
     */
    fun getBubbleText(bubbleText: Map<String, String>): String {
        val currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        return bubbleText.get(currentLanguageSymbol).toString()
    }

    fun getChatInfoByPageName(pageName: String?, objectId: String?, chatInfoCallBack: ChatInfoCallBack) {
        val chatInfo = getChatData()
        // With no cached data or no result, the callback gets null and the method returns at once.
        val result = chatInfo?.result ?: return chatInfoCallBack.onResult(null)
        if (pageName.isNullOrEmpty()) {
            return chatInfoCallBack.onResult(null)
        }
        val currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        var find = false
        // The break below exits only the locale loop, so the page loop continues over any further
        // pages with the same name.
        for (page in result.page_list) {
            if (page.page_name == pageName) {
                val pageConfig = page.config
                val defaultConfig = result.default_config
                for (locale in page.locales) {
                    if (locale.locale == currentLanguageSymbol) {
                        find = true
                        if (locale.double_check) {
                            // A null objectId is sent as an empty string.
                            val mutableLiveData = HttpServiceCreator.create(ChatApi::class.java).getDoubleCheck(pageName, objectId?:"");
                            // observeForever has no lifecycle owner, so the observer removes
                            // itself after its first value.
                            mutableLiveData.observeForever(object : Observer<DoubleCheckBean?> {
                                override fun onChanged(doubleCheckBean: DoubleCheckBean?) {
                                    val bean = doubleCheckBean?.result
                                    val doubleCheckConfig = bean?.object_config_info
                                    if (doubleCheckConfig != null) {
                                        chatInfoCallBack.onResult(doubleCheckConfig)
                                    } else {
                                        chatInfoCallBack.onResult(null);
                                    }
                                    // Removal happens after the first emission, so the callback
                                    // fires at most once per request.
                                    mutableLiveData.removeObserver(this);
                                }

                            })


                        } else {
                            if (pageConfig != null) {
                                // The locale's double_check flag, false on this branch, is written
                                // into the config object before it is passed on.
                                pageConfig.double_check = locale.double_check
                                chatInfoCallBack.onResult(pageConfig)
                            } else {
                                defaultConfig.double_check = locale.double_check
                                chatInfoCallBack.onResult(defaultConfig)
                            }
                        }
                        break
                    }

                }
            }

        }
        // When no page with a matching locale is found, the callback still runs, with null.
        if(!find){
            chatInfoCallBack.onResult(null)
        }
    }

    /**
     * This works the same way as getBubbleText: a missing key gives the text "null".
     */
    fun getText(text: Map<String, String>): String {
        val currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        return text.get(currentLanguageSymbol).toString()
    }

    /**
     * Stores under the single fixed key, so each save replaces the previous chat data.
     */
    fun saveChatData(chatBean: ChatBean) {
        ChatKvCache.getInstance().putParcelable(KEY_CHAT_DATA, chatBean);
    }


}
