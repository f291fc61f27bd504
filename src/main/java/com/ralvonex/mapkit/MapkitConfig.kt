/*
 * Static map setup: aMapKey picks a key by the app's package name, and mapStrategy picks the map
 * view type.
 */
package com.ralvonex.mapkit

import android.content.Context
import com.dravoro.base.business.util.KeyUtils
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.utils.MapRelatedHelper

class MapkitConfig {
    companion object {
        val mapBoxKey: String = ""

        /**
         * aMap key
         */
        fun aMapKey(context: Context): String {
            val packageName = context.packageName
            // Only the two listed package names get a generated key; any other package returns an
            // empty string.
            return when (packageName) {
                "com.dravoro.cn" -> {
                    KeyUtils.generateKey("mY1kzM1MmMjVDO0ImYzADO","=MPR0RiI6EPK3LkLoGoTbV")
                }
                "com.dravoro" -> {
                    KeyUtils.generateKey("2Y0UzM0gzMlNWYxcDZ0IjM","=kSV9cfNopeF6OdKuEDP0D")
                }
                else -> {
                    ""
                }
            }
        }

        fun mapStrategy(context: Context): MapViewType {
            val mapViewTypeSupported = MapRelatedHelper.supportMapViewTypes()
            // A single supported type is used as is; with none or several the helper's default
            // wins, which also keeps first() off an empty list.
            return if (mapViewTypeSupported.size == 1) {
                mapViewTypeSupported.first()
            } else {
                MapRelatedHelper.defaultMapViewType()
            }
        }
    }
}
