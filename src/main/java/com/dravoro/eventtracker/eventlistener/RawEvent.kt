/*
 * Models raw tracking events as a closed set of variants: page view, exposure, click, custom
 * string, or arbitrary data.
 */
package com.dravoro.eventtracker.eventlistener

import androidx.annotation.Keep

/**
 * 进行埋点的原始事件数据。
 */
sealed class RawEvent {
    /**
     * Keep stops these classes from being removed or renamed by code shrinking.
     */
    @Keep
    data class PageView(
        val pageType: String,
    ) : RawEvent()

    @Keep
    data class Exposure(
        val viewType: String,
        val size: Size,
    ) : RawEvent()

    @Keep
    data class Click(
        val viewType: String,
        val size: Size,
    ) : RawEvent()

    @Keep
    data class Custom(
        val value: String,
    ) : RawEvent()

    @Keep
    data class Other(
        val data: Any,
    ) : RawEvent()

    @Keep
    data class Size(
        val width: Int,
        val height: Int,
    )
}
