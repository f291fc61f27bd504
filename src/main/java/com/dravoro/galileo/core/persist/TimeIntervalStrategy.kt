/*
 * Allows an upload once logs are waiting and intervalMillis has elapsed since construction or the
 * last notifyUpload.
 */
package com.dravoro.galileo.core.persist

/**
 * A strategy that uploads logs based on a time interval.
 */
class TimeIntervalStrategy<T>(
    private val intervalMillis: Long,
    private val timeProvider: () -> Long = { System.currentTimeMillis() },
) : UploadStrategy<T> {
    private var lastUploadTime: Long = timeProvider.invoke()

    override fun shouldUpload(logs: List<T>): Boolean {
        // For example, with an interval of 5000 starting at time 1000, this returns false at 5999
        // and true at 6000.
        return logs.isNotEmpty() && timeProvider.invoke() - lastUploadTime >= intervalMillis
    }

    override fun notifyUpload() {
        lastUploadTime = timeProvider.invoke()
    }
}
