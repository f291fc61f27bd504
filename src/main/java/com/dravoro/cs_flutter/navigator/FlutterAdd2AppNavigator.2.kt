package com.dravoro.cs_flutter.navigator

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dravoro.flutter.astronomia.AstronomiaNavigator
import com.dravoro.flutter.astronomia.configRootNavigatorActivityIntent
import com.dravoro.flutter.astronomia.createRootNavigatorActivityIntent
import io.flutter.embedding.android.AstronomiaFlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode

private val FLUTTER_OPAQUE_DEVICES = setOf(
    "oriole",
    "raven",
    "bluejay",
    "panther",
    "cheetah",
    "",
    "felix",
    "tangorpro",
    "shiba",
    "husky",
    "akita",
    "tokay",
    "caiman",
    "komodo",
    "comet",
    "tegu",
    "frankel",
    "blazer",
    "mustang",
    "rango"
)

fun FlutterAdd2AppNavigator.configRootNavigatorActivityIntent(intent: Intent): Intent {
    return AstronomiaNavigator.instance.configRootNavigatorActivityIntent(
        intent = intent,
        activityBackgroundMode = getFlutterActivityBackgroundMode()
    )
}

fun FlutterAdd2AppNavigator.createRootNavigatorActivityIntent(
    context: Context,
    activityClass: Class<out AstronomiaFlutterActivity>?
): Intent {
    return AstronomiaNavigator.instance.createRootNavigatorActivityIntent(
        context = context,
        activityClass = activityClass,
        activityBackgroundMode = getFlutterActivityBackgroundMode()
    )
}

/**
 * honor 厂商 以及 [FLUTTER_OPAQUE_DEVICES] 中的设备 使用 opaque 背景，其余使用 transparent
 */
fun getFlutterActivityBackgroundMode(): BackgroundMode {
    val manufacturer = Build.MANUFACTURER.lowercase()
    val model = Build.DEVICE.lowercase()

    return when {
        manufacturer == "honor" -> BackgroundMode.opaque
        FLUTTER_OPAQUE_DEVICES.contains(model) -> BackgroundMode.opaque
        else -> BackgroundMode.transparent
    }
}


fun FlutterAdd2AppNavigator.pushAsRootNavigatorActivity(
    context: Context,
    activityClass: Class<out AstronomiaFlutterActivity>?
) = context.startActivity(
    AstronomiaNavigator.instance.createRootNavigatorActivityIntent(
        context = context,
        activityClass = activityClass
    )
)
