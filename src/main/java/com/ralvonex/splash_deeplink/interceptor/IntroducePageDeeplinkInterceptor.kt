/*
 * Shows a first-install introduction screen before the deeplink goes on. It uses an ActivityResult
 * launcher that init registers. init must run before intercept. It registers the launcher only on
 * an initial install where the permission view is shown; when that view is skipped it marks the
 * introduction done instead. intercept only posts the launch and returns false. The actual
 * blocking comes from the waiting interceptor made by createLaunchingInterceptor, which reads the
 * shared introduceCompleted flag. The result callback sets that flag, then resumes the current
 * deeplink, calls the system-cancel callback, or finishes the launcher.
 */
package com.ralvonex.splash_deeplink.interceptor

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.ralvonex.activity.FeatureIntroduceActivity
import com.ralvonex.activity.FeatureIntroduceActivity.FeatureIntroduceResultContract
import com.ralvonex.activity.FeatureIntroduceActivity.FeatureIntroduceResultContract.ReturnType
import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * initial_install 首装引导页 DeeplinkInterceptor
 */
class IntroducePageDeeplinkInterceptor @JvmOverloads constructor(
    private val activityResultCaller: ActivityResultCaller,
    private val canceledBySystemCallback: CanceledBySystemCallback,
    private val isInitialInstall: Boolean,
    private val delayMillis: Long = 0L,
) : AsyncDeeplinkInterceptor() {
    /**
     * Stays null when this is not an initial install or the permission view is skipped, and
     * intercept treats null as nothing to show.
     */
    private var introduceLauncher: ActivityResultLauncher<Nothing?>? = null
    /**
     * Read later by the waiting interceptor's lambda, so it must change before that interceptor
     * can let the chain pass.
     */
    private var introduceCompleted = false

    override fun init(deeplinkLauncher: DeeplinkLauncher) {
        // On a non-initial install nothing is registered, and the waiting interceptor passes
        // because isInitialInstall is false.
        if (!isInitialInstall) return

        if (!FeatureIntroduceActivity.showPermissionView()) {
            introduceCompleted = true
            return
        }

        introduceLauncher = activityResultCaller.registerForActivityResult(
            FeatureIntroduceResultContract()
        ) { returnType: ReturnType ->
            // 结束引导页
            introduceCompleted = returnType != ReturnType.CANCELED_BY_USER
            // OK and CANCELED_BY_SYSTEM set the flag true, but CANCELED_BY_USER leaves it false,
            // so the waiting interceptor keeps blocking while the launcher is finished.
            when (returnType) {
                ReturnType.OK -> {
                    // 跳转到原深链
                    deeplinkLauncher.launch(deeplinkLauncher.currentDeeplink())
                }
                ReturnType.CANCELED_BY_SYSTEM -> {
                    // 退出被使用
                    canceledBySystemCallback.invoke()
                }
                ReturnType.CANCELED_BY_USER -> {
                    // 关闭被使用
                    deeplinkLauncher.finish()
                }
            }
        }
    }

    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        if (introduceLauncher == null) {
            return false
        }
        // Posted with delayMillis, which is 0 by default, and only reached when init registered
        // the launcher.
        postAsync({
            // 跳转到引导页
            introduceLauncher!!.launch(null)
        }, delayMillis)
        // 使用挂载的 IntroducePageWaitingDeeplinkInterceptor 来实现高于异步的阻断
        return false
    }

    // 首装引导页未结束前阻断深链跳转
    fun createLaunchingInterceptor(): DeeplinkInterceptor {
        return IntroducePageWaitingDeeplinkInterceptor{
            // Evaluated on every intercept call, so it reflects the flag at that moment: an
            // initial install with the screen still open gives true and holds the chain.
            isInitialInstall && !introduceCompleted
        }
    }

    /**
     * Blocks the chain whenever the supplied predicate is true; init and teardown keep the
     * interface defaults.
     */
    class IntroducePageWaitingDeeplinkInterceptor(
        private val shouldIntercept: () -> Boolean
    ) :
        DeeplinkInterceptor {

        override fun init(launcher: DeeplinkLauncher) {
            super.init(launcher)
        }

        override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
            return shouldIntercept()
        }

        override fun teardown() {
            super.teardown()
        }
    }
}
