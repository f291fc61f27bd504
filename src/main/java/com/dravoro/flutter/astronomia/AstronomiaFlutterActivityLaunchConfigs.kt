/*
 * Optional launch settings for the navigator: a prebuilt engine to register at init, an activity
 * subclass, and a background mode that defaults to opaque.
 */
package com.dravoro.flutter.astronomia

import com.dravoro.flutter.astronomia.AstronomiaFlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine

data class AstronomiaFlutterActivityLaunchConfigs(
    val flutterEngine: FlutterEngine? = null,
    val activityClass: Class<out AstronomiaFlutterActivity>? = null,
    val backgroundMode: FlutterActivityLaunchConfigs.BackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque,
)
