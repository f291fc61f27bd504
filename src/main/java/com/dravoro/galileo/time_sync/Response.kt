/*
 * Response body; serverTime stays null when server_time is absent.
 */
package com.dravoro.galileo.time_sync

import com.google.gson.annotations.SerializedName

data class Response(@SerializedName("server_time") val serverTime: Long?)
