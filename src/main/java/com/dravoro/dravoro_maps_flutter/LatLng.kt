package com.dravoro.dravoro_maps_flutter

/**
 * A latitude/longitude coordinate.
 *
 * Generated class from Pigeon that represents data sent in messages.
 * This class should not be extended by any user class outside of the generated file.
 */
data class LatLng(
  val lat: Double,
  val lng: Double
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): LatLng {
      // Index order matches toList, with lat at 0 and lng at 1; a non-Double entry throws
      // ClassCastException.
      val lat = pigeonVar_list[0] as Double
      val lng = pigeonVar_list[1] as Double
      return LatLng(lat, lng)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      lat,
      lng,
    )
  }
  override fun equals(other: Any?): Boolean {
    // The exact class is compared rather than using is, so an instance of any other class never
    // counts as equal.
    if (other == null || other.javaClass != LatLng::class.java) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as LatLng
    return MessagesPigeonUtils.deepEquals(this.lat, that.lat) && MessagesPigeonUtils.deepEquals(this.lng, that.lng)
  }

  override fun hashCode(): Int {
    // The hash is seeded with the class hash, so another type holding the same two doubles hashes
    // differently.
    var result = LatLng::class.java.hashCode()
    result = 31 * result + MessagesPigeonUtils.deepHash(this.lat)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.lng)
    return result
  }
}
