package com.dravoro.galileo.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat

/**
 * Whether a permission the app asks for is granted.
 */
enum class PermissionStatus {
    GRANTED,
    DENIED,
    UNKNOWN,
}

/**
 * GRANTED when fine or coarse location is granted, else DENIED; UNKNOWN when it can't be read.
 */
fun checkLocationPermission(context: Context): PermissionStatus {
    return try {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
    } catch (e: Exception) {
        PermissionStatus.UNKNOWN
    }
}

/**
 * GRANTED when the app's notifications are enabled, else DENIED; UNKNOWN when it can't be read.
 */
fun checkNotificationPermission(context: Context): PermissionStatus {
    return try {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
    } catch (e: Exception) {
        PermissionStatus.UNKNOWN
    }
}

/**
 * The device's ANDROID_ID, or null when it can't be read.
 */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String? {
    return try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}

fun getVersionName(context: Context): String? {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
}

fun getVersionCode(context: Context): String? {
    return try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toString()
    } catch (e: Exception) {
        null
    }
}

private fun Context.activeCapabilities(): NetworkCapabilities? {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
    return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
}

/**
 * Whether the active network is Wi-Fi.
 */
fun isWifi(context: Context): Boolean {
    return try {
        context.activeCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    } catch (e: Exception) {
        false
    }
}

/**
 * Whether there is an active network that reaches the internet.
 */
val Context.isNetworkAvailable: Boolean
    get() = try {
        activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    } catch (e: Exception) {
        false
    }

/**
 * The path part of this URL, e.g. "/en-US/activity/1" for "https://host/en-US/activity/1?x=1";
 * null when it has none.
 */
fun String.toUrlPath(): String? = Uri.parse(this).path
