package com.dravoro.dravoro_maps_flutter

import com.dravoro.cs_mapkit.view.KMapView

/**
 * Google native-map entry points for `dravoro_maps_flutter`.
 * No Google map handle is available in this build, so every call yields null.
 */
internal object GoogleMaps {
    /**
     * Provider-neutral handle for [mapView]; always null here.
     */
    fun handleOf(mapView: KMapView?): GoogleMapHandle? {
        // mapView is ignored; callers must treat null as no Google map being available.
        return null
    }

    /**
     * Coordinate adjustment; always null here.
     */
    fun adjust(lat: Double, lng: Double): DoubleArray? = null
}
