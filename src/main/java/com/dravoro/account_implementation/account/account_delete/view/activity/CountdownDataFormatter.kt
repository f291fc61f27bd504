package com.dravoro.account_implementation.account.account_delete.view.activity

import android.widget.TextView
import com.dravoro.base.business.widget.count_down_view.DateFormatter
import java.util.Locale

/**
 * Formats the time left before a scheduled account deletion: in [template] the tokens "dd", "HH",
 * "mm" and "ss" are replaced by the days, hours, minutes and seconds left (two digits each).
 */
class CountdownDataFormatter(private val template: String) : DateFormatter {

    override fun formatTime(countdownTextView: TextView?, timeStamp: Long): CharSequence {
        val totalSeconds = if (timeStamp > 0) timeStamp / 1000 else 0
        val days = totalSeconds / (24 * 3600)
        val hours = totalSeconds % (24 * 3600) / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return template
            .replace("dd", twoDigits(days))
            .replace("HH", twoDigits(hours))
            .replace("mm", twoDigits(minutes))
            .replace("ss", twoDigits(seconds))
    }

    private fun twoDigits(value: Long) = String.format(Locale.US, "%02d", value)
}
