/*
 * Crop or fit mode carried by each request. Strategies default to CenterCrop.
 */
package com.dravoro.widget.image.request

import androidx.annotation.Keep

@Keep
enum class ScaleType {

    CenterCrop,
    TopCrop,
    BottomCrop,
    LeftCrop,
    RightCrop,
    Fit,
    CenterInside,

}
