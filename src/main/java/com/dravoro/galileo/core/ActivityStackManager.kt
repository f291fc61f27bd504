/*
 * Follows the app's activities through Application lifecycle callbacks and turns them into
 * AppLifecycleOwner signals. A weak-reference stack of created activities drives onStarted (first
 * push into an empty stack) and onFinished (destroy that empties it). A count of
 * started-but-not-stopped activities drives onForeground and onBackground.
 */
package com.dravoro.galileo.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import java.util.Stack

internal object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    /**
     * Weak references keep a destroyed activity collectable; the last element is the most recently
     * created.
     */
    private val activityStack = Stack<WeakReference<Activity>>()
    private var finalCount = 0
    /**
     * Starts true, so the first start after launch does not call onForeground; only a start after
     * the count reached zero does.
     */
    private var isForeground = true

    fun current(): Activity? {
        if (activityStack.isEmpty()) {
            return null
        }

        // May be null when the newest activity was collected but its entry remains.
        return activityStack.lastElement().get()
    }

    fun finishAll() {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            iterator.next().get()?.let {
                ActivityCompat.finishAfterTransition(it)
            } ?: iterator.remove()
            // Collected entries are removed here; live ones leave the stack when destroyed.
        }
    }

    fun isForeground(): Boolean = isForeground

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activityStack.isEmpty()) {
            AppLifecycleOwner.onStarted()
        }
        activityStack.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Also drops entries whose activity has already been collected
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            iterator.next().get()?.let {
                if (activity == it) {
                    iterator.remove()
                }
            } ?: iterator.remove()
        }

        if (activityStack.isEmpty()) {
            AppLifecycleOwner.onFinished()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0, background), C starts (1,
        // foreground).
        ++finalCount
        if (finalCount == 1 && !isForeground) {
            isForeground = true
            AppLifecycleOwner.onForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        --finalCount
        if (finalCount == 0) {
            isForeground = false
            AppLifecycleOwner.onBackground()
        }
    }

    /**
     * Asks each live activity to recreate and drops entries already collected.
     */
    fun recreateAll() {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            iterator.next().get()?.recreate() ?: iterator.remove()
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
