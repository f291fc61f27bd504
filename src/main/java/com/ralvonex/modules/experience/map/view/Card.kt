/*
 * Defines two kinds of map card, each of which may be tied to a map coordinate through the shared
 * latlng property.
 */
package com.ralvonex.modules.experience.map.view

import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.ralvonex.modules.experience.map.model.bean.GeomResponse
import com.ralvonex.modules.experience.map.model.bean.v2.ToursMapInfo

sealed class Card {
    /**
     * Null by default, and both subclasses override it from their constructors with the same null
     * default.
     */
    open val latlng: Latlng? = null

    data class PoiCard(
        val poi: ToursMapInfo.PoiCardInfo,
        override val latlng: Latlng? = null
    ) : Card()

    data class PickUpCard(
        val areaIdList: List<Int>,
        override val latlng: Latlng? = null,
        val geomList: MutableList<GeomResponse.GeomItemBean> = mutableListOf(),
        var layerId: String = "",
        val markers: List<MarkerViewEntity> = emptyList()
    ) : Card()
}
