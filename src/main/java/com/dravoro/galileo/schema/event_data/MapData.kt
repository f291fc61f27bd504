/*
 * Holds a map-view event payload of six nullable string fields: a zoom level, a centre latitude
 * and four corner latitudes. The constructor is private, so values go in only through the nested
 * Builder. Each setter there stores one field and returns the same builder, so calls chain in any
 * order. build() copies the stored values into a new immutable instance, whose schema string and
 * toJson() meet the Serializable contract.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * SCHEMA RULE: The schema name is the payload class name, and the version is 1.0.0 by default.
 * 事件属性
 */
data class MapData private constructor (
    @SerializedName("zoom_level")
    val zoomLevel: String?,
    @SerializedName("centre_latitude")
    val centreLatitude: String?,
    @SerializedName("northeast_latitude")
    val northeastLatitude: String?,
    @SerializedName("southeast_latitude")
    val southeastLatitude: String?,
    @SerializedName("southwest_latitude")
    val southwestLatitude: String?,
    @SerializedName("northwest_latitude")
    val northwestLatitude: String?,
):Serializable {

    /**
     * Constant name:version identifier, recomputed on each read; the part after the colon is
     * 1.0.0.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.MapData:1.0.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        /**
         * Every builder field starts null, so a field that is never set reaches the constructor as
         * null.
         */
        private var zoomLevel: String? = null

        private var centreLatitude: String? = null

        private var northeastLatitude: String? = null

        private var southeastLatitude: String? = null

        private var southwestLatitude: String? = null

        private var northwestLatitude: String? = null

        fun zoomLevel(zoomLevel: String?) : MapData.Builder {
            this.zoomLevel = zoomLevel
            return this
        }

        fun centreLatitude(centreLatitude: String?) : MapData.Builder {
            this.centreLatitude = centreLatitude
            return this
        }

        fun northeastLatitude(northeastLatitude: String?) : MapData.Builder {
            this.northeastLatitude = northeastLatitude
            return this
        }

        fun southeastLatitude(southeastLatitude: String?) : MapData.Builder {
            this.southeastLatitude = southeastLatitude
            return this
        }

        fun southwestLatitude(southwestLatitude: String?) : MapData.Builder {
            this.southwestLatitude = southwestLatitude
            return this
        }

        fun northwestLatitude(northwestLatitude: String?) : MapData.Builder {
            this.northwestLatitude = northwestLatitude
            return this
        }


        /**
         * Argument order must match the constructor. Every parameter is a String?, so swapping two
         * arguments would still compile; keep this list in step when adding a field.
         */
        fun build() = MapData(this.zoomLevel, this.centreLatitude, this.northeastLatitude, this.southeastLatitude, this.southwestLatitude, this.northwestLatitude)

    }

}
