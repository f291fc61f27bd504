/*
 * Routes tracking logs to LogMiner: upload builds and sends one log per call, and triggerUploadNow
 * asks LogMiner to upload at once.
 */
package com.ralvonex.init.iht

import com.dravoro.in_house_tracking.external.config.dependency.ILogMinerOps
import com.dravoro.logminer.LogMiner

class IhtLogMinerOps : ILogMinerOps {

    override fun upload(logType: Int, tag: String?, message: String) {
        val logMiner = LogMiner.createLog()
        logMiner.tag(tag).logType(logType).message(message).send()
    }

    override fun triggerUploadNow() {
        LogMiner.uploadNow()
    }

}
