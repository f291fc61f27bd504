/*
 * Forwards info and error log maps to the front-end logger service taken from the DI container,
 * always under the same service and tag pair.
 */
package com.dravoro.account_implementation.common.tracker

import com.dravoro.base_platform.app.service.IFELoggerService
import com.dravoro.di.KDi

class ResidenceLogBiz {
    companion object {
        private const val FE_LOGGER_SERVICE = "platform"
        private const val FE_LOGGER_TAG = "select_residence"

        @JvmStatic
        fun i(message: Map<String, Any>) {
            // The service is looked up on every call; if the container has none, the safe call
            // drops the message silently.
            KDi.instance.getService(IFELoggerService::class.java)?.i(
                FE_LOGGER_SERVICE, FE_LOGGER_TAG, message
            )
        }

        @JvmStatic
        fun e(message: Map<String, Any>) {
            KDi.instance.getService(IFELoggerService::class.java)?.e(
                FE_LOGGER_SERVICE, FE_LOGGER_TAG, message
            )
        }
    }
}
