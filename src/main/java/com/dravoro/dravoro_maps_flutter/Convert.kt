/*
 * Converts a cs_mapkit MarkerViewEntity into a Marker message, copying lat/lng into a Coordinate,
 * using the string form of t as markerID, and always setting MarkerType.IN_DESTINATION.
 */
package com.dravoro.dravoro_maps_flutter

import com.dravoro.cs_mapkit.bean.MarkerViewEntity

/// translate 转换入口类
class Convert {
    companion object {
        // region entity 转 pigeon

        fun entryToPigeon(markerEntity: MarkerViewEntity): Marker {
            // The second constructor argument is always passed as null.
            return Marker(
                coordinate = Coordinate(latitude = markerEntity.latlng.lat,
                    longitude = markerEntity.latlng.lng),
                null,
                markerID = markerEntity.t.toString(),
                markerType = MarkerType.IN_DESTINATION
            )
        }

        // endregion entity 转 pigeon

    }


}
