/*
 * A single-method fun interface, so a Kotlin lambda can implement it directly.
 */
package com.dravoro.cs_mapkit.tracker

import android.graphics.Bitmap

/**
 * 地图截图能力（用于判断白屏）；回调恰好一次，失败时为 null
 */
fun interface MapSnapshotProvider {
    fun captureSnapshot(callback: (Bitmap?) -> Unit)
}
