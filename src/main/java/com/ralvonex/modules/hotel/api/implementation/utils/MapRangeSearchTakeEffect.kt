package com.ralvonex.modules.hotel.api.implementation.utils

import android.os.SystemClock
import com.dravoro.base_platform.log.LogUtil
import java.util.Timer
import java.util.TimerTask

/**
 * Debounces map range searches: the callback fires with true only after one second passes with no
 * further call.
 */
class MapRangeSearchTakeEffect {
    private var lastCallTime = -1
    private var burstStartTime = -1
    private var timer: Timer? = null
    private var firstCall = true


    init {
        timer = Timer()
    }


    @Synchronized
    fun scheduleTakeEffect(isTakeEffect: (Boolean) -> Unit) {
        // timesCancel drops the timer, so it is recreated here before scheduling.
        if (timer == null) {
            timer = Timer()
        }
        try {
            // The task runs one second after scheduling. It clears the burst state and drops the
            // timer before calling back, so the next call starts a fresh burst.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    synchronized(this@MapRangeSearchTakeEffect) {
                        reset()
                        timesCancel()
                    }
                    isTakeEffect(true)
                }
            }, 1000L)
        } catch (e: Exception) {
            // Scheduling failures are only logged, and the callback is then not called for this
            // request.
            LogUtil.d("MapRangeSearchTakeEffect", "MapRangeSearchTakeEffect execute Exception : $e")
        }
    }

    fun reset() {
        firstCall = true
        lastCallTime = -1
        burstStartTime = -1
    }


    fun mapRangeSearchTakeEffect(isTakeEffect: (Boolean) -> Unit){
        val current = SystemClock.elapsedRealtime().toInt()
        lastCallTime = current
        //  Determine whether it's the first time a function call has occurred.
        if (firstCall) {
            firstCall = false
            burstStartTime = current
        } else {
            //  Note: The time difference between two function calls is used here to quantify the dense operation.
            //  Determine whether an intensive operation has occurred. Reset the value if it has occurred.
            if (current - burstStartTime < 1000) {
                burstStartTime = current
                timesCancel()
            }
        }
        scheduleTakeEffect(isTakeEffect)
    }


    @Synchronized
    fun timesCancel() {
        // A cancelled Timer accepts no new tasks, so it is discarded and recreated on the next
        // schedule.
        timer?.cancel()
        timer = null

    }

}
