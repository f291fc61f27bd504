/*
 * Gson model for a chat queue status response. The common response fields come from
 * BaseResponseBean, and result holds a ResultBean whose snake_case JSON keys map onto its
 * camelCase fields.
 */
package com.ralvonex.modules.chat.model

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

class KLChatQueueStatusResultBean(@JvmField var result: ResultBean? = null) : BaseResponseBean() {

    data class ResultBean(
            @JvmField var invisible: Boolean? = false,

            @SerializedName("message_type")
            @JvmField var messageType: String? = null,

            @SerializedName("message_content")
            @JvmField var messageContent: String? = null,
            @SerializedName("message_style")  //(Optional) Message style information for UI display use
            @JvmField var messageStyle: List<MessageStyle>?
    )

    /**
     * One styled piece of a message, pairing a style value with its text; either stays null when
     * absent from the JSON.
     */
    class MessageStyle {
        @JvmField
        var style: String? = null

        @JvmField
        var text: String? = null
    }

}
