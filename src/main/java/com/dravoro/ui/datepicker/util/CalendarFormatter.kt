/*
 * Converts a Calendar to and from "yyyy-MM-dd" text through one shared SimpleDateFormat:
 * formatting reads the calendar's time, while setting parses the text into that time and reports
 * whether it worked.
 */
package com.dravoro.ui.datepicker.util

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

private const val DATE_FORMAT = "yyyy-MM-dd"

@SuppressLint("SimpleDateFormat")
private val DATE_FORMATTER: DateFormat = SimpleDateFormat(DATE_FORMAT)

fun Calendar.getFormattedDate(): String {
    return DATE_FORMATTER.format(time)
}

/**
 * Returns false and leaves the calendar unchanged for null, empty or unparseable text.
 */
fun Calendar.setFormattedDate(date: String?) =
    if (!date.isNullOrEmpty()) {
        try {
            time = DATE_FORMATTER.parse(date)
            true
        } catch (e: ParseException) {
            false
        }
    } else {
        false
    }
