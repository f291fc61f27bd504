/*
 * Contract for three tracking callbacks, each receiving an untyped map.
 */
package com.dravoro.cs_flutter

interface PayResultHandler {
    fun getAppsflyerTrack(map: Map<*, *>)
    fun getFacebookTrack(map: Map<*, *>)
    fun getGaTrack(map: Map<*, *>)
}
