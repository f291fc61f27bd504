package com.dravoro.cs_mapkit.constant

internal const val MAP_MIN_ZOOM_LEVEL = 0F

internal const val MAP_MAX_ZOOM_LEVEL = 20F

/**
 * Default value of cameraMoveBehavior; shares the number 1 with MAP_NO_ANIMATE, so keep the two
 * apart.
 */
internal const val MAP_CAMERA_MOVE_BY_USER = 1

// camera will not animate when move setting happens
internal const val MAP_NO_ANIMATE = 1

internal const val MAP_ANIMATE_DURATION_MS = 500

// camera move by code
internal const val MAP_CAMERA_MOVE_BY_CODE = 2
