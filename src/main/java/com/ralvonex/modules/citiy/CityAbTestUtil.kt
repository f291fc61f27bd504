/*
 * Opens the Flutter city page for a city id, and sends a null campaign as an empty string.
 */
package com.ralvonex.modules.citiy

import android.content.Context
import com.dravoro.base_library.net.netbeans.ReferralStat
import com.dravoro.router.Cable

object CityAbTestUtil {


    /**
     * JvmStatic and JvmOverloads let Java callers use this as a static method and leave out
     * trailing defaulted arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun startPage(
        context: Context,
        cityId: String,
        startFrom: Int? = 0,
        campaign: String? = null, // 默认值为 null
        stat: ReferralStat? = null
    ) {

        Cable.get()
            .openInternal(
                context, "dravoro-flutter://consume_platform/city",
                mapOf(
                    "city_id" to cityId,
                    "campaign" to (campaign ?: "")
                )
            )

    }


}
