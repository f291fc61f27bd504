package com.dravoro.tracker.external

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The in-house tracker under the name these callers use: every call is [KTracker]'s.
 */
object EventTracker {
    @JvmStatic
    fun triggerCustomEvent(spm: String, vararg extra: Any?) = KTracker.triggerCustomEvent(spm, *extra)

    @JvmStatic
    fun trackModule(view: View, name: String): TrackModuleBuilder = KTracker.trackModule(view, name)

    @JvmStatic
    fun trackItem(view: View, name: String): TrackItemBuilder = KTracker.trackItem(view, name)

    @JvmStatic
    fun updateModuleExtra(view: View, key: String, value: Any?): View = KTracker.updateModuleExtra(view, key, value)

    @JvmStatic
    fun addPageExtra(page: Activity, key: String, value: Any?) = KTracker.addPageExtra(page, key, value)

    @JvmStatic
    fun addPageExtra(page: Fragment, key: String, value: Any?) = KTracker.addPageExtra(page, key, value)
}
