/*
 * Answers the GeeTestHandler request by returning TerminalInfoUpload's encrypted terminal info
 * string unchanged.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context

import com.dravoro.cs_flutter.GeeTestHandler
import com.ralvonex.service.workManager.TerminalInfoUpload

class GeeTestHandlerImpl(private val context: Context) : GeeTestHandler {

    override fun getEncryptedTerminalInfo(): String {
        return TerminalInfoUpload.getEncryptedTerminalInfo()
    }
}
