/*
 * Two top-level string constants, OaidGenerate and JSAddCalendar.
 */
package com.ralvonex.utils

const val OAID_GENERATE = "OaidGenerate"

const val ADD_CALENDAR_EVENT = "JSAddCalendar"
