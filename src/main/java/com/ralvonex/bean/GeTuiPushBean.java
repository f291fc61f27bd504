package com.ralvonex.bean;

/**
 * Push payload; category and type choose how the message is routed, e.g. activity_update.
 */
public class GeTuiPushBean {

    /**
     * action : yaya_msg
     * category : chat
     * title : Im push test
     * message : ceshi
     * to : 1
     * type : groupchat
     */
    //行为
    public String action;
    //即上推时title
    public String title;
    //推送的内容及接收者id
    public String extra_info;
    //消息类别,type为activity_update activity_details_page为活动详情页
    public String category;
    //消息类型
    public String type;
    //离线消息未读的推送必需
    public String request_id;
    //消息的tag,目前返回给conversation_meta
    public String to;
    /**
     * Its id in the chat history.
     */
    public String history_id;
    public String message;
    public String attachment_url;

    /**
     * Deep link to open when the push is tapped.
     */
    public String deep_link;
}
