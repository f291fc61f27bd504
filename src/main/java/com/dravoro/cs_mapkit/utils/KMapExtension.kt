/*
 * Adds small helpers on the kit's EdgeInsets and derives a marker id from any object's hash code.
 */
package com.dravoro.cs_mapkit.utils

import android.content.Context
import com.dravoro.cs_mapkit.bean.EdgeInsets

/**
 * Ignores the receiver's own values and builds new insets with the same padding on all four sides.
 */
fun EdgeInsets.all(padding:Float) = EdgeInsets(padding,padding,padding,padding)
/**
 * A null receiver yields zero insets. Otherwise each side is converted from dp to px and rounded
 * through MapHelper.dip2px.
 */
fun EdgeInsets?.toDip2Px(context: Context): EdgeInsets{
    return EdgeInsets(
        MapHelper.dip2px(context, this?.left ?: 0f).toFloat(),
        MapHelper.dip2px(context, this?.top ?: 0f).toFloat(),
        MapHelper.dip2px(context, this?.right ?: 0f).toFloat(),
        MapHelper.dip2px(context, this?.bottom ?: 0f).toFloat())
}

/**
 * The id is just hashCode, so equal objects share an id and unequal objects can collide.
 */
fun Any.toMarkerId() = this.hashCode()

/** Call form of [Any.toMarkerId] (callers write `toMarkerId(marker.t)`). */
@JvmName("toMarkerIdOf")
fun toMarkerId(any: Any) = any.toMarkerId()
