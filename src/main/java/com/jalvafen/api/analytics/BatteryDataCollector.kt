/*
 * Records a snapshot of battery state and appends it as a BatterySession to the form session held
 * in AnalyticsConstants. Each instance reads the sticky ACTION_BATTERY_CHANGED intent once in its
 * constructor, so every intent-based getter reads that same snapshot, while charge time, current,
 * charge counter and saver mode come from live BatteryManager and PowerManager queries. The
 * companion holds one shared BatteryInfoReceiver. registerAllReceivers must run before
 * unRegisterReceivers, because unregistering a receiver the context never registered makes Android
 * throw IllegalArgumentException.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager

import androidx.annotation.RequiresApi

import com.jalvafen.api.analytics.AnalyticsConstants.batteryDataCollectionFlag
import com.jalvafen.api.analytics.AnalyticsConstants.formSession
import com.jalvafen.api.analytics.model.BatterySession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

internal open class BatteryDataCollector(var context: Context) {
    /**
     * Passing a null receiver makes registerReceiver return the current sticky battery intent
     * without registering anything; the !! throws if the system has no such intent.
     */
    private val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
    /**
     * Hidden framework class name, reached only through reflection in getBatteryCapacity.
     */
    private val POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile"
    private val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager




    fun collectBatteryInformation() {
        //If additional energy device data is disabled, then stop collecting battery metrics.
        if (!batteryDataCollectionFlag) {
            return
        }

        // A missing or empty technology string means no session is added for this call.
        if (getBatteryTechnology().isNullOrEmpty()) {
            return
        }

        //Form Session starts when customer taps on first view. Initialize form session object here only when its null.
        formSession = formSession ?: FormSession()
        // Each call appends a session, so earlier snapshots are kept and the list grows with every
        // collection.
        formSession!!.battery_sessions = formSession!!.battery_sessions ?: ArrayList()

        val battery_Session = BatterySession()
        battery_Session.battery_session_id = Utils.getUUID()
        battery_Session.battery_timestamp = TimeUtils.getCurrentTime()
        battery_Session.battery_health = getBatteryHealth()
        battery_Session.battery_level = getBatteryLevel()
        battery_Session.battery_source = getPowerSource()
        battery_Session.battery_technology = getBatteryTechnology()
        battery_Session.battery_temperature_degrees_celsius = getBatteryTemperature()
        battery_Session.battery_state = getBatteryState()
        battery_Session.battery_voltage_millivolts = getBatteryVoltage()
        battery_Session.battery_capacity_milliamp_hour = getBatteryCapacity()
        battery_Session.battery_scale = getBatteryScale()
        // computeChargeTimeRemaining exists only from API 28, so on older devices this field keeps
        // its default value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            battery_Session.battery_charge_time_remaining_ms = getBatteryChargeTimeRemaining()
        }
        battery_Session.is_battery_saver_mode = isBatterySaverMode()
        battery_Session.battery_property_current_now_microamps = getBatteryCurrent()
        battery_Session.battery_property_charge_counter_microamp_hour = getBatteryChargeCounter()
        formSession!!.battery_sessions!!.add(battery_Session)
    }

    /**
     * Get battery health value.
     */
    private fun getBatteryHealth(): String {
        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
        return when (health) {
            BatteryManager.BATTERY_HEALTH_COLD -> "COLD"
            BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
            BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVERHEAT"
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> "UNKNOWN"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "FAILED"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "OVER VOLTAGE"
            else -> "UNKNOWN"
        }
    }

    /**
     * Get battery level.
     */
    private fun getBatteryLevel(): Float {
        val batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // The raw level is divided by 100 rather than by EXTRA_SCALE, which is stored separately.
        // For example, level 85 gives 0.85, and a missing extra (-1) gives -0.01.
        return batteryLevel / 100.toFloat()
    }

    private fun getPowerSource(): String {
        // A value of 0 means the device is unplugged. A missing extra (-1) or an unlisted
        // combination of plug flags maps to "UNKNOWN".
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        return when (voltage) {
            0 -> "DEVICE BATTERY"
            BatteryManager.BATTERY_PLUGGED_AC -> "AC"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WIRELESS"
            else -> "UNKNOWN"
        }
    }

    private fun getBatteryTechnology(): String? {
        return intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
    }

    private fun getBatteryTemperature(): Float {
        val batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
        // The extra is in tenths of a degree, so 312 becomes 31.2. A missing extra gives 0.0.
        return batteryTemperature / 10F
    }

    private fun getBatteryState(): String {
        val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return when (batteryStatus) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "CHARGING"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "DISCHARGING"
            BatteryManager.BATTERY_STATUS_FULL -> "FULL"
            BatteryManager.BATTERY_STATUS_UNKNOWN -> "UNKNOWN"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "NOT CHARGING"
            else -> "UNKNOWN"
        }
    }

    private fun getBatteryVoltage(): Int {
        // Millivolts from the snapshot; -1 when the extra is absent.
        return intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
    }

    /**
     * Get battery capacity using reflection
     */
    private fun getBatteryCapacity(): Double {
        try {
            // Builds PowerProfile with the context and reads its "battery.capacity" average power.
            // Any failure, such as a missing class, a blocked method or a non-Double result, is
            // printed and falls through to 0.0.
            val powerProfile = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context::class.java).newInstance(context)
            return Class.forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String::class.java).invoke(powerProfile, "battery.capacity") as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    private fun getBatteryScale(): Int {
        // Defaults to 1 when the extra is absent.
        return intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private fun getBatteryChargeTimeRemaining(): Int {
        // The platform reports milliseconds as a Long, and the value is narrowed to Int here.
        return batteryManager.computeChargeTimeRemaining()
            .toInt()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun getBatteryCurrent(): Int {
        // getIntProperty can return Integer.MIN_VALUE when the device does not support the
        // property.
        return (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW))
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun getBatteryChargeCounter(): Int {
        return (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER))
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun isBatterySaverMode(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        return powerManager.isPowerSaveMode
    }

    companion object {
        /**
         * One receiver instance is shared across all contexts, so register and unregister act on
         * the same object.
         */
        private var batteryInfoReceiver: BatteryInfoReceiver? = null

        /**
         * Returns the Information Receiver.
         * *
         * @return Information Receiver receiver.
         */
        fun getBatteryInfoReceiver(): BatteryInfoReceiver? {
            return batteryInfoReceiver
        }

        /**
         * Set Information Receiver.
         * *
         * @param infoReceiver Information Receiver.
         */
        fun setBatteryInfoReceiver(infoReceiver: BatteryInfoReceiver?) {
            batteryInfoReceiver = infoReceiver
        }

        /**
         * Returns the Information Receiver.
         * Instantiates if instance is null.
         */
        private fun getBatteryReceiver(): BatteryInfoReceiver {
            // Creates the receiver lazily on first use and keeps it for later calls.
            if (getBatteryInfoReceiver() == null) {
                setBatteryInfoReceiver(BatteryInfoReceiver())
            }
            return getBatteryInfoReceiver()!!
        }

        fun unRegisterReceivers(context: Context) {
            // The instance must be the one passed to registerReceiver, which getBatteryReceiver
            // guarantees while the stored receiver is not replaced through setBatteryInfoReceiver.
            context.unregisterReceiver(getBatteryReceiver())
        }

        fun registerAllReceivers(context: Context) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
            intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
            // Each matching broadcast reaches BatteryInfoReceiver.onReceive, which collects one
            // new snapshot.
            context.registerReceiver(getBatteryReceiver(), intentFilter)
        }
    }
}
