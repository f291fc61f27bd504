/*
 * Request body reporting a user's entry context: the conversation and user ids, the previous page,
 * an object id and a map of extra string values.
 */
package com.ralvonex.modules.chat.model;

import java.util.HashMap;

/**
 * Bean 对象：上报用户信息
 *  1. 用户入口信息, 用户提交表格信息
 */
public class KLChatEntryContextPostBean {

    public String                   conversation_id;
    public String                   conversation_user_id;
    public HashMap<String, String>  extra_info;
    public String                   pre_page;
    public String                   object_id;

    /**
     * Note the argument order: extra_info is the last argument here, though it is the third field
     * declared.
     */
    public KLChatEntryContextPostBean(String conversation_id, String conversation_user_id, String pre_page, String object_id, HashMap<String, String> extra_info) {
        this.conversation_id = conversation_id;
        this.conversation_user_id = conversation_user_id;
        this.extra_info = extra_info;
        this.pre_page   = pre_page;
        this.object_id  = object_id;
    }

}
