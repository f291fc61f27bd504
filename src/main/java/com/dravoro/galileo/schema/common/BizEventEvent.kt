package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Event-specific information.
 * @param uniqueEventId Globally unique event ID.
 * @param eventTime Timestamp of the event. **The unit is millis**
 * @param eventName The fully qualified name of the event.
 * @param deviceTime Timestamp of the event on the device's local clock.**The unit is millis**
 * @param spm Typically, this is the SPM value of the element the user interacts with.
 * @param pageOpenId The ID assigned when a page is opened and remains constant for all events within the same page lifecycle.
 * @param pvid The page view ID of the current page.
 * @param fromPvid The page view ID of the page from which the user navigated to the current page.
 * @param seq Auto-incremental sequence number for the events within the same page lifecycle.
 * @param appOpen Whether the event occurred in an app open/resume event.
 * @param navigationType The navigation method used by the user to enter the destination page.
 * @param eventData The event data in JSON format.
 * @param eventDataSchema The fully qualified name of the event data schema.
 * @param pageData The page view data in JSON format.
 * @param pageDataSchema The fully qualified name of the page view data schema.
 * @param pageReferSpm The SPM value of the most recently left page.
 */
@ConsistentCopyVisibility
data class BizEventEvent private constructor(
  @SerializedName("unique_event_id")
  val uniqueEventId: String?,
  @SerializedName("event_time")
  val eventTime: Long?,
  @SerializedName("event_name")
  val eventName: String?,
  @SerializedName("device_time")
  val deviceTime: Long?,
  @SerializedName("spm")
  val spm: String?,
  @SerializedName("page_open_id")
  val pageOpenId: String?,
  @SerializedName("pvid")
  val pvid: Long?,
  @SerializedName("from_pvid")
  val fromPvid: Long?,
  @SerializedName("seq")
  val seq: Long?,
  @SerializedName("app_open")
  val appOpen: AppOpenEnum?,
  @SerializedName("navigation_type")
  val navigationType: NavigationTypeEnum?,
  @SerializedName("event_data")
  val eventData: String?,
  @SerializedName("event_data_schema")
  val eventDataSchema: String?,
  @SerializedName("page_data")
  val pageData: String?,
  @SerializedName("page_data_schema")
  val pageDataSchema: String?,
  @SerializedName("page_refer_spm")
  val pageReferSpm: String?,
){
  class Builder {
    private var uniqueEventId: String? = null
    private var eventTime: Long? = null
    private var eventName: String? = null
    private var deviceTime: Long? = null
    private var spm: String? = null
    private var pageOpenId: String? = null
    private var pvid: Long? = null
    private var fromPvid: Long? = null
    private var seq: Long? = null
    private var appOpen: AppOpenEnum? = null
    private var navigationType: NavigationTypeEnum? = null
    private var eventData: String? = null
    private var eventDataSchema: String? = null
    private var pageData: String? = null
    private var pageDataSchema: String? = null
    private var pageReferSpm: String? = null

    /**
     * Each setter returns this same Builder, so calls chain, and a later call for the same field
     * overwrites the earlier value, including with null.
     */
    fun uniqueEventId(uniqueEventId: String?) = apply { this.uniqueEventId = uniqueEventId }

    /**
     * The value is taken as-is, so a seconds-based timestamp passed here would be read downstream
     * as millis, e.g. 1700000000 becomes a time about twenty days after the epoch.
     */
    fun eventTime(eventTime: Long?) = apply { this.eventTime = eventTime }

    fun eventName(eventName: String?) = apply { this.eventName = eventName }

    /**
     * Same unit rule as eventTime: millis on the device's own clock, so it may differ from
     * eventTime when the device clock drifts.
     */
    fun deviceTime(deviceTime: Long?) = apply { this.deviceTime = deviceTime }

    fun spm(spm: String?) = apply { this.spm = spm }

    fun pageOpenId(pageOpenId: String?) = apply { this.pageOpenId = pageOpenId }

    fun pvid(pvid: Long?) = apply { this.pvid = pvid }

    fun fromPvid(fromPvid: Long?) = apply { this.fromPvid = fromPvid }

    fun seq(seq: Long?) = apply { this.seq = seq }

    fun appOpen(appOpen: AppOpenEnum?) = apply { this.appOpen = appOpen }

    fun navigationType(navigationType: NavigationTypeEnum?) =
      apply { this.navigationType = navigationType }

    /**
     * Takes an already serialized JSON string; Gson writes it as a quoted string value, not as a
     * nested object.
     */
    fun eventData(eventData: String?) = apply { this.eventData = eventData }

    fun eventDataSchema(eventDataSchema: String?) = apply { this.eventDataSchema = eventDataSchema }

    fun pageData(pageData: String?) = apply { this.pageData = pageData }

    fun pageDataSchema(pageDataSchema: String?) = apply { this.pageDataSchema = pageDataSchema }

    fun pageReferSpm(pageReferSpm: String?) = apply { this.pageReferSpm = pageReferSpm }

    /**
     * build() checks nothing: any field left unset reaches the instance as null, and Gson by
     * default leaves null fields out of the JSON entirely rather than writing them as null.
     */
    fun build() = BizEventEvent(
      uniqueEventId,
      eventTime,
      eventName,
      deviceTime,
      spm,
      pageOpenId,
      pvid,
      fromPvid,
      seq,
      appOpen,
      navigationType,
      eventData,
      eventDataSchema,
      pageData,
      pageDataSchema,
      pageReferSpm,
    )
  }
}
