/*
 * addChannel ignores its arguments and always returns false.
 */
package com.ralvonex.utils

import android.content.Context

object KakaoHelper {
    @JvmStatic
    fun addChannel(context: Context, channelPublicId: String?): Boolean {
        return false
    }
}
