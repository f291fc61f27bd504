/*
 * Holds one event payload of 21 optional fields, each filled in through a mutable Builder whose
 * setters store one value and return the builder for chaining. build() passes every stored value
 * to the private constructor, so the resulting instance is read-only, and any field never set
 * stays null. toJson hands the whole object to toJsonDisableHtmlEscaping, and schema reports a
 * fixed identifier. The Gson SerializedName annotations fix the snake_case JSON keys apart from
 * the Kotlin property names, so "card_index" stays the key even if cardIndex is renamed.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * With the constructor private, this annotation makes the generated copy() private as well, so
 * code outside the class can only get instances from Builder.build().
 */
@ConsistentCopyVisibility
data class DestinationCardData private constructor(
  @SerializedName("destination_id") val destinationId: String?,
  @SerializedName("city_id") val cityId: String?,
  @SerializedName("card_index") val cardIndex: Long?,
  @SerializedName("card_length") val cardLength: Long?,
  @SerializedName("poi_id") val poiId: String?,
  @SerializedName("country_id") val countryId: String?,
  @SerializedName("card_source_type") val cardSourceType: String?,
  @SerializedName("card_content_id") val cardContentId: String?,
  @SerializedName("refresh_type") val refreshType: String?,
  @SerializedName("gps_status") val gpsStatus: String?,
  @SerializedName("sr_data") val srData: String?,
  @SerializedName("card_biz_type") val cardBizType: String?,
  @SerializedName("page_index") val pageIndex: Long?,
  @SerializedName("city_id_list") val cityIdList: String?,
  @SerializedName("destination_id_list") val destinationIdList: String?,
  @SerializedName("chatbot_session_id") val chatbotSessionId: String?,
  @SerializedName("invocation_id") val invocationId: String?,
  @SerializedName("panel_mode") val panelMode: String?,
  @SerializedName("chatbot_seq") val chatbotSeq: Long?,
  @SerializedName("landing_url") val landingUrl: String?,
  @SerializedName("marker_viewmode") val markerViewmode: String?,
) : Serializable {
  /**
   * The helper receives this whole object, so every constructor property is part of its input, not
   * a chosen subset.
   */
  override fun toJson() = toJsonDisableHtmlEscaping(this)

  /**
   * The getter has no backing field and returns the same constant on every access; the text after
   * the colon is a version kept alongside the field list above.
   */
  override val schema get() = "com.dravoro.galileo.DestinationCardData:1.9.0"

  /**
   * A builder can call build() more than once, and each call makes a new instance from the current
   * values, so setter calls made afterwards do not alter objects already built.
   */
  class Builder {
    private var cardBizType: String? = null

    private var cardContentId: String? = null

    private var cardIndex: Long? = null

    private var cardLength: Long? = null

    private var cardSourceType: String? = null

    private var chatbotSeq: Long? = null

    private var chatbotSessionId: String? = null

    private var cityId: String? = null

    private var cityIdList: String? = null

    private var countryId: String? = null

    private var destinationId: String? = null

    private var destinationIdList: String? = null

    private var gpsStatus: String? = null

    private var invocationId: String? = null

    private var landingUrl: String? = null

    private var markerViewmode: String? = null

    private var pageIndex: Long? = null

    private var panelMode: String? = null

    private var poiId: String? = null

    private var refreshType: String? = null

    private var srData: String? = null

    fun build(): DestinationCardData {
      // Arguments are passed by name, so the builder's alphabetical field order need not match the
      // constructor order; the constructor has no defaults, so leaving out any parameter here
      // fails to compile.
      return DestinationCardData(
        destinationId = destinationId,
        cityId = cityId,
        cardIndex = cardIndex,
        cardLength = cardLength,
        poiId = poiId,
        countryId = countryId,
        cardSourceType = cardSourceType,
        cardContentId = cardContentId,
        refreshType = refreshType,
        gpsStatus = gpsStatus,
        srData = srData,
        cardBizType = cardBizType,
        pageIndex = pageIndex,
        cityIdList = cityIdList,
        destinationIdList = destinationIdList,
        chatbotSessionId = chatbotSessionId,
        invocationId = invocationId,
        panelMode = panelMode,
        chatbotSeq = chatbotSeq,
        landingUrl = landingUrl,
        markerViewmode = markerViewmode,
      )
    }

    /**
     * Setters accept null, so passing null clears a value set earlier; calling the same setter
     * twice keeps only the last value.
     */
    fun cardBizType(cardBizType: String?) = apply { this.cardBizType = cardBizType }

    fun cardContentId(cardContentId: String?) = apply { this.cardContentId = cardContentId }

    /**
     * Numbers are stored without range checks, and cardIndex is never compared with cardLength, so
     * an index of 5 with a length of 3 is stored as is.
     */
    fun cardIndex(cardIndex: Long?) = apply { this.cardIndex = cardIndex }

    fun cardLength(cardLength: Long?) = apply { this.cardLength = cardLength }

    fun cardSourceType(cardSourceType: String?) = apply { this.cardSourceType = cardSourceType }

    fun chatbotSeq(chatbotSeq: Long?) = apply { this.chatbotSeq = chatbotSeq }

    fun chatbotSessionId(chatbotSessionId: String?) = apply { this.chatbotSessionId = chatbotSessionId }

    fun cityId(cityId: String?) = apply { this.cityId = cityId }

    fun cityIdList(cityIdList: String?) = apply { this.cityIdList = cityIdList }

    fun countryId(countryId: String?) = apply { this.countryId = countryId }

    fun destinationId(destinationId: String?) = apply { this.destinationId = destinationId }

    fun destinationIdList(destinationIdList: String?) = apply { this.destinationIdList = destinationIdList }

    fun gpsStatus(gpsStatus: String?) = apply { this.gpsStatus = gpsStatus }

    fun invocationId(invocationId: String?) = apply { this.invocationId = invocationId }

    fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }

    fun markerViewmode(markerViewmode: String?) = apply { this.markerViewmode = markerViewmode }

    fun pageIndex(pageIndex: Long?) = apply { this.pageIndex = pageIndex }

    fun panelMode(panelMode: String?) = apply { this.panelMode = panelMode }

    fun poiId(poiId: String?) = apply { this.poiId = poiId }

    fun refreshType(refreshType: String?) = apply { this.refreshType = refreshType }

    /**
     * Like every other setter, this stores the string exactly as given, without trimming or
     * validation, so any format checks must happen before the call.
     */
    fun srData(srData: String?) = apply { this.srData = srData }
  }
}
