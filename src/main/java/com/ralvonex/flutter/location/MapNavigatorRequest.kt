/*
 * Turns an untyped argument map into a navigation request. It rejects the request when either
 * coordinate is missing, unparsable, non-finite or out of range, while the text fields fall back
 * to defaults.
 */
package com.ralvonex.flutter.location

internal data class MapNavigatorRequest(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val googlePlaceId: String?
) {
    companion object {
        /**
         * Returns null when arguments is not a Map or when a coordinate fails. name becomes an
         * empty string, and googlePlaceId becomes null, when the value is absent or of another
         * type.
         */
        fun from(arguments: Any?): MapNavigatorRequest? {
            val data = arguments as? Map<*, *> ?: return null

            val latitude = toCoordinate(data["latitude"], min = -90.0, max = 90.0) ?: return null
            val longitude = toCoordinate(data["longitude"], min = -180.0, max = 180.0) ?: return null
            val name = toText(data["name"]).orEmpty()
            val googlePlaceId = toText(data["google_place_id"])

            return MapNavigatorRequest(
                latitude = latitude,
                longitude = longitude,
                name = name,
                googlePlaceId = googlePlaceId
            )
        }

        private fun toCoordinate(value: Any?, min: Double, max: Double): Double? {
            val coordinate = when (value) {
                is Number -> value.toDouble()
                is String -> value.trim().toDoubleOrNull()
                else -> null
            }

            // Bounds are inclusive: " 90 " trims to 90.0 and passes for latitude, while 90.5 or
            // NaN return null and void the whole request.
            if (coordinate == null || !coordinate.isFinite() || coordinate !in min..max) {
                return null
            }

            return coordinate
        }

        private fun toText(value: Any?): String? {
            return when (value) {
                is String -> value
                is Number -> value.toString()
                else -> null
            }
        }
    }
}
