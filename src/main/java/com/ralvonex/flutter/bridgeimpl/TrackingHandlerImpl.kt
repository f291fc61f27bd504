/*
 * Forwards tracking requests from the TrackingHandler interface to GTMUtils, choosing the push
 * call by the request's subtype and contents. Events with custom dimensions go through
 * pushFlutterEvent with an added interaction flag. Other events, and all screens, use the matching
 * pushEvent or pushScreenName overload.
 */
package com.ralvonex.flutter.bridgeimpl

import android.text.TextUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.TrackingHandler
import com.dravoro.cs_flutter.TrackingType
import com.dravoro.eventtrack.ga.GTMUtils

class TrackingHandlerImpl : TrackingHandler {
    override fun track(trackingType: TrackingType): Boolean {
        LogUtil.d("TrackChannel", "eventName: $trackingType")

        when (trackingType) {
            is TrackingType.GAEvent -> {
                // Destructuring is positional, so reordering the GAEvent properties would silently
                // swap these values.
                val (category, action, label, value, interaction, customDimensions) = trackingType

                if (customDimensions.isNotEmpty()) {
                    // With Map plus, the right side wins. So {"a":"b"} with interaction true
                    // becomes {"a":"b","interaction":"1"}, and any caller-supplied interaction key
                    // is replaced.
                    val properties = customDimensions + mapOf("interaction" to if (interaction) "1" else "0")
                    GTMUtils.pushFlutterEvent(
                        category,
                        action,
                        label,
                        StringUtils.convertToInt(value, 0),
                        properties
                    )
                } else if (TextUtils.isEmpty(value)) {
                    // TextUtils.isEmpty is true only for null or "". A blank value such as " "
                    // still takes the numeric branch below.
                    GTMUtils.pushEvent(category, action, label)
                } else {
                    GTMUtils.pushEvent(category, action, label, StringUtils.convertToInt(value, 0))
                }
                return true
            }
            is TrackingType.GAScreen -> {
                val (screenName, customDimensions) = trackingType
                LogUtil.d("TrackChannel", "screenName: $screenName")

                if (customDimensions.isNotEmpty()) {
                    LogUtil.d("TrackChannel", "customDimensionProperties: $customDimensions")
                    GTMUtils.pushScreenName(screenName, customDimensions)
                } else {
                    GTMUtils.pushScreenName(screenName)
                }
                return true
            }
        }
        return false
    }

}
