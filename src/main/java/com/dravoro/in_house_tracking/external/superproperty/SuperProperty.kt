/*
 * Names the reserved super-property keys for device, network, identity, install channel and
 * exposure thresholds.
 */
package com.dravoro.in_house_tracking.external.superproperty

/**
 * The backslash stops Kotlin from reading $ as a string template, so this key is the literal text
 * $model.
 */
const val SP_MODEL = "\$model"
const val SP_BRAND = "\$brand"
const val SP_OS_VERSION = "\$os_version"
const val SP_SCREEN_WIDTH = "\$screen_width"
const val SP_SCREEN_HEIGHT = "\$screen_height"
const val SP_SCREEN_DPI = "\$screen_dpi"
const val SP_CARRIER = "\$carrier"
const val SP_WIFI = "\$wifi"
const val SP_GOOGLE_PLAY_SERVICES = "\$google_play_services"
const val SP_DISTINCT_ID = "\$distinct_id"
const val SP_INSTALL_CHANNEL = "\$install_channel"
const val SP_EXPOSURE_RATIO_THRESHOLD = "\$exposure_ratio_threshold"
const val SP_EXPOSURE_TIME_THRESHOLD = "\$exposure_time_threshold"
