/*
 * Gson model for the versioned tracking configuration and its event list.
 */
package com.dravoro.deepknow.forter.bean

import com.google.gson.annotations.SerializedName

data class ForterMapping(val version: String, @SerializedName("track_event_list") val trackEventList: List<TrackEvent>)
