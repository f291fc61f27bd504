/*
 * Wraps a caller's callback so that several wrappers, each with its own selfTag bit inside a 0b111
 * mask, can share one LocationTag for a request. The first wrapper to succeed claims successTag
 * and forwards the result, and wrappers that succeed later remove their own updates. Failures are
 * OR-ed into failTag, and the caller sees onLocationFailed only when the other bits are already
 * set. All of these decisions run on the main thread.
 */
package com.dravoro.location.internal

import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.location.internal.cache.LocationCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CallBackWrapper(
    private val locationRequestParams: LocationRequestParams,
    private val selfTag: Int,
    private val locationTag: LocationTag,
    private val locationService: KLocationService,
    private val realCallBack: LocationChangeCallBack
)
    : LocationChangeCallBack {
    private val otherSetTag: Int
    private val allSetTag: Int
    /**
     * Zero is the value successTag holds before any wrapper has claimed it.
     */
    private var initTag: Int = 0

    init {
        // 失败标记位：allSetTag 为全部位，otherSetTag 为除自身外的其余位
        this.otherSetTag = selfTag xor 0b111
        this.allSetTag = 0b111
    }

    /**
     * Dispatches the work to the main dispatcher, so the shared locationTag is read and written
     * only on the main thread.
     */
    private fun runOnMain(function: () -> Unit) {
        MainScope().launch {
            withContext(Dispatchers.Main) {
                function()
            }
        }
    }

    override fun onLocationChanged(locationInfo: LocationResultInfo) {
        Logger.log("onLocationChanged(${this.hashCode()}): \n${Throwable().stackTraceToString()}")

        runOnMain {
            Logger.log("onLocationChanged(${this.hashCode()}): successTag = ${locationTag.successTag}")
            // Another wrapper has already claimed success, so this source stops listening.
            if (
                locationTag.successTag != initTag
                && locationTag.successTag != selfTag
            ) {
                Logger.log("onLocationChanged(${this.hashCode()}): removeLocationUpdate")
                locationService.removeLocationUpdate(this)
            } else {
                Logger.log("onLocationChanged(${this.hashCode()}): onSuccessHoldEvent")

                // On a once-only request, a second success from the same wrapper is recorded as an
                // exception and then dropped.
                if (locationTag.successTag == selfTag && locationRequestParams.isOnceOnly) {
                    Logger.recordException(IllegalStateException("onLocationChanged(${this.hashCode()}): multi callbacks triggered in a single request"))
                    return@runOnMain
                }

                // Success is claimed before the cache write and the subclass hook, so later
                // callbacks from other wrappers find it already set.
                locationTag.successTag = selfTag
                LocationCache.getInstance().cachedLocationResultInfo = locationInfo
                onSuccessHoldEvent(locationService, realCallBack)
                realCallBack.onLocationChanged(locationInfo);
            }
        }
    }

    override fun onLocationFailed(errorCode: Int, errorMessage: String) {
        runOnMain {
            // With selfTag 0b010, otherSetTag is 0b101. If the other two wrappers have failed,
            // failTag is 0b101, so this failure is forwarded and failTag becomes 0b111.
            if (
                locationTag.failTag == allSetTag
                || locationTag.failTag == otherSetTag
            ) {
                realCallBack.onLocationFailed(errorCode, errorMessage)
            }
            locationTag.failTag = locationTag.failTag or selfTag
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        runOnMain {
            realCallBack.onStatusUpdate(name, status, desc)
        }
    }

    abstract fun onSuccessHoldEvent(
        locationService: KLocationService,
        callBack: LocationChangeCallBack
    )
}
