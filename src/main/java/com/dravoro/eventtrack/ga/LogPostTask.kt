/*
 * Runnable that sends one JSON event as a compact application/json POST to a fixed address through
 * GAService. It logs any exception instead of letting it reach the executor thread.
 */
package com.dravoro.eventtrack.ga

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

internal class LogPostTask(private val json: JSONObject) : Runnable {
    override fun run() {
        try {
            // toString() here is compact, unlike the 4-space indented debug log.
            val body = RequestBody.create("application/json".toMediaTypeOrNull(),json.toString())
            HttpServiceCreator.create(GAInternalLog.GAService::class.java).postGaLog("http://event.test.example/log/google_analytics", body)
        }catch (ex : Exception){
            LogUtil.e("GAInternalLog", "error : $ex")
        }
    }
}
