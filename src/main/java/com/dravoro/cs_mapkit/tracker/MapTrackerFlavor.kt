package com.dravoro.cs_mapkit.tracker

/**
 * Android: flavor 在编译期确定。
 */
object MapTrackerFlavor {
    /**
     * Fixed at compile time; every event reports this value under the flavor key.
     */
    const val FLAVOR: String = "cn"
}
