/*
 * Pairs exposure data with the time it became visible and its firing callback.
 */
package com.dravoro.galileo.exposure_tracker

data class ExposureElement(
    val startTime: Long,
    val data: ExposureData,
    val callback: (Any, ExposureElement, Long) -> Unit
)
