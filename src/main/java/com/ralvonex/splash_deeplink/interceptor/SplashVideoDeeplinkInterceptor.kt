/*
 * Decides whether a splash video ad should play before deeplink handling, and shows it through an
 * activity-result launcher. init must run first. It sets shouldPlayVideo from canPlaySplashAd and
 * registers the launcher, whose result stores adCompleted and launches the current deeplink again
 * on success. intercept schedules showSplashVideo after delayMillis and sets the companion-wide
 * splashAdShown flag. createLaunchingInterceptor returns a separate interceptor that reports
 * canShowSplashVideo, which stays true while a video is due and not yet completed.
 */
package com.ralvonex.splash_deeplink.interceptor

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.R
import com.ralvonex.activity.SplashActivity
import com.ralvonex.modules.ad_activity.AdActivity
import com.ralvonex.modules.ad_activity.ISplashAdService
import com.ralvonex.splash_deeplink.DeeplinkLauncher
import kotlin.jvm.JvmOverloads

class SplashVideoDeeplinkInterceptor @JvmOverloads constructor(
    private val context: Context,
    private val activityResultCaller: ActivityResultCaller,
    private val isInitialInstall: Boolean,
    private val delayMillis: Long = 0,
    private val isStartedWithLink: () -> Boolean = { false }
) : AsyncDeeplinkInterceptor() {

    companion object {

        /**
         * This flag is shared by every instance in the process, and it is set when the video is
         * scheduled, not when it finishes.
         */
        private var splashAdShown: Boolean = false

        fun hasShowSplashAd(): Boolean {
            return splashAdShown
        }

        private fun canShowSplashVideo(interceptor: SplashVideoDeeplinkInterceptor): Boolean {
            // For example, with no first install, playback allowed and no completed ad, this is
            // true; a true ad result flips it to false.
            return !interceptor.isInitialInstall && !interceptor.adCompleted && interceptor.shouldPlayVideo
        }

        private fun onSplashVideoResult(
            interceptor: SplashVideoDeeplinkInterceptor,
            deeplinkLauncher: DeeplinkLauncher,
            result: Boolean
        ) {
            // A false result is stored and nothing is launched from here.
            interceptor.adCompleted = result
            if (result) {
                deeplinkLauncher.launch(deeplinkLauncher.currentDeeplink())
            }
        }

        private fun showSplashVideo(interceptor: SplashVideoDeeplinkInterceptor) {
            interceptor.launcher.launch(null)
            (interceptor.context as? SplashActivity)?.overridePendingTransition(0, 0)
            // After 1500 ms the splash activity switches to the transparent ad theme and hides its
            // view, but only when the context is a SplashActivity.
            interceptor.postDelayed(
                {
                    applyAdThemeAndHideView(interceptor)
                },
                1500);
        }

        private fun applyAdThemeAndHideView(interceptor: SplashVideoDeeplinkInterceptor) {
            (interceptor.context as? SplashActivity)?.setTheme(R.style.AdTransparentTheme);
            (interceptor.context as? SplashActivity)?.hideView()
        }

    }

    private var shouldPlayVideo: Boolean = false
    private var adCompleted: Boolean = false
    // Assigned only in init; showSplashVideo reaches it only after init has set shouldPlayVideo.
    private lateinit var launcher: ActivityResultLauncher<Void?>

    class SplashAdPageWaitingDeeplinkInterceptor(
        private val shouldIntercept: () -> Boolean
    ) : DeeplinkInterceptor {
        override fun intercept(deeplinkLauncher: DeeplinkLauncher) = shouldIntercept()
    }

    fun createLaunchingInterceptor(): DeeplinkInterceptor {
        return SplashAdPageWaitingDeeplinkInterceptor {
            canShowSplashVideo(this)
        }
    }

    override fun init(deeplinkLauncher: DeeplinkLauncher) {
        shouldPlayVideo = canPlaySplashAd()
        // AndroidX requires this registration before the caller is started, so init has to be
        // called early.
        launcher = activityResultCaller.registerForActivityResult(
            AdActivity.SplashVideoResultContract()
        ) { result ->
            onSplashVideoResult(this, deeplinkLauncher, result)
        }
    }

    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        if (shouldPlayVideo) {
            splashAdShown = true;
            postDelayed({ showSplashVideo(this) }, delayMillis)
        }
        // This always returns false, because the video is shown asynchronously through the posted
        // call.
        return false
    }

    fun canPlaySplashAd(): Boolean {
        // A first install or a link launch returns before the service lookup.
        if (isInitialInstall) {
            return false
        }
        if (isStartedWithLink()) {
            return false
        }
        // The service is resolved by name through KRouter, and its playSplashAd makes the final
        // decision.
        val splashVideoService = KRouter.get()
            .getService(
                ISplashAdService::class.java,
                "default_splash_video_service_impl"
            )
        return splashVideoService.playSplashAd(context)
    }
}
