package com.ralvonex.modules.live_streaming.implenmentation.model

/**
 * The IM account and signature the live room signs in to chat with, and when the signature expires.
 */
data class IMTokenInfo(
    val imAccount: String,
    val sig: String,
    val expireTime: String
)
