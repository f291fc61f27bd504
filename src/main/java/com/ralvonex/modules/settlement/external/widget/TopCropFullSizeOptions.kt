/*
 * An image load strategy that crops to the top of the image and asks for the full-size image.
 */
package com.ralvonex.modules.settlement.external.widget

import com.dravoro.widget.image.request.LoadStrategy
import com.dravoro.widget.image.request.ScaleType

internal class TopCropFullSizeOptions : LoadStrategy() {
    override val scaleType: ScaleType
        get() = ScaleType.TopCrop

    override fun isLoadFullSize(): Boolean = true
}
