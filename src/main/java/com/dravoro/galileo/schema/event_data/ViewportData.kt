/*
 * Packs viewport size, scroll position, document height, event duration and popup activation
 * result into a payload for an event, with Gson field names taken from the SerializedName
 * annotations. Instances come only from the nested Builder: callers set any subset of fields, call
 * build(), and any field never set stays null. The payload is tagged with a schema string.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Keeps the generated copy() private like the constructor, so only the Builder can create
 * instances.
 */
@ConsistentCopyVisibility
data class ViewportData private constructor(

    @SerializedName("viewport_height") val viewportHeight: String?,
    @SerializedName("viewport_width") val viewportWidth: String?,

    /**
     * The y coordinate relative to the viewport's height of scroll position.
     * plus viewport height to get a full scroll position
     */
    @SerializedName("viewport_position") val viewportPosition: String?,

    @SerializedName("document_height") val documentHeight: String?,

    @SerializedName("event_duration") val eventDuration: Long?,

    /**
     * popup activation method. triggered by timeout or scrolling.
     * valid value：timeout scroll
     */
    @SerializedName("popup_activation_result") val popupActivationResult: String?

) : Serializable {
    /**
     * A getter with no backing field, so the same versioned identifier is returned on every read.
     */
    override val schema get() = "com.dravoro.galileo.ViewportData:1.2.0"

    override fun toJson() = toJsonDisableHtmlEscaping()


    /**
     * Each setter returns this same Builder so calls chain, and every build() call captures the
     * values set so far.
     */
    class Builder {

        private var viewportHeight: String? = null

        private var viewportWidth: String? = null

        private var viewportPosition: String? = null

        private var documentHeight: String? = null

        private var eventDuration: Long? = null

        private var popupActivationResult: String? = null

        fun viewportHeight(viewportHeight: String?) = apply { this.viewportHeight = viewportHeight }

        fun viewportWidth(viewportWidth: String?) = apply { this.viewportWidth = viewportWidth }

        fun viewportPosition(viewportPosition: String?) =
            apply { this.viewportPosition = viewportPosition }

        fun documentHeight(documentHeight: String?) =
            apply { this.documentHeight = documentHeight }

        fun eventDuration(eventDuration: Long?) = apply { this.eventDuration = eventDuration }

        fun popupActivationResult(popupActivationResult: String?) =
            apply { this.popupActivationResult = popupActivationResult }

        fun build() = ViewportData(
            viewportHeight,
            viewportWidth,
            viewportPosition,
            documentHeight,
            eventDuration,
            popupActivationResult
        )
    }
}
