/*
 * Describes one image load: an immutable set of target size, quality, blur strength, scale type
 * and thumbnail flags for an original URL. The nested Builder collects the view size, a
 * LoadStrategy and the thumbnail switch. It then asks the strategy for the values and clamps them
 * into the ranges in RequestValue. Setters change the builder in place and return it, so they can
 * be chained in any order before build.
 */
package com.dravoro.widget.image.request

import androidx.annotation.Keep

@Keep
data class KImageUrlRequest(
    val originalUrl: String,
    val width: Int,
    val height: Int,
    val percent: Float,
    val quality: Int,
    val blurStrength: Int,
    val scaleType: ScaleType,
    val isThumbnail: Boolean = false,
    val ignored: Boolean = false,
) {

    class Builder(
        val originalUrl: String
    ) {

        private var strategy = LoadStrategy.VIEW_ADJUSTED
        private var viewWidth: Int = SIZE_ORIGINAL
        private var viewHeight: Int = SIZE_ORIGINAL
        private var thumbnailEnabled: Boolean = false

        fun viewWidth(width: Int) = this.also {
            viewWidth = width
        }

        fun viewHeight(height: Int) = this.also {
            viewHeight = height
        }

        fun isThumbnail() = this.also {
            thumbnailEnabled = true
        }

        fun strategy(strategy: LoadStrategy) = this.also {
            this.strategy = strategy
        }

        fun build(): KImageUrlRequest {
            // Full-size strategies ignore any view size, so both dimensions become SIZE_ORIGINAL.
            val (w, h) = if (strategy.isLoadFullSize()) {
                Pair(SIZE_ORIGINAL, SIZE_ORIGINAL)
            } else {
                strategy.getRequestSize(viewWidth, viewHeight)
            }
            // For a thumbnail, the strategy's multiplier is clamped to 0..1; otherwise it is 1.
            // With the default 0.1 and a width of 300, the thumbnail width becomes 30.
            val multiplier =
                if (thumbnailEnabled) strategy.thumbnailSizeMultiplier.coerceIn(
                    MIN_THUMBNAIL_SIZE_MULTIPLIER,
                    MAX_THUMBNAIL_SIZE_MULTIPLIER
                ) else MAX_THUMBNAIL_SIZE_MULTIPLIER

            // SIZE_ORIGINAL is passed through unscaled so it keeps its meaning as a marker rather
            // than becoming a scaled negative number.
            val thumbnailWidth =
                if (thumbnailEnabled && w != SIZE_ORIGINAL) (w * multiplier).toInt() else w
            val thumbnailHeight =
                if (thumbnailEnabled && h != SIZE_ORIGINAL) (h * multiplier).toInt() else h
            val quality = strategy.quality.coerceIn(MIN_QUALITY, MAX_QUALITY)
            val blurStrength = strategy.blurStrength.coerceIn(
                MIN_BLUR_STRENGTH,
                MAX_BLUR_STRENGTH,
            )
            val scaleType = strategy.scaleType

            // percent records the multiplier actually used. ignored is true only for a thumbnail
            // whose unclamped multiplier is exactly 0, so a negative multiplier clamps to 0 but is
            // not ignored.
            return KImageUrlRequest(
                originalUrl = originalUrl,
                width = thumbnailWidth,
                height = thumbnailHeight,
                percent = multiplier,
                quality = quality,
                blurStrength = blurStrength,
                scaleType = scaleType,
                isThumbnail = thumbnailEnabled,
                ignored = thumbnailEnabled && strategy.thumbnailSizeMultiplier == 0f,
            )
        }

        /**
         * Equality looks only at the URL, the strategy's class and the thumbnail flag. Builders
         * that differ only in view size or in the constructor values of one strategy class compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Builder::class.java) return false
            other as Builder

            return originalUrl == other.originalUrl && strategy::class.java == other.strategy::class.java && thumbnailEnabled == other.thumbnailEnabled
        }

        override fun hashCode(): Int {
            var result = originalUrl.hashCode()
            // Uses the strategy's class hash so that builders equal under equals also hash alike.
            result = 31 * result + strategy::class.hashCode()
            result = 31 * result + thumbnailEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Builder(originalUrl='$originalUrl', strategy=${strategy.javaClass.simpleName}, isThumbnail=$thumbnailEnabled)"
        }

    }

    companion object {

        @JvmStatic
        fun with(originalUrl: String): Builder {
            return Builder(originalUrl)
        }

    }

}
