/*
 * Times each resumed fragment as a screen, using the shared AnalyticsConstants fields as its only
 * state. When a fragment that has a view resumes, it starts a session: a new id, a start timestamp
 * and the fragment's simple class name. It then fills the shared FormSession with device readings,
 * passes Utils.getPostPayload() to PostData and creates an AnalyticsCollector on the fragment's
 * view. When a fragment pauses, it fills in the stop time, submission time and elapsed time and
 * hands the payload over again. JalvafenAnalyticsApplication registers these callbacks when a
 * resumed activity holds fragments, and they unregister themselves at a fragment pause once
 * isActivityPaused is set.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

/**
 * The callbacks object belongs to this instance, so only the instance that registered it can
 * unregister it.
 */
internal class FragmentAnalytics(private var activity: Activity) {

    fun registerFragmentCallbacks(fragmentManager: FragmentManager) {
        // Passing false reports only fragments held directly by this manager, not child fragments
        // nested inside them.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
    }

    fun unRegisterFragmentCallbacks(fragmentManager: FragmentManager) {
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        // Clearing the flag stops a later registration from removing itself at its first fragment
        // pause.
        AnalyticsConstants.isActivityPaused = false
    }

    private val fragmentLifecycleCallbacks: FragmentLifecycleCallbacks =
        object : FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
                super.onFragmentResumed(fragmentManager, fragment)
                try {
                    // Fragments without a view are skipped, because the collector below calls
                    // requireView(), which throws when there is no view.
                    if (fragment.view != null) {
                        // A screen skipped here is also not submitted at its pause, which then
                        // sets the flag back to true.
                        if (AnalyticsConstants.collectAnalyticsScreenLevel) {
                            AnalyticsConstants.formSessionId = Utils.getUUID()
                            AnalyticsConstants.screenStartTimestamp = TimeUtils.getCurrentTime()
                            AnalyticsConstants.screenName = fragment::class.java.simpleName

                            // An existing FormSession is reused, so fields from earlier screens
                            // stay unless they are overwritten below.
                            AnalyticsConstants.formSession = AnalyticsConstants.formSession
                                ?: FormSession()
                            BatteryDataCollector(activity).collectBatteryInformation()
                            Utils.addOrientationSession(
                                AnalyticsConstants.formSession, activity
                            )
                            Utils.addSensorData(AnalyticsConstants.formSession!!, activity)
                            AnalyticsConstants.formSession!!.is_rooted = Utils.isDeviceRooted()
                            AnalyticsConstants.formSession!!.screen_start_timestamp =
                                AnalyticsConstants.screenStartTimestamp
                            AnalyticsConstants.formSession!!.screen_name =
                                AnalyticsConstants.screenName

                            PostData(Utils.getPostPayload(), activity)
                            // The context is null once the fragment is detached, and then no
                            // collector is created.
                            fragment.context?.let { context ->
                                AnalyticsCollector(fragment.requireView(), context)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // The exception is logged and not rethrown, so it does not propagate into the
                    // fragment lifecycle.
                    Utils.logException(this::class.java.simpleName, ex)
                }
            }

            override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
                super.onFragmentPaused(fragmentManager, fragment)
                try {
                    // The application sets isActivityPaused in onActivityPaused, and a new
                    // instance is registered at the next activity resume.
                    if (AnalyticsConstants.isActivityPaused) {
                        unRegisterFragmentCallbacks(fragmentManager)
                    }
                    if (AnalyticsConstants.collectAnalyticsScreenLevel) {
                        AnalyticsConstants.formSession =
                            AnalyticsConstants.formSession ?: FormSession()
                        AnalyticsCollector(activity).submitInputSession()
                        AnalyticsConstants.formSession!!.submission_type = "Tapped"
                        AnalyticsConstants.formSession!!.submission_timestamp =
                            TimeUtils.getCurrentTime()
                        AnalyticsConstants.formSession!!.screen_stop_timestamp =
                            TimeUtils.getCurrentTime()
                        AnalyticsConstants.formSession!!.screen_start_timestamp =
                            AnalyticsConstants.screenStartTimestamp
                        AnalyticsConstants.formSession!!.screen_name =
                            AnalyticsConstants.screenName
                        // Uses the start time stored at resume and the submission time set just
                        // above, so it assumes no other screen changed screenStartTimestamp in
                        // between.
                        AnalyticsConstants.formSession!!.ms_screen_total_time = TimeUtils.getTimeDiff(
                            AnalyticsConstants.screenStartTimestamp,
                            AnalyticsConstants.formSession!!.submission_timestamp
                        )
                        PostData(Utils.getPostPayload(), activity)
                    }
                    // This runs even when the block above was skipped, so a disabled screen turns
                    // collection back on for the next one.
                    AnalyticsConstants.collectAnalyticsScreenLevel = true
                } catch (ex: Exception) {
                    Utils.logException(this::class.java.simpleName, ex)
                }

            }
        }
}
