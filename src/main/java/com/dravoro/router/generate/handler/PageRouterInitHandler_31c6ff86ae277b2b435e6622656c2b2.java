/*
 * Registers the chat_conversation_page route, a bare host with no path, against
 * KLChatConversationActivity in CRouter with no interceptors.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.chat.KLChatConversationActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_31c6ff86ae277b2b435e6622656c2b2 {

    public static void init() {
        CRouter.registerPage("dravoro-native://chat_conversation_page", KLChatConversationActivity.class);
    }
}
