/*
 * Resolves chat_page route requests by inspecting the link query parameter and completing the
 * router callback with the Flutter chat page, the native chat login page or an H5 webview.
 * registered installs handleChatPage as the node's parser. The optional biz_info JSON feeds the
 * native branch as string values, while the webview branch forwards its raw text.
 */
package com.ralvonex.modules.chat.cable

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base_library.utils.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ChatPageRegisterCallback : INodeRegisterCallback {

    private fun handleChatPage(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val uri = Uri.parse(routerRequest.originalPageUrl)
        val link: String? = uri.getQueryParameter("link")
        val pageName: String? = uri.getQueryParameter("page_name")
        var bizMap = HashMap<String, Any>()
        try {
            val bizInfo = uri.getQueryParameter("biz_info") ?: ""
            // Gson reads JSON numbers as Double here, so {"id":3} ends up as "3.0" in map below.
            bizMap = Gson().fromJson(bizInfo, object : TypeToken<HashMap<String, Any>>() {}.type)
        } catch (e: Exception) {
            // Missing or malformed biz_info falls back to an empty map
        }

        // A missing or blank link returns without completing the callback.
        if (link.isNullOrBlank()) return
        val map = HashMap<String, String?>()
        bizMap.forEach {
            map[it.key] = it.value.toString()
        }
        // kconnect-chat is tested first, so a link containing both markers goes to the Flutter
        // page.
        if (link.contains("kconnect-chat")) {
            routerCallback.complete(
                ParseResult.Complete("dravoro-flutter://im/chat_page", linkedMapOf<String, String?>().apply {
                    // Copies every query parameter of the chat_page URL itself, not of link,
                    // storing parameters without a value as empty strings.
                    uri.queryParameterNames.forEach { put(it, uri.getQueryParameter(it) ?: "") }
                } as Map<String, String?>)

            )
        } else if (link.contains("new-chat")) {
            routerCallback.complete(ParseResult.Complete("dravoro-native://chat_login_page", mutableMapOf<String, Any?>().apply {
                // biz_info entries go in first, so link and page_name overwrite same-named keys,
                // and an absent page_name becomes the string "null".
                putAll(map)
                put(
                    "link",
                    link

                )
                put(
                    "page_name",
                    pageName.toString()

                )
            } as MutableMap<String, String?>))

        } else {
            // The raw biz_info and page_name, blank when absent, are handed to UrlUtils.progress
            // together with link, and needHandle accepts any uri.
            val newUrl = UrlUtils.progress(link, object : UrlUtils.AppendParams(
                mapOf(
                    "biz_info" to (uri.getQueryParameter("biz_info") ?: ""),
                    "page_name" to (pageName ?: "")
                )
            ) {
                override fun needHandle(uri: Uri): Boolean {
                    return true
                }
            })

            // The result is passed through changeUrl2CurLanguage with the request context before
            // it becomes the webview's url.
            val newUrl2 = com.dravoro.base.business.util.UrlUtils.changeUrl2CurLanguage(routerRequest.context, newUrl)
            LogUtil.d("appendLanguagePath", "url = $newUrl2 , origin = $link ， biz_info = ${bizMap}")
            routerCallback.complete(ParseResult.Complete("dravoro-h5://webview", mutableMapOf<String, Any?>().apply {
                put("url", newUrl2)
            } as MutableMap<String, String?>))
        }
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            handleChatPage(request, callback)
        }
    }
}
