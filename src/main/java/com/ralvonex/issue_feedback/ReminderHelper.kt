/*
 * Keeps the time the user last dismissed the feedback reminder in the config key-value cache, and
 * decides from that time whether the reminder is due again; the reset call clears the time so the
 * reminder is due at once.
 */
package com.ralvonex.issue_feedback

import android.content.Context
import com.dravoro.base_library.kvdata.cache.ConfigKvCache

object ReminderHelper {

    private const val KEY_LAST_DISMISS = "last_dismiss_timestamp"

    fun shouldShowReminder(context: Context, intervalMs: Long): Boolean {
        val cache = ConfigKvCache.getInstance(context)
        val last = cache.getLong(KEY_LAST_DISMISS, 0L)
        // A missing key reads as 0, meaning never dismissed, so the reminder is due.
        if (last == 0L) return true
        val now = System.currentTimeMillis()
        return now - last >= intervalMs
    }

    fun setDontShowAgain(context: Context) {
        ConfigKvCache.getInstance(context).putLong(KEY_LAST_DISMISS, System.currentTimeMillis())
    }

    fun resetDontShowAgain(context: Context) {
        ConfigKvCache.getInstance(context).removeValueForKey(KEY_LAST_DISMISS)
    }
}
