package com.dravoro.dravoro_maps_flutter

/**
 * A set of latitude/longitude points with padding.
 *
 * Generated class from Pigeon that represents data sent in messages.
 * This class should not be extended by any user class outside of the generated file.
 */
data class LatLngBounds(
  val latlngs: List<LatLng>,
  val padding: MapEdgeInsets,
  val defaultPadding: Double? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): LatLngBounds {
      // This cast is unchecked; the elements are not verified as LatLng until they are used.
      val latlngs = pigeonVar_list[0] as List<LatLng>
      val padding = pigeonVar_list[1] as MapEdgeInsets
      // Index 2 must be present even when it is null, matching the three entries that toList
      // always writes.
      val defaultPadding = pigeonVar_list[2] as Double?
      return LatLngBounds(latlngs, padding, defaultPadding)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      latlngs,
      padding,
      defaultPadding,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other == null || other.javaClass != LatLngBounds::class.java) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as LatLngBounds
    // deepEquals compares the lists element by element, so two separate lists holding equal points
    // are equal.
    return MessagesPigeonUtils.deepEquals(this.latlngs, that.latlngs) &&
      MessagesPigeonUtils.deepEquals(this.padding, that.padding) &&
      MessagesPigeonUtils.deepEquals(this.defaultPadding, that.defaultPadding)
  }

  override fun hashCode(): Int {
    var result = LatLngBounds::class.java.hashCode()
    // Multiplying by 31 at each step makes the result depend on field order as well as on the
    // field values.
    result = 31 * result + MessagesPigeonUtils.deepHash(this.latlngs)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.padding)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.defaultPadding)
    return result
  }
}
