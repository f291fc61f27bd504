/*
 * Builds stored log entries: the caller's content is wrapped in a Content record with fixed
 * values, the current time and the device id, then serialized to JSON with HTML escaping off.
 */
package com.dravoro.galileo.core.persist.impl

import com.dravoro.galileo.core.persist.ILogEntryFactory
import com.dravoro.galileo.core.persist.INetworkClient
import com.dravoro.galileo.core.persist.LogEntry
import com.dravoro.galileo.schema.event_data.toJsonDisableHtmlEscaping

internal class LogEntryFactory(
    private val configProvider: INetworkClient.ConfigProvider
) : ILogEntryFactory {

    override fun create(type: String, content: String): LogEntry {

        // The timestamp is taken when the entry is created, not when it is sent, and deviceId is
        // read again from the provider on each call.
        val jsonContent = Content(
            3,
            "I",
            content,
            System.currentTimeMillis(),
            2,
            true,
            "android",
            configProvider.deviceId
        ).toJsonDisableHtmlEscaping()

        return LogEntry(type = type, content = jsonContent)
    }
}
