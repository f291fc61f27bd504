/*
 * Holds the settings a map view is set up with: padding, zoom scope, feature toggles, a default
 * camera position and several optional strings. It converts them to and from a 13-entry positional
 * list for platform messages. fromList reads the same order toList writes, so adding or moving a
 * field means editing both, and also equals, hashCode and toString, which walk the fields in that
 * order. Only four fields are required Booleans. The other nine may be null and default to null in
 * the constructor.
 */
package com.dravoro.dravoro_maps_flutter

/** Generated class from Pigeon that represents data sent in messages. */
data class MapConfig(
  val padding: MapEdgeInsets? = null,
  val zoomScope: MapZoomScope? = null,
  val userLocationEnabled: Boolean,
  val pointsOfInterestVisible: Boolean,
  val googlePaddingAdjust: Boolean,
  val defaultCoordinate: Coordinate? = null,
  val defaultZoomLevel: Double? = null,
  val selectedAnimationEnabled: Boolean,
  val mapViewType: MapViewType? = null,
  val enhancedBehavior: Boolean? = null,
  val mapPlace: String? = null,
  val pageSpm: String? = null,
  val urlPath: String? = null
) {
  companion object {
    /**
     * Expects exactly the layout toList produces. Indexes 2, 3, 4 and 7 must hold non-null
     * Booleans, or the cast throws. A null at any other index simply leaves that field null.
     */
    fun fromList(pigeonVar_list: List<Any?>): MapConfig {
      val padding = pigeonVar_list[0] as MapEdgeInsets?
      val zoomScope = pigeonVar_list[1] as MapZoomScope?
      val userLocationEnabled = pigeonVar_list[2] as Boolean
      val pointsOfInterestVisible = pigeonVar_list[3] as Boolean
      val googlePaddingAdjust = pigeonVar_list[4] as Boolean
      // A present entry must already be a Coordinate instance; a raw list or map at index 5 fails
      // the cast.
      val defaultCoordinate = pigeonVar_list[5] as Coordinate?
      val defaultZoomLevel = pigeonVar_list[6] as Double?
      val selectedAnimationEnabled = pigeonVar_list[7] as Boolean
      // mapViewType is cast, not parsed, so the entry must already be a MapViewType value rather
      // than its index or name.
      val mapViewType = pigeonVar_list[8] as MapViewType?
      val enhancedBehavior = pigeonVar_list[9] as Boolean?
      val mapPlace = pigeonVar_list[10] as String?
      val pageSpm = pigeonVar_list[11] as String?
      val urlPath = pigeonVar_list[12] as String?
      return MapConfig(padding, zoomScope, userLocationEnabled, pointsOfInterestVisible, googlePaddingAdjust, defaultCoordinate, defaultZoomLevel, selectedAnimationEnabled, mapViewType, enhancedBehavior, mapPlace, pageSpm, urlPath)
    }
  }
  /**
   * Returns List<Any?> because nine entries can be null, unlike MapBounds. Passing the result back
   * to fromList rebuilds a MapConfig with the same field values, as long as both keep the same
   * order.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      padding,
      zoomScope,
      userLocationEnabled,
      pointsOfInterestVisible,
      googlePaddingAdjust,
      defaultCoordinate,
      defaultZoomLevel,
      selectedAnimationEnabled,
      mapViewType,
      enhancedBehavior,
      mapPlace,
      pageSpm,
      urlPath,
    )
  }
  override fun equals(other: Any?): Boolean {
    // Null and any other class are rejected before the identity check, so the cast below cannot
    // fail.
    if (other == null || other::class != this::class) {
      return false
    }
    if (this === other) {
      return true
    }
    val other = other as MapConfig
    // Compares fields in declaration order, and && stops at the first mismatch. Nullable fields
    // are passed to deepEquals as they are, including null.
    return MessagesPigeonUtils.deepEquals(this.padding, other.padding)
      && MessagesPigeonUtils.deepEquals(this.zoomScope, other.zoomScope)
      && MessagesPigeonUtils.deepEquals(this.userLocationEnabled, other.userLocationEnabled)
      && MessagesPigeonUtils.deepEquals(this.pointsOfInterestVisible, other.pointsOfInterestVisible)
      && MessagesPigeonUtils.deepEquals(this.googlePaddingAdjust, other.googlePaddingAdjust)
      && MessagesPigeonUtils.deepEquals(this.defaultCoordinate, other.defaultCoordinate)
      && MessagesPigeonUtils.deepEquals(this.defaultZoomLevel, other.defaultZoomLevel)
      && MessagesPigeonUtils.deepEquals(this.selectedAnimationEnabled, other.selectedAnimationEnabled)
      && MessagesPigeonUtils.deepEquals(this.mapViewType, other.mapViewType)
      && MessagesPigeonUtils.deepEquals(this.enhancedBehavior, other.enhancedBehavior)
      && MessagesPigeonUtils.deepEquals(this.mapPlace, other.mapPlace)
      && MessagesPigeonUtils.deepEquals(this.pageSpm, other.pageSpm)
      && MessagesPigeonUtils.deepEquals(this.urlPath, other.urlPath)
  }
  override fun hashCode(): Int {
    // Uses the same 31-multiplier fold as MapBounds over all 13 fields in equals order, and
    // overflow wraps. Because each step multiplies before adding, the same two values in swapped
    // positions give different contributions, 31a + b versus 31b + a.
    var result = this::class.java.hashCode()
    result = 31 * result + MessagesPigeonUtils.deepHash(this.padding)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.zoomScope)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.userLocationEnabled)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.pointsOfInterestVisible)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.googlePaddingAdjust)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.defaultCoordinate)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.defaultZoomLevel)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.selectedAnimationEnabled)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.mapViewType)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.enhancedBehavior)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.mapPlace)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.pageSpm)
    result = 31 * result + MessagesPigeonUtils.deepHash(this.urlPath)
    return result
  }
  override fun toString(): String {
    val buffer = StringBuilder()
    // Produces a name=value layout such as MapConfig(padding=null, zoomScope=null,
    // userLocationEnabled=true, ...). Null fields appear as the text null.
    buffer.append("MapConfig(")
    buffer.append("padding")
    buffer.append("=")
    buffer.append(padding)
    buffer.append(", ")
    buffer.append("zoomScope")
    buffer.append("=")
    buffer.append(zoomScope)
    buffer.append(", ")
    buffer.append("userLocationEnabled")
    buffer.append("=")
    buffer.append(userLocationEnabled)
    buffer.append(", ")
    buffer.append("pointsOfInterestVisible")
    buffer.append("=")
    buffer.append(pointsOfInterestVisible)
    buffer.append(", ")
    buffer.append("googlePaddingAdjust")
    buffer.append("=")
    buffer.append(googlePaddingAdjust)
    buffer.append(", ")
    buffer.append("defaultCoordinate")
    buffer.append("=")
    buffer.append(defaultCoordinate)
    buffer.append(", ")
    buffer.append("defaultZoomLevel")
    buffer.append("=")
    buffer.append(defaultZoomLevel)
    buffer.append(", ")
    buffer.append("selectedAnimationEnabled")
    buffer.append("=")
    buffer.append(selectedAnimationEnabled)
    buffer.append(", ")
    buffer.append("mapViewType")
    buffer.append("=")
    buffer.append(mapViewType)
    buffer.append(", ")
    buffer.append("enhancedBehavior")
    buffer.append("=")
    buffer.append(enhancedBehavior)
    buffer.append(", ")
    buffer.append("mapPlace")
    buffer.append("=")
    buffer.append(mapPlace)
    buffer.append(", ")
    buffer.append("pageSpm")
    buffer.append("=")
    buffer.append(pageSpm)
    buffer.append(", ")
    buffer.append("urlPath")
    buffer.append("=")
    buffer.append(urlPath)
    // The closing parenthesis follows urlPath, the last of the 13 fields. A new field must be
    // appended before it with its own ", " separator.
    buffer.append(")")
    return buffer.toString()
  }
}
