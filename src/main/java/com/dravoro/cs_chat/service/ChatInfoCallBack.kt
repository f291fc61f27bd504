/*
 * Callback that delivers a ChatInfo result, which may be null.
 */
package com.dravoro.cs_chat.service

import com.dravoro.cs_chat.bean.ChatInfo

interface ChatInfoCallBack {

    fun onResult(data: ChatInfo?)
}
