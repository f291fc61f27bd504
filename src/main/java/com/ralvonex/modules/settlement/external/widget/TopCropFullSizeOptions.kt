package com.ralvonex.modules.settlement.external.widget

import com.dravoro.widget.image.request.ImageRequest
import com.dravoro.widget.image.request.ScaleType

/**
 * Image options that crop from the top and load the full-size image rather than a downscaled one.
 */
internal class TopCropFullSizeOptions : ImageRequest.Options() {
    override val scaleType: ScaleType
        get() = ScaleType.TopCrop

    override val isLoadFullSize: Boolean
        get() = true
}
