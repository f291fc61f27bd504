/*
 * Two NavigationDelegate extensions prepare the root navigator Flutter activity. One adds extras
 * to an existing Intent and the other builds a new Intent. Both pass the same constant 1000 and
 * use an opaque background unless told otherwise.
 */
@file:JvmName("NavigationDelegateKt")

package com.dravoro.flutter.astronomia

import android.content.Context
import android.content.Intent
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode

fun NavigationDelegate.configRootNavigatorActivityIntent(intent: Intent, backgroundMode: BackgroundMode = BackgroundMode.opaque) =
    AstronomiaFlutterActivity.applyExtra(intent, 1000, backgroundMode)

fun NavigationDelegate.createRootNavigatorActivityIntent(context: Context, activityClass: Class<out AstronomiaFlutterActivity>? = null, backgroundMode: BackgroundMode = BackgroundMode.opaque) =
    AstronomiaFlutterActivity.createIntent(context,1000, activityClass, backgroundMode)
