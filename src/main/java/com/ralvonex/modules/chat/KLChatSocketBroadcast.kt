/*
 * Logs each chat SDK socket error broadcast at error level on the chat service logger, with the
 * broadcast's error message as metadata.
 */
package com.ralvonex.modules.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvonex.fe_logger.FELogger

class KLChatSocketBroadcast : BroadcastReceiver() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing error_message extra is logged as an empty string.
        val errorMessage = intent.getStringExtra("error_message") ?: ""
        val metaData = mapOf("errorMessage" to errorMessage)
        FELogger.get(KLChatConstants.FElogger.SERVICE.type).e(
            KLChatConstants.FElogger.TAG_SMOOCH_SDK_SOCKET_ERROR.type,
            metaData
        )
    }

}
