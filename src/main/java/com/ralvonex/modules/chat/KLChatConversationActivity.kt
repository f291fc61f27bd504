/*
 * Declares a chat conversation screen built on Smooch's ConversationActivity, reachable through
 * the router at the chat_conversation_page URL and reported to the tracker under the page name
 * ChatMessage. It also takes on the conversation, message-modifier and notification-permission
 * dialog interfaces.
 */
package com.ralvonex.modules.chat

import android.os.Bundle
import com.dravoro.core.ConversationDelegate
import com.dravoro.core.ConversationDetails
import com.dravoro.core.Message
import com.dravoro.core.MessageModifierDelegate
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.tracker.external.page.KTrackerPage
import io.smooch.ui.ConversationActivity

/**
 * @description: KLChatConversationActivity
 * @note: Custom Smooch ChatActivity
 */
@KPageRouter(pageUrl = ["dravoro-native://chat_conversation_page"])
@KTrackerPage(name = "ChatMessage")
@Deprecated(
    message = "need to delete"
)
/**
 * Marked deprecated, so any reference to this class is flagged with the message "need to delete".
 */
class KLChatConversationActivity : ConversationActivity(), ConversationDelegate, MessageModifierDelegate,
    NotificationPermissionDialog.OnClickListener {
    override fun beforeDisplay(conversationDetails: ConversationDetails, message: Message): Message? {
        TODO("Not yet implemented")
    }

    override fun beforeNotification(s: String, message: Message): Message? {
        TODO("Not yet implemented")
    }

    override fun beforeSend(conversationDetails: ConversationDetails, message: Message): Message {
        TODO("Not yet implemented")
    }

    /**
     * Adds no setup of its own, so all screen setup comes from ConversationActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDialogClick() {
        TODO("Not yet implemented")
    }

}
