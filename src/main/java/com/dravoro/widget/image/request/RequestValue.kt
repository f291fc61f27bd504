/*
 * Shared limits and defaults for requests. SIZE_ORIGINAL, the smallest Int, marks a dimension that
 * is not constrained.
 */
package com.dravoro.widget.image.request

const val SIZE_ORIGINAL = Int.MIN_VALUE
const val MAX_BLUR_STRENGTH = 2000
const val MIN_BLUR_STRENGTH = 1
const val MAX_PERCENT = 1f
const val MIN_PERCENT = 0f
const val MAX_QUALITY = 100
const val MIN_QUALITY = 1
const val MAX_THUMBNAIL_SIZE_MULTIPLIER = 1f
const val MIN_THUMBNAIL_SIZE_MULTIPLIER = 0f
const val DEFAULT_QUALITY = 85
const val DEFAULT_THUMBNAIL_SIZE_MULTIPLIER = 0.1f
