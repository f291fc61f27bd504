package com.ralvonex.modules.chat.model;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * 来自服务端的 response 仅包含通用性的请求结果状态
 */
public class KLChatEndCallResultBean extends BaseResponseBean {

}
