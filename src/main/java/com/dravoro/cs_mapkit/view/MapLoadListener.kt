/*
 * Declares one no-argument callback, onMapLoaded, for implementers to override.
 */
package com.dravoro.cs_mapkit.view

interface MapLoadListener {
    fun onMapLoaded()
}
