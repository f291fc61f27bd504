/*
 * Bundles bounds inputs; padding and durationMs may be null, unlike defultPadding.
 */
package com.dravoro.widget.map.bean

data class LatlngBoundsInputParam(val defultPadding: Float,val zoomLevel:Double,val padding: EdgeInsets?, val durationMs:Int?)
