/*
 * Tracks the app's activities as a stack of weak references plus a count of started activities,
 * and reports app-level transitions to BaseApplication.appInstance. It relies on being registered
 * as the Application's activity lifecycle callbacks: creation pushes, destruction removes, and
 * start/stop adjust the count. onStarted fires when an activity is created into an empty stack,
 * and onFinished when the stack empties outside a configuration change. onBackground fires when
 * the count falls to 0, and onForeground when it climbs back to 1.
 */
package com.dravoro.base_platform.app.tools

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dravoro.base_platform.BaseApplication
import java.lang.ref.WeakReference
import java.util.Stack

object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    private val activityStack = Stack<WeakReference<Activity>>()
    /**
     * Starts true, so the first start after launch does not report onForeground; only a return
     * after onBackground does.
     */
    private var foreground = true
    /**
     * Number of activities started but not yet stopped; 0 means none is visible.
     */
    private var finalCount = 0
    fun current(): Activity? {
        if (activityStack.empty()) {
            return null
        }
        // The top is the most recently created activity still tracked, and it is null if that
        // activity was garbage collected.
        return activityStack.lastElement().get()
    }

    /**
     * Collected entries are removed here; live ones leave the stack when destroyed.
     */
    fun finishAll() {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            iterator.next().get()?.run { ActivityCompat.finishAfterTransition(this) } ?: iterator.remove()
        }
    }

    fun recreateAll() {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            // Entries whose activity was collected are skipped here, not removed.
            iterator.next().get()?.run { recreate() }
        }
    }

    fun isForeground() = foreground

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Going from A to B, B starts (count 2) before A stops (count 1), so switching screens
        // inside the app never reaches 0.
        finalCount++
        if (finalCount == 1) {
            //说明从后台回到前台。
            if (!foreground) {
                foreground = true
                BaseApplication.appInstance.onForeground()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val iterator = activityStack.iterator()
        // Besides removing the destroyed activity, this pass also prunes any entry whose activity
        // was collected.
        while (iterator.hasNext()) {
            val stackedActivity = iterator.next().get()
            stackedActivity?.run {
                if (activity == this) {
                    iterator.remove()
                }
            } ?: run {
                iterator.remove()
            }
        }
        // A rotation destroys and recreates the activity, so checking isChangingConfigurations
        // keeps onFinished from firing while the stack is briefly empty.
        if (activityStack.isEmpty() && !activity.isChangingConfigurations) {
            BaseApplication.appInstance.onFinished()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        finalCount--
        if (finalCount == 0) {
            foreground = false
            BaseApplication.appInstance.onBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This is checked before pushing, so onStarted fires only for an activity entering an
        // empty stack, which includes after every activity was destroyed.
        if (activityStack.isEmpty()) {
            BaseApplication.appInstance.onStarted()
        }
        activityStack.add(WeakReference(activity))
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
