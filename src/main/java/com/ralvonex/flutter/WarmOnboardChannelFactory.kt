/*
 * Serves the warm-onboarding method channel. Flutter calls it to read, consume or discard a
 * pending alternate deep-link target, and to ask whether the warm onboarding flow should show.
 * Each call answers once through result: a Boolean, the payload from WebToAppManager, or
 * notImplemented for an unknown method name. Consuming reads the pending target before marking it
 * consumed. It then hands the target to LateDeeplinkReplayer and SplashDeeplinkJumper, so the
 * target is opened on the native side.
 */
package com.ralvonex.flutter

import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.MethodChannelFactory
import com.dravoro.market.MarketManager
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.modules.web_to_app.WebToAppManager
import com.ralvonex.splash_deeplink.LateDeeplinkReplayer
import com.ralvonex.splash_deeplink.SplashDeeplinkJumper
import com.ralvonex.utils.AppLaunchUtil
import io.flutter.plugin.common.MethodChannel

class WarmOnboardChannelFactory : MethodChannelFactory("com.dravoro.platform/warm_onboarding") {

    override fun onCreate(methodChannel: MethodChannel) {
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "consume_alt_dp" -> {
                    // The target is read before markAltDpConsumed runs, so the value that is
                    // logged and jumped to is the one pending at the moment of the call.
                    val target = WebToAppManager.pendingAltDpTarget()
                    val consumed = WebToAppManager.markAltDpConsumed()
                    LogUtil.d("WarmOnboardChannelFactory", "consume_alt_dp: consumed: $consumed, target: $target")
                    // Both conditions must hold. A successful mark with no target, or a target
                    // whose mark failed, only returns the flag and opens nothing.
                    if (consumed && target != null) {
                        // Tell the replayer the target was consumed, then open it from the current activity if there is one
                        LateDeeplinkReplayer.onAltDpConsumed(target)
                        // Falls back to the application context when the app is not a
                        // DravoroBaseApplication or has no current activity.
                        val context = (getAppContext() as? DravoroBaseApplication)?.currentActivity()
                            ?: getAppContext()
                        SplashDeeplinkJumper.jump(context, target, SplashDeeplinkJumper.LinkType.DEEPLINK, true)
                    }
                    // Flutter receives the consume flag even when no jump happened.
                    result.success(consumed)
                }
                "get_pending_alt_dp" -> {
                    result.success(WebToAppManager.altDpPayload())
                }
                "discard_alt_dp" -> {
                    val discarded = WebToAppManager.markAltDpDiscarded()
                    LogUtil.d("WarmOnboardChannelFactory", "discard_alt_dp: discarded: $discarded")
                    result.success(discarded)
                }
                "is_show_warm_onboarding" -> {
                    val isInitialInstall = AppLaunchUtil.isFirstInstall
                    val isLaunchFromDeepLink = AppLaunchUtil.isLaunchFromDeepLink
                    val isCnPackage = MarketManager.getInstance(getAppContext()).isCnPackage
                    val isKorean = "ko_KR" == LanguageUtils.languageService().getCurrentLanguageSymbol()
                    // Shown only for a first install that was not started by a deep link, is not
                    // the CN package, and whose language is not ko_KR. For example, a first
                    // install opened from a deep link gives false whatever the other checks say.
                    val isShow = isInitialInstall && !isLaunchFromDeepLink && !isCnPackage && !isKorean
                    LogUtil.d(
                        "WarmOnboardChannelFactory",
                        "isInitialInstall: $isInitialInstall , isLaunchFromDeepLink: $isLaunchFromDeepLink, isCnPackage: $isCnPackage, isKorean: $isKorean, isShow: $isShow"
                    )
                    result.success(isShow)
                }
                else -> result.notImplemented()
            }
        }
    }
}
