/*
 * Receives broadcasts about chat SDK network requests and turns each into one log entry on the
 * chat service logger. It builds a metadata map with the request URL and success flag, then logs
 * at info level with the success tag or, on failure, adds the error code and message and logs at
 * error level with the failure tag.
 */
package com.ralvonex.modules.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvonex.fe_logger.FELogger

class KLChatNetworkBroadcast : BroadcastReceiver() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or missing extras fall back to an empty URL and false, so such a broadcast
        // is logged as a failure with empty error fields.
        val url = intent?.getStringExtra("url") ?: ""
        val success = intent?.getBooleanExtra("success", false) ?: false
        val metadata = mutableMapOf<String,String>()
        metadata.put("url", url)
        metadata.put("success", success.toString())
        if (success) {
            FELogger.get(KLChatConstants.FElogger.SERVICE.type).i(
                KLChatConstants.FElogger.TAG_SMOOCH_SDK_NETWORK_SUCCESS.type,
                metadata
            )
        } else {
            val errorCode = intent?.getStringExtra("error_code") ?: ""
            val errorMessage = intent?.getStringExtra("error_message") ?: ""
            metadata.put("error_code", errorCode)
            metadata.put("error_message", errorMessage)
            FELogger.get(KLChatConstants.FElogger.SERVICE.type).e(
                KLChatConstants.FElogger.TAG_SMOOCH_SDK_NETWORK_FAIL.type,
                metadata
            )
        }
    }
}
