package com.dravoro.base_platform.security

import android.content.Context
import com.dravoro.base_platform.log.LogUtil

/**
 * Request signing / card hashing. The work is done by the app's native signing library, which is not
 * part of this source tree: without it nothing is signed (every call answers null, so callers send an
 * empty signature and the server's check stays in force). No key or algorithm is made up here.
 */
object DravoRoSignatureTool {
    private const val TAG = "DravoRoSignatureTool"

    fun sign(context: Context, data: ByteArray?, key: String?): String? {
        LogUtil.w(TAG, "native signing library absent: request not signed")
        return null
    }

    fun cardHash(cardNum: String?): String? {
        LogUtil.w(TAG, "native signing library absent: no card hash")
        return null
    }

    fun genKValue(cardNum: String?): String? {
        LogUtil.w(TAG, "native signing library absent: no k value")
        return null
    }
}
