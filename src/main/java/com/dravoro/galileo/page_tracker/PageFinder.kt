/*
 * Resolves the Activity or Fragment that hosts a given view. For the Activity, the view's context
 * is unwrapped layer by layer. For the Fragment, a lookup that fails becomes null.
 */
package com.dravoro.galileo.page_tracker

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

internal object PageFinder {
    @JvmStatic
    fun findActivity(view: View): Activity? {
        var context = view.context
        // Wrapped contexts are unwrapped until an Activity is found; otherwise null is returned.
        while (true) {
            if (context is Activity) return context
            context = (context as? ContextWrapper)?.baseContext ?: return null
        }
    }

    @JvmStatic
    fun findFragment(view: View): Fragment? {
        // findFragment throws when the view is not inside a fragment; runCatching turns that into
        // null.
        return runCatching { view.findFragment<Fragment>() }.getOrNull()
    }
}
