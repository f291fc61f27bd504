/*
 * Builds logger messages whose id joins a prefix stored once in KVSettings with a stored counter
 * raised by one per call.
 */
package com.dravoro.galileo.core.data

import com.dravoro.galileo.core.config.ConfigManager
import com.dravoro.galileo.core.settings.KVSettings
import java.util.UUID

internal class LoggerMessageFactory(private val configManager: ConfigManager) {

    private suspend fun createLoggerMessage(configManager: ConfigManager) =
        LoggerMessage(
            id = getLoggerId(),
            isDebugMode = configManager.get<Boolean>("is_debug_mode") ?: false,
            timestamp = System.currentTimeMillis()
        )

    private suspend fun getLoggerId(): String {
        val prefix = KVSettings.getStringAsync("logger_prefix") ?: UUID.randomUUID().toString().run {
            // A 36-character UUID yields 12 characters, its first six and last six, so
            // 123e4567-e89b-12d3-a456-426614174000 gives 123e45174000.
            val loggerPrefix = substring(0, 6) + substring(this.length - 6)
            KVSettings.setStringAsync("logger_prefix", loggerPrefix)
            loggerPrefix
        }
        // The new value is saved before use, so with 41 stored the id suffix is 42.
        val incrementId = KVSettings.getLongAsync("logger_inc_id").plus(1).also {
            KVSettings.setLongAsync("logger_inc_id", it)
        }
        return "${prefix}_$incrementId"
    }

    /**
     *  Creates a logger message with a persisted prefix and an incrementing id
     */
    suspend fun create() = createLoggerMessage(this.configManager)
}
