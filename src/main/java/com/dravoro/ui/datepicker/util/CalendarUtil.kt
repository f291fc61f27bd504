package com.dravoro.ui.datepicker.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CalendarUtil {

    /**
     * 按 pattern（如 "MMM yyyy"）格式化年月；month 与 Calendar.MONTH 相同，从 0 开始
     */
    fun formatYearMonth(pattern: String, year: Int, month: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, 1)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }
}
