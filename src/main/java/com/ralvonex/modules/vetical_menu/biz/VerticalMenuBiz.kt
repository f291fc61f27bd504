/*
 * Reads the last city id from the Flutter shared-preferences file. The two getters read the same
 * key and differ only in the default they return when it is absent.
 */
package com.ralvonex.modules.vetical_menu.biz

import android.content.Context

class VerticalMenuBiz {
    companion object{
        @JvmStatic
        fun getLocalCityId(context: Context):String?{
            // Falls back to "all" when no city is stored.
            return context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.last_city_id", "all")
        }
        @JvmStatic
        fun getLocalCityIdOnSearch(context: Context):String?{
            // Falls back to an empty default instead, for search callers.
            return context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.last_city_id", "")
        }
    }
}
