/*
 * Configures and starts Sentry error and performance reporting, with debug and replay switches
 * kept in SentryKVCache and a production flag held in memory. init passes configureSentry to
 * SentryAndroid.init with a fallback traces rate of 0.0001. configureSentry reads the DSN from the
 * market config, per-transaction sampling rules from ConfigKvCache, both switches and the
 * signed-in global id. Events then pass through scrubEvent, which strips requests to listed
 * payment hosts and otherwise attaches user and device ids. Breadcrumbs pass through
 * filterBreadcrumb, which keeps only HTTP breadcrumbs that point at the app's own domains.
 */
package com.ralvonex.init

import android.content.Context
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.market.MarketManager
import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.replay.maskAllImages
import io.sentry.android.replay.maskAllText
import io.sentry.protocol.User

class SentryInitializer {

    companion object {

        /**
         * environment production
         */
        private var productFlag = true

        /**
         * 打印出 sentry 上报日志进行调试
         */
        @JvmStatic
        fun isDebug(context : Context) : Boolean {
            // A stored dravoro_sentry_debug value overrides the default, which is debug on whenever
            // the app is not in production.
            val kvCache = SentryKVCache.getInstance(context)
            // The contains check separates an unset key from a stored false, so only an explicitly
            // stored value overrides the production-based default.
            return if (kvCache.contains("dravoro_sentry_debug")) {
                kvCache.getBoolean("dravoro_sentry_debug")
            } else {
                !isProduct()
            }
        }

        /**
         * 开启 sentry replay function
         */
        @JvmStatic
        fun isReplayEnabled(context: Context) : Boolean {
            // Replay stays off unless true has been stored explicitly.
            return SentryKVCache.getInstance(context).getBoolean("dravoro_sentry_replay", false)
        }

        @JvmStatic
        fun setDebug(context: Context, flag : Boolean) {
            // This takes effect only at a later init, because the value is read while options are
            // built.
            SentryKVCache.getInstance(context).putBoolean("dravoro_sentry_debug", flag)
        }

        @JvmStatic
        fun setReplayEnabled(context: Context, enabled : Boolean) {
            SentryKVCache.getInstance(context).putBoolean("dravoro_sentry_replay", enabled)
        }

        fun isProduct() = productFlag

        /**
         * This flag only feeds isDebug's default; the reported environment comes from the separate
         * environment property.
         */
        fun setProduct(flag : Boolean) {
            productFlag = flag
        }

        /** Sentry 上报环境 */
        var environment = "production"

        /**
         * 从 ConfigKvCache 读取 transactionName 动态采样规则
         * 配置格式: JSON 数组，每项包含 regex 与 rate
         */
        private fun loadSampleRules(): List<Map<String, Any>>? {
            val raw = ConfigKvCache.getInstance(appContext)
                .getString(ConfigKvCache.SENTRY_DYNAMIC_SAMPLE_RATE, "")
            // Callers treat a null or empty list as having no rules, which keeps the fixed
            // fallback rate.
            return GsonCreator.create().fromJson(raw, object : TypeToken<List<Map<String, Any>>>() {}.type)
        }

        /**
         * 按顺序匹配规则，返回命中的采样率；无规则或未命中则返回 fallback
         */
        private fun resolveSampleRate(fallback: Double, rules: List<Map<String, Any>>?, transactionName: String): Double {
            if (rules.isNullOrEmpty()) return fallback
            // Rules are tried in list order, and the first whose regex is found anywhere in the
            // name wins; a rule without a string regex never matches. Example: for [{regex
            // "^Home", rate 0.5}, {regex "Home", rate 1.0}], the name "HomeActivity" gets 0.5.
            val matched = rules.firstOrNull { rule ->
                (rule["regex"] as? String)?.let { Regex(it).containsMatchIn(transactionName) } ?: false
            }
            if (matched != null) {
                LogUtil.i("SentryHelper", "transactionName: $transactionName ,rate: ${matched["rate"]}")
            }
            // The Number cast accepts any numeric JSON value; a matched rule whose rate is missing
            // or not numeric still yields the fallback.
            return (matched?.get("rate") as? Number)?.toDouble() ?: fallback
        }

        /**
         * URL 域名过滤：只允许自家域名
         */
        private fun isOwnHost(url: String): Boolean {
            // A URL without a host gives an empty string, which matches no suffix.
            val host = Uri.parse(url).host ?: ""
            // Each suffix starts with a dot, so only subdomains pass: "api.travelapp.example" is
            // accepted, while "travelapp.example" itself is not.
            return host.endsWith(".travelapp-io.example") ||
                    host.endsWith(".travelapp.example") ||
                    host.endsWith(".travelapp-cn.example")
        }

        /**
         * 核心配置：DSN、采样率、脱敏、Breadcrumb 过滤等
         */
        private fun configureSentry(context: Context, fallback: Double, options: SentryAndroidOptions) {
            options.dsn = MarketManager.getInstance(context).marketConfig.sentryDsn()
            // 错误采样（全量）
            options.sampleRate = 1.0   // 错误采样全量
            // Rules are read once here, so later changes to the stored config apply only at the
            // next init.
            val rules = loadSampleRules()

            // Without rules, one fixed traces rate applies to every transaction. With rules, the
            // sampler picks a rate per transaction name and falls back when no regex matches.
            if (rules.isNullOrEmpty()) {
                options.tracesSampleRate = fallback
            } else {
                options.setTracesSampler { samplingContext ->
                    resolveSampleRate(fallback, rules, samplingContext.transactionContext.name ?: "")
                }
            }
            options.isDebug = isDebug(context)
            // environment is read at configure time, so it must be assigned before init to take
            // effect.
            options.environment = environment

            // 数据重放配置
            if (isReplayEnabled(context)) {
                // Replay records every session and every error, and masks text and images.
                options.sessionReplay.sessionSampleRate = 1.0
                options.sessionReplay.onErrorSampleRate = 1.0
                options.sessionReplay.maskAllText = true
                options.sessionReplay.maskAllImages = true
            }

            // The global id is captured once when options are built, so later events carry the id
            // of whoever was signed in at init.
            val loginGlobalId = KRouter.get()
                .getService(IAccountService::class.java, "AccountServiceImpl")
                .globalId

            options.isReportHistoricalAnrs = true

            options.isAnrEnabled = true

            // 事件发送前，数据脱敏 + url 过滤
            options.setBeforeSend { event, _ -> scrubEvent(loginGlobalId, event) }

            // Breadcrumb 过滤：只保留域内 HTTP Breadcrumb
            options.setBeforeBreadcrumb { breadcrumb, _ -> filterBreadcrumb(breadcrumb) }
            LogUtil.i("Sentry","init")
        }

        /**
         * 事件脱敏：banned URL 过滤 + globalId / device id 写入
         */
        private fun scrubEvent(loginGlobalId: String?, event: SentryEvent): SentryEvent {
            // 请求 URL 命中 midtrans / checkout.com 时移除 request 并直接返回
            val bannedUrlMatch = listOf("midtrans", "checkout.com")
            // This is a case-insensitive substring test on the whole request URL. Matching events
            // are sent without their request and skip the user id and device tag below.
            if (bannedUrlMatch.any { event.request?.url?.contains(it, ignoreCase = true) == true }) {
                event.setRequest(null)
                return event
            }
            event.user = User().apply { id = loginGlobalId }
            // The device id is read for each event, unlike the global id, which is fixed at
            // configure time.
            event.setTag("kepler_id", AppUtil.getDeviceId())
            return event
        }

        /**
         * Breadcrumb 过滤：丢弃非自家域名的 HTTP Breadcrumb
         */
        private fun filterBreadcrumb(breadcrumb: Breadcrumb): Breadcrumb? {
            LogUtil.i("Sentry", "setBeforeBreadcrumb : category = ${breadcrumb.category} , type = ${breadcrumb.type}")
            // Only breadcrumbs in the http category are filtered; all other breadcrumbs pass
            // through unchanged.
            if (breadcrumb.category == "http") {
                val isOwnUrl = (breadcrumb.data["url"] as? String)?.let(::isOwnHost) ?: false
                if (isOwnUrl) {
                    return breadcrumb
                }
                // Returning null discards the breadcrumb, including an HTTP breadcrumb whose data
                // has no url string.
                return null
            }
            return breadcrumb
        }

        fun init(context: Context) {
            // 0.0001 is the traces sample rate used when no rule applies, roughly one transaction
            // in ten thousand.
            val config: (SentryAndroidOptions) -> Unit = {
                configureSentry(context, 0.0001, it)
            }
            SentryAndroid.init(context) {
                config(it)
            }
        }
    }
}
