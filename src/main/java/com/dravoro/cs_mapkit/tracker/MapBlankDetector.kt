/*
 * isBlank samples a grid across the bitmap and counts the samples for each colour key from
 * colorKey. It returns true when the most common key's share reaches the threshold
 * MapTrackerConfig gives for the zoom band.
 */
package com.dravoro.cs_mapkit.tracker

import android.graphics.Bitmap

/**
 * 截图白屏判定：对截图均匀取样，同一颜色（按通道高位归并，忽略细微抗锯齿差异）占比
 * 达到阈值即视为纯色/白屏。低缩放（<= [MapTrackerConfig.lowZoomLevel]）时大片海洋本就近似纯色，
 * 用更高的阈值 [MapTrackerConfig.monochromeRatioAtLowZoom]。
 */
internal object MapBlankDetector {

    /** 每条边最多取样的点数 */
    private const val MAX_SAMPLES_PER_SIDE = 64

    /** 每通道保留的高位，低位差异视为同一颜色 */
    private const val CHANNEL_MASK = 0xF0

    /**
     * 截图为空、已回收或无像素时视为白屏。
     */
    fun isBlank(bitmap: Bitmap?, zoomLevel: Double?): Boolean {
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) return true
        val threshold = if (zoomLevel != null && zoomLevel <= MapTrackerConfig.lowZoomLevel) {
            MapTrackerConfig.monochromeRatioAtLowZoom
        } else {
            MapTrackerConfig.monochromeRatio
        }
        // Integer division rounds the step down, so a side can get a few more than 64 samples. A
        // 1080 by 1920 bitmap gives steps 16 and 30, starting at 8 and 15, for 67 by 64 samples.
        // Sides under 64 pixels are sampled at every pixel.
        val stepX = maxOf(1, bitmap.width / MAX_SAMPLES_PER_SIDE)
        val stepY = maxOf(1, bitmap.height / MAX_SAMPLES_PER_SIDE)
        val counts = HashMap<Int, Int>()
        var total = 0
        var y = stepY / 2
        while (y < bitmap.height) {
            var x = stepX / 2
            while (x < bitmap.width) {
                val key = colorKey(bitmap.getPixel(x, y))
                counts[key] = (counts[key] ?: 0) + 1
                total++
                x += stepX
            }
            y += stepY
        }
        if (total == 0) return true
        val dominant = counts.values.maxOrNull() ?: 0
        return dominant.toFloat() / total >= threshold
    }

    /**
     * Keeps the top four bits of red, green and blue and drops alpha, so 0xFFFFFFFF and 0xFFF8F9FA
     * both map to 0xF0F0F0.
     */
    private fun colorKey(pixel: Int): Int {
        val r = (pixel shr 16) and CHANNEL_MASK
        val g = (pixel shr 8) and CHANNEL_MASK
        val b = pixel and CHANNEL_MASK
        return (r shl 16) or (g shl 8) or b
    }
}
