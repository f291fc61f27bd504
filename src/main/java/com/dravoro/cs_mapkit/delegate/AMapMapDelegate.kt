package com.dravoro.cs_mapkit.delegate

/**
 * Bounds camera-update inset in pixels, kept at one rather than zero.
 */
private const val NEW_LATLNG_BOUNDS_INSET_PX = 1
