/*
 * Decides whether a router request's landing URL should apply affiliate attribution, applies it
 * when it qualifies, then logs and tracks the outcome. landing parses the URL, asks evaluate for a
 * Verdict, and calls attribute only for an ATTRIBUTED verdict. If attribution throws, the verdict
 * is downgraded to IGNORED with an internal_error reason. log and trackAttributionEvent both
 * receive this final verdict, so a failure during attribution is reported as ignored. After that,
 * the request is handed to openExternal whatever the decision.
 */
package com.dravoro.base.business.traffic_landing

import android.net.Uri
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.traffic_channel.TrafficChannelHelper
import com.dravoro.base.business.traffic_common.TrafficParamsHelper
import com.dravoro.base.business.util.DravoroDomainValidator
import com.dravoro.base_platform.app.service.IFELoggerService
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.di.KDi
import com.dravoro.galileo.biz_tracker.BizEventRegistry
import com.dravoro.galileo.schema.event_data.AttributionData
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import java.util.Locale

/**
 * In-app attribution landing entry point. A URL qualifies for attribution only if
 * it carries the `klk_attribution=1` marker plus all required params
 * (aid, wid, utm_medium, utm_source, utm_campaign); cookie_duration, when present,
 * must be a positive integer. Each branch is logged under FEL `infra` / tag [TAG].
 */
object TrafficLandingHelper {

    private const val TAG = "TrafficLanding"
    internal const val MARKER_KEY = "klk_attribution"
    internal const val MARKER_VALUE = "1"
    private const val PARAM_COOKIE_DURATION = "cookie_duration"
    private val REQUIRED_PARAMS = listOf("aid", "wid", "utm_medium", "utm_source", "utm_campaign")

    internal const val REASON_INTERNAL_ROUTE = "internal_route"
    internal const val REASON_NOT_HTTP = "not_http"
    internal const val REASON_HOST_NOT_ALLOWED = "host_not_allowed"
    internal const val REASON_INVALID_MARKER = "invalid_marker"
    internal const val REASON_MISSING_REQUIRED_FIELD = "missing_required_field"
    internal const val REASON_INVALID_VALUE = "invalid_value"
    internal const val REASON_INTERNAL_ERROR = "internal_error"

    private const val ATTRIBUTION_RESULT_SUCCESS = "success"
    private const val ATTRIBUTION_RESULT_IGNORED = "ignored"

    private const val EVENT_IN_APP_ATTRIBUTION = "InAppAttribution"
    private const val FE_LOGGER_SERVICE = "infra"
    internal const val SPM_UNKNOWN = "unknown"

    // Internal route URLs carrying the marker are rejected as a routing misuse.
    private val INTERNAL_ROUTE_SCHEMES = setOf("dravoro-native", "dravoro-flutter", "dravoro-h5")

    @JvmStatic
    fun landing(request: RouterRequest, spm: String?) {
        val originalPageUrl = request.originalPageUrl
        // A null or blank spm, such as "  ", becomes "unknown".
        val spmValue = spm.takeUnless { it.isNullOrBlank() } ?: SPM_UNKNOWN
        // A parse failure yields null, which evaluate treats as PLAIN.
        val uri = runCatching {Uri.parse(originalPageUrl)}.getOrNull()
        var verdict = evaluate(uri)
        // evaluate returns ATTRIBUTED only for a non-null URI, and the null check lets uri be used
        // as non-null here.
        if (verdict.decision == Decision.ATTRIBUTED && uri != null) {
            try {
                attribute(uri)
            }catch (e: Throwable){
                // Steps in attribute that already ran are not undone. Only the verdict changes, to
                // IGNORED with internal_error.
                LogUtil.e(TAG, e)
                verdict = Verdict(Decision.IGNORED, REASON_INTERNAL_ERROR)
            }
        }
        log(verdict, originalPageUrl, spmValue)
        trackAttributionEvent(verdict, originalPageUrl, spmValue)
        // Runs after logging and tracking for PLAIN, IGNORED and ATTRIBUTED alike.
        Cable.get().openExternal(request)
    }
    /**
     * Only reached when [evaluate] returned [Decision.ATTRIBUTED], i.e. the URI is a
     * web URL carrying the full attribution marker and required params.
     */
    private fun attribute(uri: Uri) {
        // The three updates run in this order. If one throws, the later ones are skipped and
        // landing turns the verdict to IGNORED.
        KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService").applyFromUrl(uri)
        TrafficParamsHelper.refresh(uri, true)
        TrafficChannelHelper.refresh(uri)
    }

