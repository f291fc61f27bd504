/*
 * Holds one input session's record as a mutable Kotlin data class, with scalar counters,
 * timestamps, optional layout values and lists of per-key samples.
 */
package com.jalvafen.api.analytics.model

/**
 * Without arguments every Long or Int field starts at 0, each list except the three autofill lists
 * starts as a new empty ArrayList, and other nullable fields start null except
 * is_hardware_keyboard, which starts false. The generated copy() shares the same list instances.
 */
data class InputSession(
    var input_session_id: String? = null,
    var element_id: Int = 0,
    var input_session_start_timestamp: Long = 0,
    var focus_start_timestamp: Long = 0,
    var focus_stop_timestamp: Long = 0,
    var focus_method: String? = null,
    var is_pasted: Boolean = false,
    var is_hardware_keyboard: Boolean? = false,
    var view_type: String? = null,
    var threshold: Int? = null,
    var epoch_autofill: ArrayList<Long>? = null,
    var autofilled_item_indices: ArrayList<Int>? = null,
    var autofilled_item_coordinates: ArrayList<AutofillItemCoordinate>? = null,
    var first_character_timestamp: Long = 0,
    var last_character_timestamp: Long = 0,
    var all_epoch_input_keys: ArrayList<Long> = ArrayList(),
    var epoch_input_keys: ArrayList<Long> = ArrayList(),
    var ms_difference_between_characters: ArrayList<Int> = ArrayList(),
    var all_ms_difference_between_characters: ArrayList<Int> = ArrayList(),
    var epoch_deletions: ArrayList<Long> = ArrayList(),
    var input_length: Int = 0,
    var number_of_keys_tapped: Int = 0,
    var current_ms_per_character: Float = 0f,
    var ms_total_time_focused: Int = 0,
    var height: Int? = null,
    var width: Int? = null
)
