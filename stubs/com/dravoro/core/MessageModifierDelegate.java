// Stand-in for the Smooch core SDK, which this tree names com.dravoro.core (not served by Maven Central; its UI is
// io.smooch.ui in stubs/). There is no Smooch service: nothing initializes it, so no settings and no conversations.
package com.dravoro.core;

/** Lets the app change or drop (null) a message before it is shown, notified or sent. */
public interface MessageModifierDelegate {

    Message beforeDisplay(ConversationDetails conversationDetails, Message message);

    Message beforeNotification(String conversationId, Message message);

    Message beforeSend(ConversationDetails conversationDetails, Message message);
}
