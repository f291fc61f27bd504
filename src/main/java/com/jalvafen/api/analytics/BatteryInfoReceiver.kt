/*
 * Turns each registered power or battery broadcast into a fresh collector, which re-reads the
 * sticky battery intent and appends one snapshot.
 */
package com.jalvafen.api.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BatteryInfoReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val batteryDataCollector = BatteryDataCollector(context!!)
        batteryDataCollector.collectBatteryInformation()
    }
}
