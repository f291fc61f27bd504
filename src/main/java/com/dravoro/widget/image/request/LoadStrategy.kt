/*
 * Strategies decide how a request is sized, cropped, compressed and blurred. The Builder reads
 * them when it builds a request. FULL, VIEW_ADJUSTED and VIEW_AND_DPI_ADJUSTED are shared
 * instances. Subclasses override only what differs from the defaults.
 */
package com.dravoro.widget.image.request

import com.dravoro.base_platform.appContext

abstract class LoadStrategy {

    abstract fun isLoadFullSize(): Boolean

    /**
     * By default the measured view pixels are used unchanged.
     */
    open fun getRequestSize(viewWidth: Int, viewHeight: Int): Pair<Int, Int> {
        return Pair(viewWidth, viewHeight)
    }

    open val scaleType: ScaleType
        get() = ScaleType.CenterCrop

    open val thumbnailSizeMultiplier: Float
        get() = DEFAULT_THUMBNAIL_SIZE_MULTIPLIER

    open val quality: Int
        get() = DEFAULT_QUALITY

    open val blurStrength: Int
        get() = MIN_BLUR_STRENGTH

    open fun skipDiskCache(): Boolean {
        return false
    }

    open fun skipMemoryCache(): Boolean {
        return false
    }

    companion object {

        @JvmField
        val FULL: LoadStrategy = object : LoadStrategy() {
            override fun isLoadFullSize(): Boolean = true

            override val quality: Int
                get() = MAX_QUALITY
        }

        @JvmField
        val VIEW_ADJUSTED: LoadStrategy = object : LoadStrategy() {
            override fun isLoadFullSize(): Boolean = false
        }

        @JvmField
        val VIEW_AND_DPI_ADJUSTED: LoadStrategy  = ViewAndDpiAdjusted()
    }

    /**
     * A dp value of -1 means the measured pixel size is used for that dimension.
     */
    open class ViewAndDpiAdjusted(
        private val viewWidthDp: Int = -1,
        private val viewHeightDp: Int = -1,
    ) : LoadStrategy()  {

        override fun isLoadFullSize(): Boolean = false

        override fun getRequestSize(viewWidth: Int, viewHeight: Int): Pair<Int, Int> {
            return Pair(
                calculateSize(viewWidthDp, viewWidth),
                calculateSize(viewHeightDp, viewHeight)
            )
        }

        /**
         * 通过控件宽高计算需要加载的图片尺寸
         * 计算方式：如果宽高可测量，则dp转px。如果宽高不可测量，则不做任何处理，为单个维度赋值[SIZE_ORIGINAL]
         */
        private fun calculateSize(viewDp: Int, viewPx: Int): Int {
            val density = appContext.resources.displayMetrics.density
            // Density picks a multiplier: 3.5 and above gives 4, 2.5 up to 3.5 gives 3, and
            // anything lower gives 2. Exactly 3.5 falls in the first branch.
            val gear = when (density) {
                in 3.5f..Float.MAX_VALUE -> 4 //xxxhdpi
                in 2.5f..3.5f -> 3 //xxhdpi
                else -> 2 //xhdpi
            }

            // Pixels are converted to dp and then multiplied by the gear. For example, 900 px at
            // density 3 is 300 dp, times 3 gives 900. A fixed 100 dp at density 2.75 gives 300.
            // The early return keeps SIZE_ORIGINAL from being multiplied.
            return if (viewDp == -1) {
                if (viewPx == SIZE_ORIGINAL) {
                    return SIZE_ORIGINAL
                } else {
                    viewPx / appContext.resources.displayMetrics.density
                }
            } else {
                viewDp.toFloat()
            }.run {
                (this * gear).toInt()
            }
        }
    }

}
