package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class VideoData private constructor(
    /**
     * Applicable for Destination, Activities detail page(Format: “ktr_poi_id”), Search result only
     * destination id of the POI detail page
     */
    @SerializedName("poi_id") val poiId: Long?,

    /**
     * Desitnation ID
     */
    @SerializedName("city_id") val cityId: Long?,

    /**
     * latest Search Page Destination ID
     */
    @SerializedName("destination_id") val destinationId: Long?,


    /**
     * latest Search Page Destination Type
     */
    @SerializedName("destination_type") val destinationType: String?,

    /**
     * Video Source (Enum)
     * Valid values: destination_page, city_detail_page, activities_detail_page, search_result
     */
    @SerializedName("video_source") val videoSource: String?,

    /**
     * Duration of the video
     */
    @SerializedName("video_duration") val videoDuration: Long?,

    /**
     * Duration that video is played
     */
    @SerializedName("play_duration") val playDuration: Long?,

    /**
     * Action type - enum of button (close, booknow, play)
     * Valid values: 1. play, 2. pause, 3. timeout, 4. close_global, 5. close, 6. continue, 7. autoplay_position
     */
    @SerializedName("action_type") val actionType: String?,

    /**
     * Video URL
     */
    @SerializedName("video_url") val videoUrl: String?,

    /**
     * Video type
     * Valid values: activities, mustdo,
     */
    @SerializedName("video_type") val videoType: String?,

    /**
     * index for video card appears
     */
    @SerializedName("video_card_index") val videoCardIndex: Long?,

    /**
     * length of videos clips
     */
    @SerializedName("video_card_length") val videoCardLength: Long?,

    /**
     * aid (kreator ID) of Video
     */
    @SerializedName("kreator_aid") val kreatorAid: String?,

    /**
     * code (kreator code) of Video
     */
    @SerializedName("kreator_code") val kreatorCode: String?

) : Serializable {
    override val schema get() = "com.dravoro.galileo.VideoData:1.3.0"

    override fun toJson() = toJsonDisableHtmlEscaping()

    /**
     * Each builder field starts as null and stays null unless its setter is called. Passing null
     * to a setter clears a value set earlier.
     */
    class Builder {

        private var poiId: Long? = null

        private var cityId: Long? = null

        private var destinationId: Long? = null

        private var destinationType: String? = null

        private var videoSource: String? = null

        private var videoDuration: Long? = null

        private var playDuration: Long? = null

        private var actionType: String? = null

        private var videoUrl: String? = null

        private var videoType: String? = null

        private var videoCardIndex: Long? = null

        private var videoCardLength: Long? = null

        private var kreatorAid: String? = null

        private var kreatorCode: String? = null

        fun poiId(poiId: Long?) = apply { this.poiId = poiId }

        fun cityId(cityId: Long?) = apply { this.cityId = cityId }

        fun destinationId(destinationId: Long?) = apply { this.destinationId = destinationId }

        fun destinationType(destinationType: String?) =
            apply { this.destinationType = destinationType }

        fun videoSource(videoSource: String?) = apply { this.videoSource = videoSource }

        fun videoDuration(videoDuration: Long?) = apply { this.videoDuration = videoDuration }

        fun playDuration(playDuration: Long?) = apply { this.playDuration = playDuration }

        fun actionType(actionType: String?) = apply { this.actionType = actionType }

        fun videoUrl(videoUrl: String?) = apply { this.videoUrl = videoUrl }

        fun videoType(videoType: String?) = apply { this.videoType = videoType }

        fun videoCardIndex(videoCardIndex: Long?) =
            apply { this.videoCardIndex = videoCardIndex }

        fun videoCardLength(videoCardLength: Long?) =
            apply { this.videoCardLength = videoCardLength }

        fun kreatorAid(kreatorAid: String?) = apply { this.kreatorAid = kreatorAid }

        fun kreatorCode(kreatorCode: String?) = apply { this.kreatorCode = kreatorCode }

        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // two of the same type, such as videoDuration and playDuration or kreatorAid and
        // kreatorCode, would still compile but would put the values under the wrong JSON keys.
        fun build() = VideoData(
            poiId,
            cityId,
            destinationId,
            destinationType,
            videoSource,
            videoDuration,
            playDuration,
            actionType,
            videoUrl,
            videoType,
            videoCardIndex,
            videoCardLength,
            kreatorAid,
            kreatorCode
        )
    }
}
