/*
 * Carries a map viewport as a center coordinate, four corner coordinates and a zoom level, and
 * converts it to and from a flat positional list for platform messages. fromList and toList share
 * one field order, from index 0 for center to index 5 for zoomLevel, so the two must change
 * together. equals, hashCode and toString walk the same six fields in that same order.
 */
package com.dravoro.dravoro_maps_flutter

/** Generated class from Pigeon that represents data sent in messages. */
data class MapBounds(
  val center: Coordinate,
  val northeast: Coordinate,
  val northwest: Coordinate,
  val southeast: Coordinate,
  val southwest: Coordinate,
  val zoomLevel: Double
) {
  companion object {
    /**
     * Reads each entry by fixed index and casts it. A list shorter than six entries, a null entry,
     * or a value of another type throws instead of being converted. For example, an Int at index 5
     * fails the Double cast.
     */
    fun fromList(pigeonVar_list: List<Any?>): MapBounds {
      val center = pigeonVar_list[0] as Coordinate
      val northeast = pigeonVar_list[1] as Coordinate
      val northwest = pigeonVar_list[2] as Coordinate
      val southeast = pigeonVar_list[3] as Coordinate
      val southwest = pigeonVar_list[4] as Coordinate
      val zoomLevel = pigeonVar_list[5] as Double
      return MapBounds(center, northeast, northwest, southeast, southwest, zoomLevel)
    }
  }
  fun toList(): List<Any> {
    return listOf<Any>(
      center,
      northeast,
      northwest,
      southeast,
      southwest,
      zoomLevel,
    )
  }
  override fun equals(other: Any?): Boolean {
    // Null and objects of any other class are rejected before the identity shortcut, so the cast
    // below cannot fail.
    if (other == null || other::class != this::class) {
      return false
    }
    if (this === other) {
      return true
    }
    val other = other as MapBounds
    return MessagesPigeonUtils.deepEquals(this.center, other.center)
      && MessagesPigeonUtils.deepEquals(this.northeast, other.northeast)
      && MessagesPigeonUtils.deepEquals(this.northwest, other.northwest)
      && MessagesPigeonUtils.deepEquals(this.southeast, other.southeast)
      && MessagesPigeonUtils.deepEquals(this.southwest, other.southwest)
      && MessagesPigeonUtils.deepEquals(this.zoomLevel, other.zoomLevel)
  }
  override fun hashCode(): Int {
    // Starts from the class hash, then folds in each field in equals order as 31 * result +
    // fieldHash, and Int overflow wraps. After two fields the value is 961*seed + 31*h(center) +
    // h(northeast).
    var result = this::class.java.hashCode()
    result = 31 * result + MessagesPigeonUtils.deepHash(this.center)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.northeast)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.northwest)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.southeast)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.southwest)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.zoomLevel)
    return result
  }
  override fun toString(): String {
    val buffer = StringBuilder()
    buffer.append("MapBounds(")
    buffer.append("center")
    buffer.append("=")
    buffer.append(center)
    buffer.append(", ")
    buffer.append("northeast")
    buffer.append("=")
    buffer.append(northeast)
    buffer.append(", ")
    buffer.append("northwest")
    buffer.append("=")
    buffer.append(northwest)
    buffer.append(", ")
    buffer.append("southeast")
    buffer.append("=")
    buffer.append(southeast)
    buffer.append(", ")
    buffer.append("southwest")
    buffer.append("=")
    buffer.append(southwest)
    buffer.append(", ")
    buffer.append("zoomLevel")
    buffer.append("=")
    buffer.append(zoomLevel)
    buffer.append(")")
    return buffer.toString()
  }
}
