package com.jalvafen.api.analytics.model

import java.util.ArrayList

/**
 * Data class that bundles form metadata with the user's interactions with its UI.
 */
data class FormSession(
    var form_session_id: String? = null,

    /**
     * Kind of form submission.
     */
    var submission_type: String? = null,

    /**
     * Unix time stamp representing exact time of form submission (in ms).
     */
    var submission_timestamp: Long? = null,

    /**
     * Unix time stamp designating exact time entering form view (in ms).
     */
    var screen_start_timestamp: Long? = null,

    /**
     * Unix time stamp designating the exact time user left form view (in ms).
     */
    var screen_stop_timestamp: Long? = null,

    /**
     * Duration on form from start to finish (in ms).
     */
    var ms_screen_total_time: Int? = null,

    /**
     * Human readable name of the screen.
     */
    var screen_name: String? = null,

    /**
     * Whether the device is rooted.
     */
    var is_rooted: Boolean? = null,

    /**
     * Whether the gyroscope sensor was used.
     */
    var is_gyroscope: Boolean? = null,

    /**
     * Whether device motion was used.
     */
    var is_device_motion: Boolean? = null,

    /**
     * Whether the magnetometer sensor was used.
     */
    var is_magnetometer: Boolean? = null,

    /**
     * Whether the accelerometer sensor was used.
     */
    var is_accelerometer: Boolean? = null,

    /**
     * Built up list of touch X/Y coordinates.
     */
    var touch_location_coordinates: ArrayList<TouchCoordinate>? = null,

    /**
     * Built up list of login sessions.
     */
    var login_sessions: ArrayList<LoginSession>? = null,

    /**
     * Built up list of text entry sessions.
     */
    var input_sessions: ArrayList<InputSession>? = null,

    /**
     * Built up list of spinner sessions.
     */
    var spinner_sessions: ArrayList<SpinnerSession>? = null,

    /**
     * Built up list of button sessions.
     */
    var button_sessions: ArrayList<ButtonSession>? = null,

    /**
     * Built up list of TextView sessions.
     */
    var text_sessions: ArrayList<TextViewSession>? = null,

    /**
     * Built up list of ImageView sessions.
     */
    var image_sessions : ArrayList<ImageViewSession>? = null,

    /**
     * Built up list of compound button sessions.
     */
    var compound_button_sessions: ArrayList<CompoundButtonSession>? = null,

    /**
     * Built up list of ProgressBar events.
     */
    var progressbar_sessions: ArrayList<ProgressbarSession>? = null,

    /**
     * List of battery sessions.
     */
    var battery_sessions: ArrayList<BatterySession>? = null,

    /**
     * List of screen orientation sessions.
     */
    var screen_orientation_sessions: ArrayList<ScreenOrientationSession>? = null
)