    /**
     * value is the lowercase string written into the log detail.
     */
    enum class Decision(val value: String) {PLAIN("plain"), ATTRIBUTED("attributed"), IGNORED("ignored")}

    /**
     * reason is set only for IGNORED, and stays null for PLAIN and ATTRIBUTED.
     */
    internal data class Verdict(val decision: Decision, val reason: String? = null)

    /**
     * Checks run in order and the first failing one decides. For example, a trusted https URL with
     * klk_attribution=2 stops at invalid_marker before required params are looked at.
     */
    internal fun evaluate(uri: Uri?): Verdict {
        /**
         * Opaque URIs such as "mailto:x" have no query to read.
         */
        if (uri == null || uri.isOpaque) return Verdict(Decision.PLAIN)

        /**
         * Without the marker key the URL is ordinary traffic. An empty value like
         * "klk_attribution=" is not null, so it goes on and later fails as invalid_marker.
         */
        val marker = uri.getQueryParameter(MARKER_KEY) ?: return Verdict(Decision.PLAIN)

        /**
         * Lowercased with Locale.ROOT so "HTTPS" matches the checks below.
         */
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        /**
         * Checked before the http test so internal schemes get their own reason instead of
         * not_http.
         */
        if (scheme in INTERNAL_ROUTE_SCHEMES) return ignored(REASON_INTERNAL_ROUTE)

        if (scheme != "http" && scheme != "https") return ignored(REASON_NOT_HTTP)

        if (!DravoroDomainValidator.isTrustedDravoroHost(uri.host)) return ignored(REASON_HOST_NOT_ALLOWED)

        if (marker != MARKER_VALUE) return ignored(REASON_INVALID_MARKER)

        /**
         * Empty values count as missing, and the reason names the first one found, e.g.
         * "missing_required_field:wid".
         */
        REQUIRED_PARAMS.forEach { key ->
            if (uri.getQueryParameter(key).isNullOrEmpty()) {
                return ignored("$REASON_MISSING_REQUIRED_FIELD:$key")
            }
        }

        /**
         * An empty cookie_duration counts as absent. "30" passes, while "0", "-5", "abc" or a
         * value beyond Int range fall to 0 or below and give "invalid_value:cookie_duration".
         */
        val duration = uri.getQueryParameter(PARAM_COOKIE_DURATION)?.takeIf { it.isNotEmpty() }
        if (duration != null && (duration.toIntOrNull() ?: 0) <= 0) {
            return ignored("$REASON_INVALID_VALUE:$PARAM_COOKIE_DURATION")
        }

        return Verdict(Decision.ATTRIBUTED)
    }

    private fun ignored(reason: String): Verdict = Verdict(Decision.IGNORED, reason)

    private fun log(verdict: Verdict, url: String, spm: String) {
        val detail = mapOf(
            "spm" to spm,
            "url" to url,
            "decision" to verdict.decision.value,
            "reason" to (verdict.reason ?: "")
        )
        // Lazy, so the service is looked up only in the ATTRIBUTED and IGNORED branches. When it
        // resolves to null, FE logging is skipped.
        val feLogger by lazy { KDi.instance.getService(IFELoggerService::class.java) }
        when (verdict.decision) {
            // PLAIN goes only to the debug log, never to the FE logger.
            Decision.PLAIN -> LogUtil.d(TAG, "landing: $detail")
            Decision.ATTRIBUTED -> {
                LogUtil.i(TAG, "landing: $detail")
                feLogger?.i(FE_LOGGER_SERVICE, TAG, detail)
            }

            Decision.IGNORED -> {
                LogUtil.e(TAG, "landing: $detail")
                feLogger?.e(FE_LOGGER_SERVICE, TAG, detail)
            }
        }
    }
    private fun trackAttributionEvent(verdict: Verdict, url: String, spm: String) {
        // Only ATTRIBUTED and IGNORED outcomes are tracked.
        if (verdict.decision == Decision.PLAIN) return
        // Tracking failures are logged and swallowed so landing still goes on to open the request.
        runCatching {
            val eventData = AttributionData.Builder()
                .landingUrl(url)
                .attributionResult(if(verdict.decision == Decision.ATTRIBUTED) ATTRIBUTION_RESULT_SUCCESS else ATTRIBUTION_RESULT_IGNORED)
                .errorReason(verdict.reason)
                .build()
            BizEventRegistry.tracker()
                .spm(spm)
                .track(EVENT_IN_APP_ATTRIBUTION, eventData)
        }.onFailure { LogUtil.e(TAG, it) }
    }
}
