/*
 * Builds and sends structured log entries. `send` merges the caller's fields with device, app,
 * account, language, currency and backend-time context, masks `Sensitive` values, and hands the
 * result to LogMiner as JSON. The account, account-info, currency and language services are looked
 * up through KRouter the first time they are read, then cached on the instance. The shared
 * instance is itself created lazily. A failure inside the send block is recorded through `Logger`
 * together with the payload, and is not thrown to the caller.
 */
package com.ralvonex.fe_logger

import android.os.Build
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.toJson
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.logminer.LogBuilder
import com.dravoro.logminer.LogMiner
import com.dravoro.masking.Sensitive
import com.dravoro.multilanguage.external.KLanguageService
import com.ralvonex.utils.Logger

class RealLogger {
    companion object {
        /**
         * Created on first access. Kotlin's default synchronized `lazy` yields a single
         * `RealLogger` for the process.
         */
        val instance by lazy {
            createInstance()
        }

        private fun createInstance(): RealLogger {
            return RealLogger()
        }

        private fun resolveAccountInfoService(): IAccountInfoService {
            return KRouter.get().getService(
                IAccountInfoService::class.java,
                "AccountInfoServiceImpl"
            )
        }

        private fun resolveAccountService(): IAccountService {
            return KRouter.get().getService(
                IAccountService::class.java,
                "AccountServiceImpl"
            )
        }
        private fun resolveCurrencyService(): KCurrencyService {
            return KRouter.get().getService(
                KCurrencyService::class.java,
                "KCurrencyService"
            )
        }
        private fun resolveLanguageService(): KLanguageService {
            return KRouter.get().getService(
                KLanguageService::class.java,
                "KLanguageService"
            )
        }
    }

    /**
     * Constructing `RealLogger` does not touch KRouter. The lookup happens the first time a `send`
     * reads this field.
     */
    private val accountService: IAccountService by lazy {
        resolveAccountService()
    }

    private val accountInfoService: IAccountInfoService by lazy {
        resolveAccountInfoService()
    }

    private val currencyService by lazy {
        resolveCurrencyService()
    }

    private val languageService by lazy {
        resolveLanguageService()
    }

    fun send(
        service: String,
        tag: String,
        level: String,
        message: Map<String, Any?>,
        masked: Boolean,
        subtype: String
    ) {
        // `versionName` may be null, and in that case `app_version` is sent as null.
        val version = getAppContext().packageManager.getPackageInfo(getAppContext().packageName, 0)?.versionName
        // These fields are read fresh on every `send`, so a change in language, currency or
        // account shows up in the next entry.
        val preMessage = mapOf(
            "timestamp" to BusinessDataCache.getInstance().backendTimeStamp,
            "kepler_id" to AppUtil.getDeviceId(),
            "platform" to "android",
            "user_id" to accountService.globalId,
            "language" to languageService.getCurrentLanguageSymbol(),
            "app_version" to version,
            "device_model" to "${Build.BRAND} ${Build.MODEL}",
            "os_version" to Build.VERSION.RELEASE,
            "bundle_id" to getAppContext().packageName,
            "backend_country" to accountInfoService.getUserAccountInfo().country_code,
            "currency" to currencyService.getAppCurrencyKey(),
            "last_iht_event_id" to IHTInfoListener.instance.lastEventId,
            "level" to level,
            "service" to service,
            "tag" to tag,
        )
        // Only the values are examined, and keys are kept. A `Sensitive` value is replaced by
        // `masked()`, while other values, including null, pass through unchanged.
        val maskedMessage = message.mapValues { (_, value) ->
            if (value is Sensitive) {
                value.masked()
            } else {
                value
            }
        }
        // Business logs nest the message; otherwise the common fields take precedence over message keys
        val payload = if (subtype == "app_biz_log") {
            preMessage + ("message" to maskedMessage)
        } else {
            // With map `+`, keys on the right win. For example, a message `{"tag":"x","a":1}` sent
            // with tag `"net"` yields `"a"` = 1 and `"tag"` = `"net"`.
            maskedMessage + preMessage
        }
        // Written to the debug log before the send attempt, so it appears even when the send
        // fails.
        LogUtil.d("FELogger", payload.toString())
        try {
            // The payload is wrapped with a fixed system name and the given subtype, serialised to
            // one JSON string, and set as the message of a type-5 log.
            val builder: LogBuilder = LogMiner.createLog()
                .logType(5)
                .message(
                    mapOf(
                        "system" to "optimus",
                        "subtype" to subtype,
                        "message" to payload
                    ).toJson()
                )
            // This builder flag is applied only when `masked` is true. The per-value masking above
            // happens either way.
            if (masked) {
                builder.masked()
            }
            builder.send()
        } catch (e: Exception) {
            // The stack trace and the payload are joined into one `Throwable` for
            // `recordException`, so exceptions from building or sending do not propagate out of
            // `send`.
            Logger.recordException(
                Throwable(
                    e.stackTraceToString() + "\n msg: " + payload
                )
            )
        }
    }
}
