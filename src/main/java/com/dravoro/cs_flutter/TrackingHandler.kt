/*
 * Contract taking a TrackingType event or screen and returning a Boolean result.
 */
package com.dravoro.cs_flutter

interface TrackingHandler {
    fun track(trackingType: TrackingType): Boolean
}
