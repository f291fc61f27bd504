/*
 * Request body sent when a call ends, pairing a conversation id with a retain-minutes count set at
 * construction.
 */
package com.ralvonex.modules.chat.model;

/**
 * 结束通话时上报给后端的请求参数
 */
public class KLChatEndCallPostBean {

    public String conversation_id;
    public int retain_minutes;

    public KLChatEndCallPostBean(String conversation_id, int retain_minutes) {

        this.conversation_id = conversation_id;
        this.retain_minutes = retain_minutes;

    }
}
