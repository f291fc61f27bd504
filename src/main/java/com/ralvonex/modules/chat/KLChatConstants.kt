package com.ralvonex.modules.chat

/**
 * Constants of the chat module: the FELogger service the chat SDK's broadcasts log under and the
 * tags of their entries.
 */
object KLChatConstants {

    enum class FElogger(val type: String) {
        SERVICE("chat"),
        TAG_SMOOCH_SDK_NETWORK_SUCCESS("smooch_sdk_network_success"),
        TAG_SMOOCH_SDK_NETWORK_FAIL("smooch_sdk_network_fail"),
        TAG_SMOOCH_SDK_SOCKET_ERROR("smooch_sdk_socket_error")
    }
}
