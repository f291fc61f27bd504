/*
 * Holds the map tracker's runtime settings as volatile fields on a singleton, so a value written
 * on one thread is seen by readers on other threads; each field is a plain default with no range
 * checks on write.
 */
package com.dravoro.cs_mapkit.tracker

/**
 * MapTrackerConfig
 *
 * 哨兵超时兜底参数
 */
object MapTrackerConfig {

    /** 哨兵总开关 */
    @Volatile
    var enabled: Boolean = true

    /** 哨兵是否启用 */
    @Volatile
    var sentinelEnabled: Boolean = true

    /** 哨兵兜底超时时间（毫秒） */
    @Volatile
    var sentinelTimeoutMs: Long = 10_000L

    /** snapshot 最长等待时间（毫秒） */
    @Volatile
    var snapshotTimeoutMs: Long = 3_000L

    /** 是否启用截图结果判定 */
    @Volatile
    var blankVerdictEnabled: Boolean = true

    /** 判定纯色的单色像素比例阈值（0~1，默认 0.90） */
    @Volatile
    var monochromeRatio: Float = 0.90f

    /** 低缩放下判定纯色的单色像素比例阈值（默认 0.98） */
    @Volatile
    var monochromeRatioAtLowZoom: Float = 0.98f

    /** 低缩放判定阈值 */
    @Volatile
    var lowZoomLevel: Double = 6.0

    /**
     * Unlike the volatile fields above, VERSION is a compile-time constant and cannot be changed
     * at runtime.
     */
    const val VERSION = "1.1.0"
}
