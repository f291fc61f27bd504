/*
 * Decides whether to open the feedback screen after a screenshot, and opens it.
 * tryStartingIssueFeedback wraps the check in the async helper; under the object's lock it checks
 * the current activity, login state, a cached whitelist answer and the reminder interval. If all
 * pass, it marks the flow running and starts IssueFeedbackEntranceActivity with the image URI and
 * timestamp. Users who are not eligible get an event sent instead. The running flag and the
 * whitelist cache are volatile fields shared across threads, and markEnding must be called when
 * the flow finishes, or every later attempt is skipped.
 */
package com.ralvonex.issue_feedback

import android.content.Intent
import android.net.Uri
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.activity.SplashActivity
import com.ralvonex.issue_feedback.model.Api
import com.ralvonex.issue_feedback.ui.IssueFeedbackEntranceActivity
import java.util.concurrent.TimeUnit

object IssueFeedbackController {
    @Volatile private var feedbackRunning = false
    /**
     * Null means not yet known; only a non-null server answer is cached, so a failed or empty
     * response is asked again on the next call.
     */
    @Volatile private var whitelistResult: Boolean? = null

    fun isRunning(): Boolean{
        return feedbackRunning
    }

    @Synchronized
    fun checkWhitelist(): Boolean {
        whitelistResult?.let { return it }
        val result = HttpServiceCreator.create(Api::class.java).checkWhitelistState()?.isInWhitelist()
        if (result != null) {
            whitelistResult = result
            return result
        } else {
            return false
        }
    }

    /**
     * Clears the cached answer so the next checkWhitelist goes back to the server.
     */
    @Synchronized
    fun resetFeatureEnabledState() {
        whitelistResult = null
    }

    @Synchronized
    fun markStarting() {
        notifyStateChanged()
        feedbackRunning = true
    }

    @Synchronized
    fun markEnding() {
        notifyStateChanged()
        feedbackRunning = false
    }

    fun notifyStateChanged() {
        // Hook for running-state changes; currently does nothing
    }

    fun canShowFeedback(): Boolean {
        val isLogin = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()

        return isLogin && checkWhitelist()
    }

    fun tryStartingIssueFeedback(imageUri: Uri? = null, timestamp: Long = System.currentTimeMillis()) {
        async { await { showFeedbackIfEligible(imageUri, timestamp) } }
    }

    private fun showFeedbackIfEligible(imageUri: Uri?, timestamp: Long) {
        synchronized(this) {
            // Nothing happens when there is no current activity or the splash screen is in front.
            val activity = (getAppContext() as? DravoroBaseApplication)?.currentActivity() ?: return
            if (activity is SplashActivity) return

            if (canShowFeedback()) {
                // Shown only if the reminder was never dismissed or was dismissed at least 7 days
                // ago, and no flow is already running; otherwise an eligible user simply gets
                // nothing.
                if (ReminderHelper.shouldShowReminder(activity, TimeUnit.DAYS.toMillis(7)) && !isRunning()) {
                    markStarting()
                    val intent = Intent(activity, IssueFeedbackEntranceActivity::class.java).apply {
                        putExtra("com.ralvonex.extra.IMAGE_URI", imageUri)
                        putExtra("com.ralvonex.extra.TIMESTAMP_MILLIS", timestamp)
                    }
                    activity.startActivity(intent)
                }
            } else {
                // Reached when the user is not logged in or not on the whitelist.
                FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent("event_after_screenshot")
            }
        }
    }
}
