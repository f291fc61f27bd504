/*
 * Carries one battery reading as mutable, nullable fields that all default to null, so it can be
 * built with no arguments and filled in part. Being a data class, it gets value equality and copy.
 */
package com.jalvafen.api.analytics.model

/**
 * Field names carry their units: milliseconds, millivolts, degrees Celsius, milliamp hours and
 * microamps.
 */
data class BatterySession(
    var battery_session_id: String? = null,
    var battery_timestamp: Long? = null,
    var battery_health: String? = null,
    var battery_state: String? = null,
    var battery_source: String? = null,
    var battery_level: Float? = null,
    var battery_voltage_millivolts: Int? = null,
    var battery_temperature_degrees_celsius: Float? = null,
    var battery_technology: String? = null,
    var battery_capacity_milliamp_hour: Double? = null,
    var battery_charge_time_remaining_ms: Int? = null,
    var is_battery_saver_mode: Boolean? = null,
    var battery_scale: Int? = null,
    var battery_property_current_now_microamps: Int? = null,
    var battery_property_charge_counter_microamp_hour: Int? = null
)
