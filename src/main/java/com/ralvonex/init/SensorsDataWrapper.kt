/*
 * Starts the Sensors Analytics SDK with a fixed server URL, logging off, a custom ad channel URL
 * and remarketing enabled, then identifies the user by device id. trackAppInstall reports an
 * install event with empty properties and only prints any exception it catches.
 */
package com.ralvonex.init

import android.content.Context
import com.dravoro.base_library.utils.AppUtil
import com.sensorsdata.analytics.android.sdk.SAAdvertisingConfig
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsDataWrapper {

    fun init(context: Context) {
        val dURL = "https://analytics.example/sa?project=production&token=YOUR_SENSORS_TOKEN"
        val mOptions = SAConfigOptions(dURL)
        mOptions.enableLog(false)
        mOptions.setCustomAdChannelUrl("https://slink.sat0.net/")
        val advertConfig = SAAdvertisingConfig()
        advertConfig.enableRemarketing()
        mOptions.setAdvertConfig(advertConfig)

        // Every option must already be set at this point, because the options object is handed to
        // the SDK when it starts.
        SensorsDataAPI.startWithConfigOptions(context, mOptions)

        // 使用设备 id 作为用户标识
        SensorsDataAPI.sharedInstance().identify(AppUtil.getDeviceId())
    }

    fun trackAppInstall() {
        try {
            val properties = JSONObject()
            SensorsDataAPI.sharedInstance().trackAppInstall(properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
