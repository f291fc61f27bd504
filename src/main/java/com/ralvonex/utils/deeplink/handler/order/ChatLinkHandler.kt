/*
 * Opens the chat service screen for links with host "chat_service", always loading
 * ChatServiceActivity's own CHAT_SERVICE_URL and ignoring the link's parameters and the intent
 * flag.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.ralvonex.activity.ChatServiceActivity
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class ChatLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        ChatServiceActivity.start(context, ChatServiceActivity.CHAT_SERVICE_URL)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "chat_service" == it.host }
    }
}
