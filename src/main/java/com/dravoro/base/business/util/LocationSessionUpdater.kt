/*
 * Refreshes the server-side location session in the background and records the returned
 * destination id in Galileo under a fixed key. refresh() throttles callers under a lock, then
 * hands the work to one daemon worker thread. That thread reads the cached location and the
 * roaming type, calls the session endpoint, and stores the id, or null on any failure.
 */
package com.dravoro.base.business.util

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.galileo.core.Galileo
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.bean.BaseResponseBean
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import retrofit2.http.GET
import retrofit2.http.Query
import timber.log.Timber

object LocationSessionUpdater {
    /**
     * Minimum gap between accepted refreshes, in elapsedRealtime milliseconds.
     */
    private const val MIN_INTERVAL = 5000L

    @Volatile
    private var lastRefreshTime = 0L

    /**
     * A single thread, so requests run one at a time in submission order. It is a daemon thread,
     * so it never keeps the process alive.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "location-session-updater").apply {
            isDaemon = true
            priority = Thread.MIN_PRIORITY
        }
    }

    @JvmStatic
    @Synchronized
    fun refresh() {
        val now = SystemClock.elapsedRealtime()
        // Skip refreshes that come sooner than MIN_INTERVAL after the last one
        if (now - lastRefreshTime < MIN_INTERVAL) {
            return
        }
        // Only accepted calls move the window. With calls at 10000 and 13000 ms, the first runs
        // and the second is skipped, and a call at 15000 runs. Because the time starts at 0, a
        // call within 5000 ms of boot is also skipped.
        lastRefreshTime = now
        executor.execute {
            val destId = try {
                val kLocationService = KRouter.get().getService(KLocationService::class.java, "KLocationService")
                val locationBean: LocationResultInfo? = kLocationService?.getLocationFromCache()
                // With no cached fix, the location query is sent empty.
                val latLng = locationBean?.let {
                    "${it.latitude},${it.longitude}"
                } ?: ""
                val roaming = NetworkUtil.getRoamingType(getAppContext())
                val bean = HttpServiceCreator.create(LocationSessionApi::class.java).updateLocationSession(latLng, roaming)
                // A failed response, a missing result or a thrown error all give null, and that
                // null is still passed to Galileo.set.
                if (bean != null && bean.success) bean.result?.destId else null
            } catch (e: Exception) {
                Timber.e(e, "刷新位置信息异常")
                null
            }
            Galileo.set("user_location_destination_id", destId?.toString())
        }
    }

    interface LocationSessionApi {
        @GET("/v1/platformbffsrv/lbs/service/refresh_session")
        fun updateLocationSession(@Query("location") location: String, @Query("roaming") roaming: Int): LocationRefreshSessionBean?
    }

    class LocationRefreshSessionBean : BaseResponseBean() {

        @SerializedName("result")
        var result: ResultBean? = null

        @Suppress("PropertyName")
        class ResultBean {

            @SerializedName("in_destination")
            var inDestination: Boolean = false

            /**
             * Gson keeps this default when dest_id is absent, so a successful reply without it
             * stores "0", not null.
             */
            @SerializedName("dest_id")
            var destId: Int = 0

            @SerializedName("dest_city_id")
            var destCityId: Int = 0

            @SerializedName("dest_country_id")
            var destCountryId: Int = 0

            @SerializedName("country_code")
            var countryCode: String? = null

            @SerializedName("parsed_from")
            var parsedFrom: String? = null

        }

    }
}
