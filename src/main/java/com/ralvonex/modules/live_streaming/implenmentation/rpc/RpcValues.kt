package com.ralvonex.modules.live_streaming.implenmentation.rpc

/*
 * The RPC units' fields are nullable (absent in the JSON); the UI models are not. These give the
 * value a missing field stands for: "" for text, 0 for numbers.
 */

internal fun toStr(value: String?): String = value ?: ""

internal fun toLong(value: Long?): Long = value ?: 0L

internal fun toInt(value: Int?): Int = value ?: 0
