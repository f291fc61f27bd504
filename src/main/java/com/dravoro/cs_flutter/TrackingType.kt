/*
 * Closed set of tracking payloads, either a GA event or a GA screen, so an exhaustive when over
 * TrackingType needs only these two branches.
 */
package com.dravoro.cs_flutter

sealed class TrackingType() {
    data class GAEvent(val category:String, val action:String,
                       val label:String, val value:String,
                       val nonInteraction:Boolean,
                       val customDimensionProperties: Map<String,String>):TrackingType()
    data class GAScreen(val screenName:String,
                        val customDimensionProperties: Map<String,String>):TrackingType()
}
