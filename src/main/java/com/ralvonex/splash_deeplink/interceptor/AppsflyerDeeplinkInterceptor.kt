/*
 * Handles deeplinks whose host is in a fixed list. If the URI has an af_dp query value, that value
 * is launched on the main thread. If it has none, the launcher is cancelled. Both cases return
 * true, and any other host returns false. The companion also stores a write-once non-organic flag
 * in CommonKvCache.
 */
package com.ralvonex.splash_deeplink.interceptor

import android.content.Context
import android.net.Uri
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_platform.getAppContext
import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * Deeplink interceptor to handle appsflyer's deeplink.
 */
internal class AppsflyerDeeplinkInterceptor(
    private val context: Context,
    private val isInitialInstall: Boolean = false,
) : AsyncDeeplinkInterceptor() {

    var launchedByOtherInterceptor: Boolean = false

    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        val raw = deeplinkLauncher.currentDeeplink()
        val uri = Uri.parse(raw)
        val host = uri.host
        // getQueryParameter throws on opaque URIs such as "mailto:x", so only hierarchical ones
        // are read.
        val afDp = if (uri.isHierarchical) uri.getQueryParameter("af_dp") else null
        return if (host in linkHosts) {
            if (!afDp.isNullOrEmpty()) {
                // The launch is queued on the main looper, so it runs after intercept returns
                // true, and teardown drops it if it is still pending.
                post(Runnable { launchDeeplink(deeplinkLauncher, afDp) })
            } else {
                // A known link host without af_dp has nothing to open, so the rest of the chain is
                // stopped.
                deeplinkLauncher.cancel()
            }
            true
        } else {
            false
        }
    }

    /**
     * Deeplink launching is ended by another happened earlier
     */
    fun onSplashLaunch(deeplink: String?) {
        launchedByOtherInterceptor = true
    }

    companion object {

        private val linkHosts = listOf("links.app.example", "links.stage.app.example", "links-fat2.apptest.example")

        fun launchDeeplink(deeplinkLauncher: DeeplinkLauncher, deeplink: String) {
            deeplinkLauncher.launch(deeplink)
        }

        @JvmStatic
        fun subscribeForDeepLinkEarly() {

        }

        @JvmStatic
        val isNonOrganic: Boolean
            get() {
                // A missing key or any text other than a case-insensitive "true" reads as false.
                return CommonKvCache.getInstance(getAppContext()).getString("appsflyer_is_non_organic")?.toBoolean() ?: false
            }

        /**
         * Save isNonOrganic value to KVData once.
         */
        @JvmStatic
        fun saveIsNonOrganic(value: Boolean) {
            val preference = CommonKvCache.getInstance(getAppContext())
            // The first saved value wins: save(true) and then save(false) leaves "true".
            if (preference.getString("appsflyer_is_non_organic") == null) {
                preference.putString("appsflyer_is_non_organic", value.toString())
            }
        }
    }


}
