package com.ralvonex.splash_deeplink.interceptor

import android.net.Uri
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.splash_deeplink.DeeplinkLauncher
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Intercepts deeplinks with an `aid` query parameter (affiliate click attribution).
 *
 * If an `aid` parameter is present, makes a short blocking call
 * (via [KAffiliateService.performInitSyncBlocking]) to resolve the landing URL,
 * then passes the resulting URI to [DeeplinkLauncher.launch].
 *
 * The call runs on a shared executor and is awaited for at most [timeoutMs]. If no
 * response has arrived within [timeoutMs], the future is cancelled and the original URI is used.
 */
internal class AffiliateInterceptor(
    private val timeoutMs: Long = 1500,
) : DeeplinkInterceptor {
    /**
     * Returns true as soon as an aid is found; the launch itself happens later inside async, after
     * the fetch resolves or times out.
     */
    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        val originalUri = parseUri(deeplinkLauncher.currentDeeplink()) ?: return false

        // Opaque URIs (such as mailto:) have no query part, so getQueryParameter would throw on
        // them.
        if (originalUri.isOpaque) return false

        val aidParam = originalUri.getQueryParameter("aid")
        if (aidParam.isNullOrEmpty()) return false

        val affService = KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService")

        LogUtil.i("AffiliateInterceptor", "start: aid=$aidParam, uri=$originalUri")
        async {
            val landingUrl = await { fetchLandingUrl(originalUri, affService) }
            val jumpUri = pickJumpUri(originalUri, landingUrl)

            // Only a landing URL that actually resolved marks the jump URI as processed; on
            // timeout or failure nothing is marked.
            val shouldMarkProcessed = !(landingUrl.isNullOrBlank())
            if(shouldMarkProcessed){
                affService.markProcessed(jumpUri)
            }

            LogUtil.i(
                "AffiliateInterceptor",
                "done: landingUrl=$landingUrl, jumpUri=$jumpUri, markProcessed=$shouldMarkProcessed",
            )
            deeplinkLauncher.launch(jumpUri.toString())
        }

        return true
    }


    /**
     * The landing URL wins only when the original URI has no utm_medium; a blank landing URL or a
     * present utm_medium keeps the original URI with its aid.
     */
    private fun pickJumpUri(originalUri: Uri, landingUrl: String?): Uri {
        if (landingUrl.isNullOrBlank()) {
            return originalUri // landingUrl empty -> jump with original Uri which has a `aid` parameter
        } else if (originalUri.getQueryParameter("utm_medium").isNullOrEmpty()) {
            return parseUri(landingUrl) ?: originalUri // if `utm_medium` is empty -> jump with landing Uri(if Uri.parse(landingUrlStr) fails, keep original Uri)
        } else {
            return originalUri // `utm_medium` exist -> jump with original Uri which has a `aid` parameter
        }
    }

    /**
     * Returns null for null or empty input so callers can bail out with one elvis.
     */
    private fun parseUri(raw: String?): Uri? {
        if (raw.isNullOrEmpty()) return null
        return try {
            Uri.parse(raw)
        } catch (_: Exception) {
            null
        }
    }

    // ─── SDK calls ─────────────────────────────────────────────────────────

    private fun fetchLandingUrl(
        uri: Uri,
        affService: KAffiliateService,
    ): String? {
        // Submission can be rejected, for example after shutdown; that is treated like no landing
        // URL.
        val future =
            try {
                executor.submit(
                    Callable { runInitSync(affService, uri) },
                )
            } catch (e: RejectedExecutionException) {
                LogUtil.w("AffiliateInterceptor", "executor submit rejected: ${e.message}")
                return null
            }
        return try {
            // Waits at most timeoutMs, 1500 by default, so launching is delayed by no more than
            // about 1.5 s.
            future.get(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (_: TimeoutException) {
            // Cancels with interrupt so the blocking SDK call does not keep a pool thread busy
            // after the wait is given up.
            future.cancel(true)
            LogUtil.w("AffiliateInterceptor", "HTTP timeout after ${timeoutMs}ms")
            null
        } catch (e: Exception) {
            LogUtil.w("AffiliateInterceptor", "HTTP exception: ${e.message}")
            null
        }
    }

    companion object {
        // Shared executor so the blocking SDK call stays off the calling thread.
        private val executor: ExecutorService = Executors.newCachedThreadPool()

        private fun runInitSync(
            service: KAffiliateService,
            uri: Uri,
        ): String? = service.performInitSyncBlocking(uri)
    }
}
