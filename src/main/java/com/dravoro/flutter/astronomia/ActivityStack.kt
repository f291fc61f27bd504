/*
 * Tracks activities in creation order through lifecycle callbacks, holding only weak references so
 * that tracked activities can still be collected. An entry is dropped when its activity pauses
 * while finishing, when it is destroyed, or when refreshActivityStackAfterFinish finds it
 * finishing. Entries whose reference has been cleared are dropped when a read or a destroy sweep
 * reaches them. Each read builds a new list, so callers get a snapshot in creation order. For
 * example, after A and then B are created and B pauses while finishing, the stack holds only A and
 * the top is A.
 */
package com.dravoro.flutter.astronomia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference

class ActivityStack: Application.ActivityLifecycleCallbacks {
    @VisibleForTesting
    val activities: MutableList<WeakReference<Activity>> = mutableListOf()

    /**
     * activities 里的弱引用在系统回收 Activity 时可能为 null,这里会把它们清理掉
     */
    val activityStack: List<Activity>
        get() {
        // Reading this property removes cleared references from activities as a side effect.
        val list = ArrayList<Activity>(activities.size)
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next().get()
            if (activity == null){
                iterator.remove()
                continue
            }
            list.add(activity)
        }
        return list
    }

    val topActivity: Activity?
        get() {
        return activityStack.lastOrNull()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        // A pause without finishing, such as moving to the background, keeps the entry.
        if (activity.isFinishing) {
            // 如果正在销毁中,那就直接移除
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().get() === activity) {
                    iterator.remove()
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next().get()
            if (next == null) {
                iterator.remove()
                continue
            }
            if (activity == next) {
                iterator.remove()
            }
        }
    }

    /**
     * Removes activities that are already finishing from the stack.
     */
    fun refreshActivityStackAfterFinish() {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity: Activity? = iterator.next().get()
            if (activity != null && activity.isFinishing) {
                iterator.remove()
            }
        }
    }
}
