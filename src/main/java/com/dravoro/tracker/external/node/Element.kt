package com.dravoro.tracker.external.node

import androidx.annotation.Keep

@Keep
sealed class Element {
    /**
     * page element
     * @param id Page id
     * @param data Carry parameters in the form of key-value, if not transparently transmitted, set null.
     */
    @Keep
    data class Page(
        val id: String,
        val data: TrackingData? = null,
    ) : Element()

    /**
     * module element
     * @param index Set the index for horizontal slide module, if not horizontal slide module will be null
     * @param length Set the length for horizontal slide module, if not horizontal slide module will be null
     * @param data Carry parameters in the form of key-value
     */
    @Keep
    data class Module(
        val index: Int? = null,
        val length: Int? = null,
        val data: TrackingData,
    ) : Element()

    /**
     * Item
     * @param data Carry parameters in the form of key-value
     */
    @Keep
    data class Item(
        val data: TrackingData,
    ) : Element()
}
