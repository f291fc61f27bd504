package com.jalvafen.api.analytics.model

/**
 * Model representing device information.
 */
data class DeviceData (
    /**
     * Geolocation latitude coordinate.
     */
    var latitude :Double? = null,

    /**
     * Geolocation longitude coordinate.
     */
    var longitude :Double?= null,

    /**
     * Timestamp of when the location was last modified.
     */
    var last_modified_time : Long?= null,

    /**
     * City name associated with the geolocation.
     */
    var city :String?= null,

    /**
     * Region or state associated with the geolocation.
     */
    var region :String?= null,

    /**
     * Country name associated with the geolocation.
     */
    var country :String?= null,

    /**
     * ISO country code associated with the geolocation.
     */
    var iso_country_code :String?= null,

    /**
     * Postal code associated with the geolocation.
     */
    var postal_code : Long? = null,

    /**
     * Organization name associated with the geolocation.
     */
    var org_name :String?= null,

    /**
     * Street address associated with the geolocation.
     */
    var street :String?= null,

    /**
     * Elapsed time taken for geocoding.
     */
    var geocoding_elapsed_time :Double?= null,

    /**
     * Elapsed time taken for location data collection.
     */
    var location_collector_elapsed_time :Double?= null,

    /**
     * Device cookie information.
     */
    var device_cookie :String?= null,

    /**
     * Elapsed time taken for device cookie retrieval.
     */
    var device_cookie_elapsed_time :Double?= null,

    /**
     * Previous device cookie information.
     */
    var old_device_cookie :String?= null,

    /**
     * Elapsed time taken for retrieving the previous device cookie.
     */
    var old_device_cookie_elapsed_time :Double?= null,

    /**
     * Elapsed time taken for fingerprint data collection.
     */
    var fingerprint_collector_elapsed_time :Double?= null,

    /**
     * Type of the software development kit (SDK).
     */
    var sdk_type :String?= null,

    /**
     * Version of the software development kit (SDK).
     */
    var sdk_version :String?= null,

    /**
     * Device model information.
     */
    var model :String?= null,

    /**
     * Elapsed time taken for device model retrieval.
     */
    var model_elapsed_time :Double?= null,

    /**
     * Operating system version information.
     */
    var os_version :String?= null,

    /**
     * Elapsed time taken for retrieving operating system version.
     */
    var os_version_elapsed_time :Double?= null,

    /**
     * Total memory capacity of the device.
     */
    var total_memory :String?= null,

    /**
     * Elapsed time taken for retrieving total memory information.
     */
    var total_memory_elapsed_time :Double?= null,

    /**
     * Language settings of the Device.
     */
    var language :String?= null,

    /**
     * Elapsed time taken for retrieving language settings.
     */
    var language_elapsed_time :Double?= null,

    /**
     * Current timezone of the Device.
     */
    var timezone_now :String?= null,

    /**
     * Elapsed time taken for retrieving the current timezone.
     */
    var timezone_now_elapsed_time :Double?= null,

    /**
     * Timezone information for February of the year.
     */
    var timezone_february :String?= null,

    /**
     * Elapsed time taken for retrieving timezone information for February.
     */
    var timezone_february_elapsed_time :Double?= null,

    /**
     * Timezone information for August of the year.
     */
    var timezone_august :String?= null,

    /**
     * Elapsed time taken for retrieving timezone information for August.
     */
    var timezone_august_elapsed_time :Double?= null,

    /**
     * Information about the device's available screen.
     */
    var screen_available :String?= null,

    /**
     * Elapsed time taken for retrieving screen information.
     */
    var screen_available_elapsed_time :Double?= null,

    /**
     * Elapsed time taken for system data collection.
     */
    var system_collector_elapsed_time :Double?= null,

    /**
     * Total client time.
     */
    var total_client_time :Long?= null,

    /**
     * Elapsed time recorded for the total client time.
     */
    var total_client_time_elapsed_time :Double?= null,

    /**
     * Indicates whether the application is running as an Instant App on the Device.
     */
    var is_instant_app :Boolean?= null
)
