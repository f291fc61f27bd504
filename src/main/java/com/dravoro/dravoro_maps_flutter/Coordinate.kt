/*
 * Two-field latitude/longitude message that serialises to a list: toList writes latitude at index
 * 0 and longitude at index 1, and fromList reads the same positions back, so the two must change
 * together. Equality and hashing go through MessagesPigeonUtils.
 */
package com.dravoro.dravoro_maps_flutter

/**
 * 坐标经纬度
 */
data class Coordinate (
  /**
   * 纬度
   */
  val latitude: Double,
  /**
   * 经度
   */
  val longitude: Double
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any>): Coordinate {
      // The casts throw if an element is not a Double, such as a boxed Integer, and the index
      // reads throw if the list has fewer than two elements.
      val latitude = pigeonVar_list[0] as Double
      val longitude = pigeonVar_list[1] as Double
      return Coordinate(latitude, longitude)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      latitude,
      longitude,
    )
  }
  override fun equals(other: Any?): Boolean {
    // An exact runtime class match is required, so a subclass instance never compares equal.
    if (other == null || other::class != this::class) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as Coordinate
    return MessagesPigeonUtils.deepEquals(this.latitude, that.latitude) && MessagesPigeonUtils.deepEquals(this.longitude, that.longitude)
  }

  override fun hashCode(): Int {
    // The hash is seeded with the class hash before folding in each field by multiplying by 31.
    var result = javaClass.hashCode()
    result = 31 * result + MessagesPigeonUtils.deepHash(this.latitude)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.longitude)
    return result
  }
}
