/*
 * Response whose result is a single string, alongside the common response fields.
 */
package com.ralvonex.modules.chat.model;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

/**
 * 后端追加message后返回的结果
 */
public class KLChatSendExtraResultBean extends BaseResponseBean implements Serializable {

    public String result;



}
