/*
 * Routes lifecycle events to screen-level analytics kept in the shared AnalyticsConstants state. A
 * resume opens a screen session with a new id, start time, and battery, orientation and sensor
 * data, then posts it; a pause closes that session with stop and elapsed times and posts again. In
 * other cases fragment callbacks are registered instead. A resume must come before its pause,
 * since the pause reads the start timestamp and screen name the resume stored, and every handler
 * catches and logs its own exceptions.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.AnalyticsConstants.isActivityPaused
import com.jalvafen.api.analytics.AnalyticsConstants.collectAnalyticsScreenLevel
import com.jalvafen.api.analytics.AnalyticsConstants.collectDeviceDataForSession
import com.jalvafen.api.analytics.AnalyticsConstants.formSession
import com.jalvafen.api.analytics.AnalyticsConstants.formSessionId
import com.jalvafen.api.analytics.AnalyticsConstants.screenName
import com.jalvafen.api.analytics.AnalyticsConstants.screenStartTimestamp
import com.jalvafen.api.analytics.enums.EventEnums
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

object AnalyticsApplication {

    /**
     * Only turns on device-data collection; lifecycle events still have to be forwarded through
     * registerJalvafenEvents.
     */
    @JvmStatic
    fun init() {
        collectDeviceDataForSession = true
    }

    private fun onActivityPaused(activity: Activity) {
        try {
            // An activity with at least one attached fragment is left to fragment-level analytics,
            // so screen-level data comes only from fragment-free activities.
            val isActivityContainsFragments = activity is FragmentActivity && activity.getSupportFragmentManager()
                    .fragments.size != 0

            if (!isActivityContainsFragments && collectAnalyticsScreenLevel) {
                // Reuses the session filled on resume; a new one is made only if none exists yet.
                formSession = formSession ?: FormSession()

                AnalyticsCollector(activity).submitInputSession()

                formSession!!.screen_name = screenName
                formSession!!.submission_type = "Tapped"
                formSession!!.submission_timestamp = TimeUtils.getCurrentTime()
                formSession!!.screen_stop_timestamp = TimeUtils.getCurrentTime()
                formSession!!.screen_start_timestamp = screenStartTimestamp
                // Elapsed time runs from the start stored on resume to this submission, so a start
                // of 1000 and a submission of 4500 give 3500.
                formSession!!.ms_screen_total_time =
                    TimeUtils.getTimeDiff(screenStartTimestamp, formSession!!.submission_timestamp)

                PostData(Utils.getPostPayload(), activity)
            } else if (!isActivityContainsFragments) {
                collectAnalyticsScreenLevel = true
            }
            // Set on every pause that doesn't throw, whichever branch ran.
            isActivityPaused = true
        } catch (e: Exception) {
            Utils.logException(AnalyticsApplication::class.java.simpleName, e)
        }
    }

    private fun onActivityResumed(activity: Activity) {
        try {
            var supportFragmentManager: FragmentManager? = null
            val isActivityContainsFragments: Boolean =
                activity is FragmentActivity && activity.getSupportFragmentManager().fragments.size != 0

            if (!isActivityContainsFragments && collectAnalyticsScreenLevel) {
                // Each qualifying resume gets a fresh session id and start time, so one session
                // spans a resume and the following pause.
                formSessionId = Utils.getUUID()
                screenStartTimestamp = TimeUtils.getCurrentTime()
                screenName = activity.localClassName
                formSession = formSession ?: FormSession()

                BatteryDataCollector(activity).collectBatteryInformation()
                Utils.addOrientationSession(formSession, activity)
                Utils.addSensorData(formSession!!, activity)

                formSession!!.is_rooted = Utils.isDeviceRooted()
                formSession!!.screen_start_timestamp = screenStartTimestamp
                formSession!!.screen_name = screenName

                PostData(Utils.getPostPayload(), activity)

                // The first child of the content frame is the activity's own root view, which
                // AnalyticsCollector attaches to.
                val rootLayout: View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
                AnalyticsCollector(rootLayout, activity)

            } else {
                // Reached for fragment-hosting activities and also whenever screen-level
                // collection is off.
                isActivityPaused = false
                supportFragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
                FragmentAnalytics(activity).registerFragmentCallbacks(supportFragmentManager!!)
            }
        } catch (e: Exception) {
            Utils.logException(AnalyticsApplication::class.java.simpleName, e)
        }
    }

    private fun onActivityStarted(activity: Activity) {
        try {
            SensorData.getSensorDataObj(activity).registerAllSensors()
            BatteryDataCollector.registerAllReceivers(activity)
        } catch (e: Exception) {
            Utils.logException(AnalyticsApplication::class.java.simpleName, e)
        }
    }

    private fun onActivityStopped(activity: Activity) {
        try {
            SensorData.getSensorDataObj(activity).unRegisterAllSensors()
            BatteryDataCollector.unRegisterReceivers(activity)
        } catch (e: Exception) {
            Utils.logException(AnalyticsApplication::class.java.simpleName, e)
        }
    }

    @JvmStatic
    fun registerJalvafenEvents(events: EventEnums, activity: Activity) {
        when (events) {
            EventEnums.EVENT_STARTED -> onActivityStarted(activity)
            EventEnums.EVENT_RESUMED -> onActivityResumed(activity)
            EventEnums.EVENT_PAUSED -> onActivityPaused(activity)
            EventEnums.EVENT_STOPPED -> onActivityStopped(activity)
        }
    }
}
