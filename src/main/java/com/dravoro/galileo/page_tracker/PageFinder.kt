package com.dravoro.galileo.page_tracker

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

internal object PageFinder {
    @JvmStatic
    fun findActivity(view: View): Activity? {
        val context = view.context
        // Only a context that is itself an Activity is returned; a wrapped context gives null.
        return context as? Activity
    }

    @JvmStatic
    fun findFragment(view: View): Fragment? {
        // findFragment throws when the view has no fragment, which becomes null here.
        return runCatching { view.findFragment<Fragment>() }.getOrNull()
    }
}
