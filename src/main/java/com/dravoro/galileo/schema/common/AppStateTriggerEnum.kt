/*
 * Lists the app state transitions, and Gson writes each one as the snake_case string in its
 * SerializedName annotation.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class AppStateTriggerEnum {
    @SerializedName("cold_start_to_inactive")
    ColdStartToInactive,
    @SerializedName("inactive_to_active")
    InactiveToActive,
    @SerializedName("active_to_inactive")
    ActiveToInactive
}
