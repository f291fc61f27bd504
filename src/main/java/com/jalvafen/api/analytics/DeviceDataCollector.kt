/*
 * startDeviceDataCollection marks the shared status as in progress. A new thread then fills one
 * DeviceData through three collectors in turn (system facts, device cookie, location) and
 * publishes it with the status completed. Each collector catches its own exceptions, so a failure
 * leaves unset only the fields it had not yet reached, and the later collectors still run. Each
 * collector also records its elapsed time in milliseconds, while timed records the duration of
 * single lookups.
 */
package com.jalvafen.api.analytics

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Collects the once-per-session device data (system facts, a device cookie kept in the app's own
 * preferences and, when a location permission is granted, the last known location with its
 * address) on a background thread. The result is stored in AnalyticsConstants.deviceData, which
 * Utils.getPostPayload attaches to the next payload.
 */
class DeviceDataCollector(context: Context) {

    enum class CollectionStatus {
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETED
    }

    /**
     * Falls back to the given context when applicationContext is null.
     */
    private val context: Context = context.applicationContext ?: context

    fun startDeviceDataCollection() {
        // Set before the thread starts, so a caller checking right after this call sees
        // IN_PROGRESS. Calling again starts another thread, and whichever thread finishes last
        // leaves its data in place.
        AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.IN_PROGRESS
        Thread {
            val start = TimeUtils.getCurrentTime()
            val deviceData = DeviceData()
            collectSystemData(deviceData)
            collectDeviceCookie(deviceData)
            collectLocation(deviceData)
            // The total comes from TimeUtils and is truncated to a Long, unlike the Double
            // per-step timings.
            deviceData.total_client_time = TimeUtils.getTimeDiff(start, TimeUtils.getCurrentTime()).toLong()
            // The data is stored before the status changes to COMPLETED.
            AnalyticsConstants.deviceData = deviceData
            AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.COMPLETED
        }.start()
    }

    private fun collectSystemData(deviceData: DeviceData) {
        val start = System.nanoTime()
        try {
            deviceData.apply {
                sdk_type = "Android"
                // getPackageInfo can throw; if it does, every field after it in this block stays
                // unset, though the elapsed time below is still recorded.
                sdk_version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                // Each timed call passes its own duration to the lambda and returns the value for
                // the field on the left.
                model = timed({ model_elapsed_time = it }) { Build.MANUFACTURER + " " + Build.MODEL }
                os_version = timed({ os_version_elapsed_time = it }) { Build.VERSION.RELEASE }
                total_memory = timed({ total_memory_elapsed_time = it }) {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
                    memoryInfo.totalMem.toString()
                }
                language = timed({ language_elapsed_time = it }) { Locale.getDefault().toLanguageTag() }
                // Offsets from UTC in minutes: now, and on 1 February / 1 August of this year
                // (the two differ where daylight saving time applies).
                timezone_now = timed({ timezone_now_elapsed_time = it }) { utcOffsetMinutes(null) }
                timezone_february = timed({ timezone_february_elapsed_time = it }) { utcOffsetMinutes(Calendar.FEBRUARY) }
                timezone_august = timed({ timezone_august_elapsed_time = it }) { utcOffsetMinutes(Calendar.AUGUST) }
                screen_available = timed({ screen_available_elapsed_time = it }) {
                    val metrics = context.resources.displayMetrics
                    "${metrics.widthPixels}x${metrics.heightPixels}"
                }
                // isInstantApp exists only from API 26 (O) on, so earlier versions report false.
                is_instant_app = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
            }
        } catch (e: Exception) {
            Utils.logException(javaClass.simpleName, e)
        }
        // Outside the try, so the time of this step is recorded even after an exception.
        deviceData.system_collector_elapsed_time = elapsedMs(start)
    }

