package com.dravoro.galileo.core.data

interface TimeSynchronizer {
    /** Time offset from device clock. */
    val timeOffset: Long

    /** Begin synchronization flow */
    fun start()

    /**
     * Offset is always 0, so device time is used unchanged.
     */
    object None : TimeSynchronizer {
        override val timeOffset: Long get() = 0

        override fun start() {}
    }
}
