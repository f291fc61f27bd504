/*
 * Holds one popup-load tracking event as an immutable record whose fields Gson maps to the
 * snake_case JSON keys given in each SerializedName. The constructor is private, so callers create
 * instances only through the nested Builder. They chain setters that store values in the builder's
 * own mutable fields, then call build() to copy those values into a new event. Every field is
 * nullable, and any setter left uncalled gives null; with Gson's default settings, null fields are
 * left out of the serialized JSON. A PopupLoadMessage carries the finished event in its event
 * field.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * With this annotation the generated copy() takes the constructor's private visibility, so outside
 * code cannot use copy to get around the Builder.
 */
@ConsistentCopyVisibility
data class PopupLoadEvent private constructor(
  /**
   * 唯一事件ID
   */
  @SerializedName("unique_event_id")
  val uniqueEventId: String?,
  /**
   * 客户端打点时间
   */
  @SerializedName("event_time")
  val eventTime: Long?,
  /**
   * 事件名称
   */
  @SerializedName("event_name")
  val eventName: String?,
  /**
   * 记录上报时设备的时间戳
   */
  @SerializedName("device_time")
  val deviceTime: Long?,
  @SerializedName("spm")
  val spm: String?, // SPM id
  /**
   * 页面唯一ID
   */
  @SerializedName("page_open_id")
  val pageOpenId: String?,
  /**
   * 本次浏览的panel view id
   */
  @SerializedName("pvid")
  val pvid: Long?,
  /**
   * 上次浏览的panel view id
   */
  @SerializedName("from_pvid")
  val fromPvid: Long?,
  /**
   * 当前事件在同一个pvid下的序号
   * 1. 同一个 pvid，按照序号递增
   * 2. 不同的 pvid，序号重新编排
   */
  @SerializedName("seq")
  val seq: Long?,
  /**
   * 冷启动/热启动
   */
  @SerializedName("app_open")
  val appOpen: AppOpenEnum?,
  /**
   * 通用启动方式(app首次启动)、通过后台回到前台
   * 标识app_open为1时、开屏广告唤起app 3）和点击推送 4）
   */
  @SerializedName("navigation_type")
  val navigationType: NavigationTypeEnum?,
  /**
   * 自定义扩展属性的json字段名，前端传什么就是什么；
   */
  @SerializedName("event_data")
  val eventData: String?,
  /**
   *  Event_data的数据结构
   */
  @SerializedName("event_data_schema")
  val eventDataSchema: String?,
  /**
   * 自定义扩展属性的json字段名，前端传什么就是什么；
   */
  @SerializedName("page_data")
  val pageData: String?,
  /**
   * Page_data的数据结构
   */
  @SerializedName("page_data_schema")
  val pageDataSchema: String?,
  @SerializedName("popup_open_id")
  val popupOpenId: String?, // 弹窗唯一ID
  @SerializedName("page_refer_spm")
  val pageReferSpm: String?, // 页面refer SPM id
) {
  /**
   * Mutable staging area with no locking; one builder can produce several events, because build()
   * reads the current values without resetting them.
   */
  class Builder {
    /**
     * Each field starts as null, and that null carries straight into the event if its setter is
     * never called.
     */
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
    private var popupOpenId: String? = null
    private var pageReferSpm: String? = null

    /**
     * Every setter returns this builder through apply so calls can be chained; a later call for
     * the same field overwrites the earlier value, and passing null clears it.
     */
    fun uniqueEventId(uniqueEventId: String?) = apply {
      this.uniqueEventId = uniqueEventId
    }

    fun eventTime(eventTime: Long?) = apply {
      this.eventTime = eventTime
    }

    fun eventName(eventName: String?) = apply {
      this.eventName = eventName
    }

    fun deviceTime(deviceTime: Long?) = apply {
      this.deviceTime = deviceTime
    }

    fun spm(spm: String?) = apply {
      this.spm = spm
    }

    fun pageOpenId(pageOpenId: String?) = apply {
      this.pageOpenId = pageOpenId
    }

    fun pvid(pvid: Long?) = apply {
      this.pvid = pvid
    }

    fun fromPvid(fromPvid: Long?) = apply {
      this.fromPvid = fromPvid
    }

    /**
     * Stored as given: nothing here checks that seq increases within one pvid or restarts under a
     * new pvid, so the caller must supply numbering that follows the rule described on the seq
     * field.
     */
    fun seq(seq: Long?) = apply {
      this.seq = seq
    }

    fun appOpen(appOpen: AppOpenEnum?) = apply {
      this.appOpen = appOpen
    }

    fun navigationType(navigationType: NavigationTypeEnum?) = apply {
      this.navigationType = navigationType
    }

    fun eventData(eventData: String?) = apply {
      this.eventData = eventData
    }

    fun eventDataSchema(eventDataSchema: String?) = apply {
      this.eventDataSchema = eventDataSchema
    }

    fun pageData(pageData: String?) = apply {
      this.pageData = pageData
    }

    fun pageDataSchema(pageDataSchema: String?) = apply {
      this.pageDataSchema = pageDataSchema
    }

    fun popupOpenId(popupOpenId: String?) = apply {
      this.popupOpenId = popupOpenId
    }

    fun pageReferSpm(pageReferSpm: String?) = apply {
      this.pageReferSpm = pageReferSpm
    }

    /**
     * Passes every value by name, so neighbouring parameters of the same type, such as pvid,
     * fromPvid and seq, cannot be swapped by position. The builder keeps its values afterwards, so
     * calling build() again gives an equal but separate event.
     */
    fun build(): PopupLoadEvent {
      return PopupLoadEvent(
        uniqueEventId = uniqueEventId,
        eventTime = eventTime,
        eventName = eventName,
        deviceTime = deviceTime,
        spm = spm,
        pageOpenId = pageOpenId,
        pvid = pvid,
        fromPvid = fromPvid,
        seq = seq,
        appOpen = appOpen,
        navigationType = navigationType,
        eventData = eventData,
        eventDataSchema = eventDataSchema,
        pageData = pageData,
        pageDataSchema = pageDataSchema,
        popupOpenId = popupOpenId,
        pageReferSpm = pageReferSpm,
      )
    }
  }
}
