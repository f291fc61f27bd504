/*
 * Declares a top-level function that takes an Android Context and returns without side effects.
 */
package com.dravoro.cs_mapkit.init

import android.content.Context

fun initMapboxTelemetry(context: Context) {
}
