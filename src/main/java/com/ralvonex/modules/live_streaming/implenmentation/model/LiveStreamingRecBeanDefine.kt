/*
 * Adds a null-safe String helper.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

/**
 * Null becomes an empty string; any other string passes through unchanged.
 */
fun String?.getStringValue() = orEmpty()
