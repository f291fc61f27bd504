/*
 * Tracks created activities in creation order through application lifecycle callbacks, holding
 * each one only weakly. current() returns the newest tracked activity. Destroy events prune the
 * destroyed entry and any cleared references, then pass the activity to every registered listener.
 * CaptchaHandler uses these callbacks to choose where to show its dialog and to learn when that
 * activity goes away.
 */
package com.dravoro.waf

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Stack

object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    private val activityStack = Stack<WeakReference<Activity>>()
    val onActivityDestroyed = mutableListOf<(activity: Activity) -> Unit>()

    /**
     * This can return null even when the stack is not empty, if the newest reference was already
     * cleared; cleared entries are removed only on the next destroy.
     */
    fun current(): Activity? {
        if (activityStack.empty()) {
            return null
        }
        return activityStack.lastElement().get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        val iterator = activityStack.iterator()
        // Drop the destroyed activity along with any references that were already cleared.
        while (iterator.hasNext()) {
            val stackedActivity = iterator.next().get()
            if (stackedActivity == null) {
                iterator.remove()
            } else if (activity == stackedActivity) {
                iterator.remove()
            }
        }
        // A listener keeps running on every later destroy until its owner removes it.
        onActivityDestroyed.forEach {
            it(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
