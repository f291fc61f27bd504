/*
 * Feeds KLDeeplinkFullLinkMonitor from the Android activity lifecycle once registered as callbacks
 * on the Application. It counts started activities to report when the app comes to the foreground
 * or goes to the background. It also remembers the last resumed activity and whether a
 * MainActivity is currently resumed. On each resume it decides whether the page finishes the
 * container step, ends the monitor as an unknown page, or is recorded as a known page that skipped
 * native rendering. Activities are held only through weak references and weak maps.
 */
package com.ralvonex.deeplink.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralvonex.MainActivity
import com.ralvonex.activity.SplashActivity
import com.ralvonex.init.StartupInitializer
import com.ralvonex.modules.dialog_webview.DialogTransparentActivity
import com.ralvonex.utils.AppLaunchUtil
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/**
 * 深链渲染观察者（用于全链路监控）。
 *
 * - 监听所有 Activity 的前后台状态，统计可见 Activity 数量。
 * - 记录最后一次 resume 的 Activity。
 * - 监控进行中时，resume 的 Activity 若不属于已知容器（Splash / Main / WebView / Flutter / 弹窗），视为渲染完成。
 */
object KLDeeplinkRenderWatcher : Application.ActivityLifecycleCallbacks {

    /**
     * Set when a MainActivity resumes and cleared when one pauses, so it is non-null only between
     * those two callbacks.
     */
    @Volatile
    var resumedContainerClass: Class<*>? = null
        private set

    @Volatile
    private var lastResumedActivityRef: WeakReference<Activity>? = null

    @Volatile
    private var visibleActivityCount: Int = 0

    /** Activity 创建时间戳，便于计算耗时。 */
    private val activityCreateTimes: MutableMap<Activity, Long> = WeakHashMap()

    /** 当前“可见”的 Activity 集合。 */
    private val startedActivities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

    val isAppVisible: Boolean
        get() = visibleActivityCount > 0

    val lastResumedActivity: Activity?
        get() = lastResumedActivityRef?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Stored so later resume checks can pass the creation time; an activity created before
        // registration has no entry and reports 0.
        activityCreateTimes[activity] = System.currentTimeMillis()
        if (activity is MainActivity) {
            val initializer = StartupInitializer.from(activity)
            // MainActivity creation is marked only once startup initialization has finished
            // globally; otherwise nothing is recorded here.
            if (initializer.isInitializationFinishedGlobally) {
                AppLaunchUtil.markMainActivityCreated()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val isMainContainerActivity = activity is MainActivity
        if (isMainContainerActivity) {
            resumedContainerClass = activity::class.java
        }
        lastResumedActivityRef = WeakReference(activity)

        val expectMonitor = KLDeeplinkFullLinkMonitor
        when {
            // Active monitoring wins over late-render watching, so at most one branch reports per
            // resume.
            expectMonitor.isMonitoring -> {
                // Examples: a MainActivity while the container is expected finishes landing;
                // "OrderActivity" matches no keyword and ends the monitor; "ShopWebViewActivity"
                // is known and recorded as skipped; SplashActivity or an unexpected MainActivity
                // records nothing.
                val shouldFinishContainer = isMainContainerActivity && expectMonitor.expectContainerLanding
                if (shouldFinishContainer) {
                    expectMonitor.finishContainerLanding(activity::class.java)
                } else if (!isKnownActivity(activity)) {
                    expectMonitor.finishWithActivityClass(activity::class.java)
                } else {
                    if (!isMainContainerActivity && activity !is SplashActivity) {
                        val createdAt = activityCreateTimes[activity] ?: 0L
                        expectMonitor.recordNativeRenderSkipped(activity::class.java, createdAt)
                    }
                }
            }
            expectMonitor.isWatchingNativeLateRender -> {
                // After the monitor has finished, unknown pages are reported as late renders, and
                // so is a MainActivity if container watching is on; the extra true argument marks
                // that container case.
                if (!isKnownActivity(activity)) {
                    val createdAt = activityCreateTimes[activity] ?: 0L
                    expectMonitor.onActivityResumedAfterFinish(activity::class.java, createdAt)
                } else if (isMainContainerActivity && expectMonitor.isWatchingContainerLateRender) {
                    val createdAt = activityCreateTimes[activity] ?: 0L
                    expectMonitor.onActivityResumedAfterFinish(activity::class.java, createdAt, true)
                }
            }
            else -> Unit
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Foreground is reported only on the transition from 0 to nonzero, and the set keeps a
        // repeated start from counting twice.
        val previousCount = visibleActivityCount
        startedActivities.add(activity)
        visibleActivityCount = startedActivities.size
        if (previousCount == 0 && visibleActivityCount > 0) {
            KLDeeplinkFullLinkMonitor.onAppForegrounded()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Only activities seen in onActivityStarted change the count; a configuration change such
        // as rotation is not treated as backgrounding.
        if (startedActivities.remove(activity)) {
            visibleActivityCount = startedActivities.size
            if (visibleActivityCount == 0 && !activity.isChangingConfigurations) {
                KLDeeplinkFullLinkMonitor.finishBackgrounded()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is MainActivity) {
            resumedContainerClass = null
        }
    }
    override fun onActivityDestroyed(activity: Activity) {
        // 不需要额外处理
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // 不需要额外处理
    }

    private val knownActivityKeywords = listOf("Splash", "MainActivity", "WebView", "Flutter")

    private fun isKnownActivity(activity: Activity): Boolean {
        if (activity is DialogTransparentActivity) {
            return true
        }
        val name = activity::class.java.simpleName
        // Case-insensitive substring match, so "FlutterPageActivity" or "ProductWebViewActivity"
        // count as known; DialogTransparentActivity is known by type instead.
        return knownActivityKeywords.any { name.contains(it, ignoreCase = true) }
    }
}
