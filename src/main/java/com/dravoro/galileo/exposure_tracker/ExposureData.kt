/*
 * Holds what one exposure event carries: its spm, page identity and optional event data.
 */
package com.dravoro.galileo.exposure_tracker

import com.dravoro.galileo.core.event.PageIdentity
import com.dravoro.galileo.schema_data_serializable.Serializable

data class ExposureData(
    val spm: String,
    val pageIdentity: PageIdentity?,
    val eventData: Serializable?
)
