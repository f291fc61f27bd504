/*
 * Sends third-party auth login log entries to the frontend logger service at error or info level,
 * always under the same service name and tag. Entries with null values are dropped first; if no
 * logger service is registered, the safe call skips logging.
 */
package com.dravoro.account_implementation.common

import com.dravoro.base_platform.app.service.IFELoggerService
import com.dravoro.di.KDi

class AuthLogBiz {

  companion object {
    private const val FE_LOGGER_SERVICE = "platform"
    private const val FE_LOGGER_TAG = "third_party_auth_login"

    @JvmStatic
    fun e(message: Map<String, Any?>) {
      KDi.instance.getService(IFELoggerService::class.java)?.e(FE_LOGGER_SERVICE, FE_LOGGER_TAG, nonNullValues(message))
    }

    @JvmStatic
    fun i(message: Map<String, Any?>) {
      KDi.instance.getService(IFELoggerService::class.java)?.i(FE_LOGGER_SERVICE, FE_LOGGER_TAG, nonNullValues(message))
    }

    // The logger service takes non-null values only; entries whose value is null are left out.
    private fun nonNullValues(message: Map<String, Any?>): Map<String, Any> {
      // A LinkedHashMap keeps the caller's key order, e.g. {"step" to "start", "code" to null}
      // becomes {"step" to "start"}.
      val result = LinkedHashMap<String, Any>()
      for ((key, value) in message) {
        if (value != null) result[key] = value
      }
      return result
    }
  }
}
