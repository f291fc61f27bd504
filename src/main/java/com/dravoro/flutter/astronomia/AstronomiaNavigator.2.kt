package com.dravoro.flutter.astronomia

import android.content.Context
import android.content.Intent

import io.flutter.embedding.android.AstronomiaFlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

/**
 * Config the intent of [AstronomiaFlutterActivity] on the root navigator page.
 */
fun AstronomiaNavigator.configRootNavigatorActivityIntent(intent: Intent, backgroundMode: FlutterActivityLaunchConfigs.BackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque): Intent {
    // Only forwards to the navigation delegate, so the intent keeps whatever extras and flags the
    // delegate sets; backgroundMode defaults to opaque.
    return navigationDelegate.configRootNavigatorActivityIntent(intent, backgroundMode)
}

/**
 * Creates the intent of [AstronomiaFlutterActivity] on the root navigator page.
 * You can pass the specific [activityClass], which is its subclass of [AstronomiaFlutterActivity] and declared in the AndroidManifest.
 */
fun AstronomiaNavigator.createRootNavigatorActivityIntent(context: Context, activityClass: Class<out AstronomiaFlutterActivity>? = null, backgroundMode: FlutterActivityLaunchConfigs.BackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque): Intent {
    // A null activityClass leaves the choice of activity to the delegate; any class passed must be
    // declared in the manifest to be started.
    return navigationDelegate.createRootNavigatorActivityIntent(context, activityClass, backgroundMode)
}
