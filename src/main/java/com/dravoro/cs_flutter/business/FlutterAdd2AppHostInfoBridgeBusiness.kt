/*
 * Reads a boolean from the store and key prefix that Flutter's shared_preferences plugin uses on
 * Android, so a value set from Dart is seen here.
 */
package com.dravoro.cs_flutter.business

import android.content.Context
import android.content.SharedPreferences

class FlutterAdd2AppHostInfoBridgeBusiness {

    companion object {
        // 记录是否首次展示
        @JvmStatic
        fun getRailShinkansenRedDotKey(context: Context): Boolean {
            // A missing key gives false.
            val sp: SharedPreferences =
                context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            return sp.getBoolean("flutter.rail_ptp_shinkansen_red_dot_has_show", false);
        }

    }
}
