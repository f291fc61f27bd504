/*
 * Uploads a batch of stored log entries. Each entry's JSON is parsed back into Content, the list
 * is put under a "logs" key and posted through the Api service. The platform, batch size, device
 * id and user agent are sent alongside the body. Request and HTTP outcomes are returned as a
 * Result.
 */
package com.dravoro.galileo.core.persist.impl

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.galileo.core.network.userAgent
import com.dravoro.galileo.core.persist.INetworkClient
import com.dravoro.galileo.core.persist.LogEntry
import com.dravoro.galileo.core.utils.fromJson
import com.dravoro.galileo.schema.event_data.toJsonDisableHtmlEscaping

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class NetworkClient(
    configProvider: INetworkClient.ConfigProvider,
) : INetworkClient(configProvider) {

    private val apiService = HttpServiceCreator.create(Api::class.java)

    override suspend fun internalSendLogs(
        url: String,
        logs: List<LogEntry>,
    ): Result<Boolean> {

        // Parsing happens before the try below, so a malformed stored entry throws out of this
        // function instead of becoming a failed Result.
        val contentList = logs.map {
            it.content.fromJson(Content::class.java)
        }

        // Two entries, for example, give {"logs":[{...},{...}]}.
        val json = mapOf("logs" to contentList).toJsonDisableHtmlEscaping()

        return try {
            val content = json.toRequestBody("application/json".toMediaType())
            // logs.size is passed as the count, so it matches the number of objects in the body.
            val response = apiService.send(
                url,
                "android",
                logs.size,
                configProvider.deviceId,
                userAgent,
                content
            )
            if (response.isSuccessful) {
                Result.success(true)
            } else {
                // A non-2xx status such as 500 becomes a failure whose message carries the code.
                Result.failure(Exception("response code: ${response.code()}"))
            }
        } catch (ex: Exception) {
            // Exceptions from building or sending the request are returned as a failure rather
            // than rethrown.
            Result.failure(ex)
        }
    }

}
