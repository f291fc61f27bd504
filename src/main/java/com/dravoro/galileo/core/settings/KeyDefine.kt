/*
 * Fixed string names for settings entries, so every reader and writer of an entry uses the same
 * key.
 */
package com.dravoro.galileo.core.settings

const val KEY_LOGGER_PREFIX = "logger_prefix"
const val KEY_LOGGER_INC_ID = "logger_inc_id"
const val KEY_SESSION_ID = "session_id"
const val KEY_SESSION_CREATED_TIME = "session_created_time"
const val KEY_SESSION_LAST_EVENT_TIME = "session_last_event_time"
const val KEY_PV_ID = "pv_id"
