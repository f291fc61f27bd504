/*
 * Carries a list of Latlng points plus optional single-value or per-edge padding.
 */
package com.dravoro.cs_mapkit.bean

data class LatlngBoundsInputParam(
        val latlngs: List<Latlng>,
        val defaultPadding: Float? = null,
        val padding: EdgeInsets? = null
)