    private fun collectDeviceCookie(deviceData: DeviceData) {
        val start = System.nanoTime()
        try {
            val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            val stored = preferences.getString(KEY_DEVICE_COOKIE, null)
            deviceData.old_device_cookie = stored
            // Covers only the read of the stored cookie; device_cookie_elapsed_time below also
            // covers creating one.
            deviceData.old_device_cookie_elapsed_time = elapsedMs(start)
            // The first run stores a new UUID and later runs reuse it, so old_device_cookie is
            // null only when no cookie had been stored.
            deviceData.device_cookie = stored ?: Utils.getUUID().also {
                preferences.edit().putString(KEY_DEVICE_COOKIE, it).apply()
            }
        } catch (e: Exception) {
            Utils.logException(javaClass.simpleName, e)
        }
        deviceData.device_cookie_elapsed_time = elapsedMs(start)
    }

    private fun collectLocation(deviceData: DeviceData) {
        // Either location permission is enough; without both, the method returns before any
        // location time is recorded.
        if (!Utils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            !Utils.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            return
        }
        val start = System.nanoTime()
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var location: Location? = null
            // Only enabled providers are asked, and among their last known fixes the newest wins;
            // example: a gps fix with time 1000 and a network fix with time 2000 picks network.
            for (provider in locationManager.getProviders(true)) {
                val candidate = locationManager.getLastKnownLocation(provider) ?: continue
                if (location == null || candidate.time > location.time) {
                    location = candidate
                }
            }
            location?.let {
                deviceData.latitude = it.latitude
                deviceData.longitude = it.longitude
                deviceData.last_modified_time = it.time
                // Geocoding runs only when some provider had a fix.
                geocode(deviceData, it)
            }
        } catch (e: Exception) {
            Utils.logException(javaClass.simpleName, e)
        }
        deviceData.location_collector_elapsed_time = elapsedMs(start)
    }

    @Suppress("DEPRECATION")
    private fun geocode(deviceData: DeviceData, location: Location) {
        // Without a geocoder backend no address is looked up and no geocoding time is recorded.
        if (!Geocoder.isPresent()) {
            return
        }
        val start = System.nanoTime()
        try {
            // A blocking lookup on the collection thread that asks for at most one address.
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.let { address ->
                    deviceData.city = address.locality
                    deviceData.region = address.adminArea
                    deviceData.country = address.countryName
                    deviceData.iso_country_code = address.countryCode
                    // Only plain digits convert: "01234" becomes 1234, and a code containing
                    // letters or spaces becomes null.
                    deviceData.postal_code = address.postalCode?.toLongOrNull()
                    deviceData.street = address.thoroughfare
                }
        } catch (e: Exception) {
            Utils.logException(javaClass.simpleName, e)
        }
        deviceData.geocoding_elapsed_time = elapsedMs(start)
    }

    private fun utcOffsetMinutes(month: Int?): String {
        val timeZone = TimeZone.getDefault()
        val calendar = Calendar.getInstance(timeZone)
        if (month != null) {
            // Moves the calendar to 12:00:00 on the first day of that month in the current year;
            // null keeps the current instant.
            calendar.set(calendar.get(Calendar.YEAR), month, 1, 12, 0, 0)
        }
        // getOffset includes daylight saving at that instant; example: 3,600,000 ms becomes "60".
        return (timeZone.getOffset(calendar.timeInMillis) / 60_000).toString()
    }

    /**
     * Runs block, then passes its duration in milliseconds to record before returning block's
     * value; if block throws, nothing is recorded.
     */
    private inline fun <T> timed(record: (Double) -> Unit, block: () -> T): T {
        val start = System.nanoTime()
        return block().also { record(elapsedMs(start)) }
    }

    /**
     * Example: 2,500,000 ns gives 2.5 ms.
     */
    private fun elapsedMs(startNanos: Long): Double = (System.nanoTime() - startNanos) / 1_000_000.0

    private companion object {
        const val PREFERENCES_NAME = "jalvafen_analytics"
        const val KEY_DEVICE_COOKIE = "device_cookie"
    }
}
