package com.ralvonex.widget.floating.activity.tracker

import android.app.Activity
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.view.floatingView.FloatingViewManager

/**
 * The floating operation notice ("activity" bubble) for pages that are not a legacy
 * com.ralvonex.base.BaseActivity: such pages keep their own creation time as the key under which
 * the notice's ids are remembered, and hand it in on every call. The work is done by
 * [FloatingViewManager] (which shows the notice only on the pages it lists).
 */
object ActivityTracker {

    private const val TAG = "ActivityTracker"

    /**
     * Shows the notice for the page's destination. [vertical] names the business line of the page
     * (logged only); ids below 0 mean "unknown".
     */
    @JvmStatic
    fun showActivity(activity: Activity, activityTime: String, vertical: String, cityId: Long, countryId: Long): Boolean {
        LogUtil.d(TAG, "$vertical page $activityTime: cityId = $cityId, countryId = $countryId")
        return FloatingViewManager.getInstance().showActivity(activity, countryId, cityId)
    }

    /** Brings the notice back (collapsed) with the ids remembered for [activityTime]. */
    @JvmStatic
    fun onResume(activity: Activity, activityTime: String) {
        FloatingViewManager.getInstance().onResume(activity, activityTime)
    }

    /** Forgets the ids remembered for the page created at [activityTime]. */
    @JvmStatic
    fun onDestroy(activityTime: String) {
        FloatingViewManager.getInstance().removeActivityTime(activityTime)
    }

    /** Folds the notice to its side (the user touched the page). */
    @JvmStatic
    fun startCollapseAnim() {
        FloatingViewManager.getInstance().startCollapseAnim()
    }
}
