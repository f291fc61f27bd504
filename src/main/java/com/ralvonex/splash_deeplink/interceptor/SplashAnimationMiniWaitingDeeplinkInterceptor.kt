/*
 * Holds back deeplink launching until a Lottie splash animation ends or is cancelled, but for no
 * more than five seconds after startTimestamp. The listener registered in init sets animationEnd.
 * While the animation is still running, intercept returns true and posts another launch of the
 * current deeplink 100 ms later, which runs this check again.
 */
package com.ralvonex.splash_deeplink.interceptor

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.ralvonex.splash_deeplink.DeeplinkLauncher

class SplashAnimationMiniWaitingDeeplinkInterceptor(
    view: LottieAnimationView,
    private val startTimestamp: Long
) : AsyncDeeplinkInterceptor() {

    var animationEnd: Boolean = false

    init {
        view.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animationEnd = true
            }

            // Cancellation counts as finished, so a cancelled animation does not hold the deeplink
            // until the five-second cap.
            override fun onAnimationCancel(animation: Animator) {
                animationEnd = true
            }
        })
    }

    private fun launchCurrentDeeplink(deeplinkLauncher: DeeplinkLauncher) {
        deeplinkLauncher.launch(deeplinkLauncher.currentDeeplink())
    }

    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        // 等到动画播放完
        // 最多等五秒
        if (System.currentTimeMillis() - startTimestamp > 5000) {
            return false
        }
        // For example, a call 1200 ms after the start with the animation still playing returns
        // true and retries at about 1300 ms.
        if (!animationEnd) {
            postDelayed({ launchCurrentDeeplink(deeplinkLauncher) }, 100)
            return true
        }
        return false
    }

}
