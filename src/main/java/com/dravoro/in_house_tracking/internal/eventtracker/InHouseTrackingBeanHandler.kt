/*
 * Takes each tracking bean handed in by the event pipeline, logs it, serializes it to JSON with
 * Gson and passes that JSON to the log-miner dependency. Maps inside the bean go through
 * MapAdapter, which skips null values and returns null for empty maps. When the cached
 * realtime-upload flag is on, an immediate upload is triggered after the record is handed over.
 * The listener is told the event has ended last.
 */
package com.dravoro.in_house_tracking.internal.eventtracker

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.data.DataHandler
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.in_house_tracking.external.config.dependency.ILogMinerOps
import com.dravoro.in_house_tracking.internal.bean.ActionBean
import com.dravoro.in_house_tracking.internal.bean.CustomBean
import com.dravoro.in_house_tracking.internal.bean.ExposureBean
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.bean.PageViewBean
import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache
import java.lang.reflect.Type

internal class InHouseTrackingBeanHandler(
    private val logMinerOps: ILogMinerOps
) : DataHandler<InHouseTrackingBean?> {

    /**
     * Registered as a hierarchy adapter so every Map subtype in a bean, not only the declared Map
     * type, goes through MapAdapter.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Map::class.java, MapAdapter())
        .create()

    override fun run(data: InHouseTrackingBean?, eventListener: EventListener) {
        // A null bean is only logged, and the method returns without uploading or calling
        // eventEnd.
        if (data == null) {
            LogUtil.v(TAG, "no data need to be sent")
            return
        }

        LogUtil.v(TAG, "whole data = $data")
        LogUtil.i(TAG, "main tracking info = \n${data.trackingInfo()}")

        val json = gson.toJson(data)
        logMinerOps.upload(3, "in_house_tracking", json)

        // takeIf passes only a true flag on, so triggerUploadNow runs only in realtime mode and
        // always after this record was passed to upload.
        KTrackerKvCache.realtimeUpload.takeIf { it }?.also { logMinerOps.triggerUploadNow() }

        eventListener.eventEnd()
    }

    /**
     * Builds a short multi-line summary for the info log; the when has no else branch, so each new
     * InHouseTrackingBean subtype needs a case here for this to compile.
     */
    private fun InHouseTrackingBean.trackingInfo() = when (this) {
        is ExposureBean -> {
            "event_type = ${this.event_type}\n" +
                    "spm = ${this.event_common.spm}\n" +
                    "page = ${this.page}\n" +
                    "module = ${this.module}\n" +
                    "duration = ${this.duration}"
        }
        is PageViewBean -> {
            "event_type = ${this.event_type}\n" +
                    "spm = ${this.event_common.spm}\n" +
                    "page = ${this.page}"
        }
        is ActionBean -> {
            "event_type = ${this.event_type}\n" +
                    "spm = ${this.event_common.spm}\n" +
                    "page = ${this.page}\n" +
                    "module = ${this.module}\n" +
                    "item = ${this.item}\n" +
                    "action_type = ${this.action_type}"
        }
        is CustomBean -> {
            "event_type = ${this.event_type}\n" +
                    "spm = ${this.event_common.spm}\n" +
                    "custom_extra = ${this.custom_extra}\n" +
                    "page = ${this.page}"
        }
    }

    internal class MapAdapter : JsonSerializer<Map<*, *>> {
        override fun serialize(src: Map<*, *>?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement? {
            // Null and empty maps both give null, so they serialize as null rather than as an
            // empty object.
            if (src.isNullOrEmpty()) return null
            val result = JsonObject()
            for ((k, v) in src) {
                // Entries with null values are skipped, and keys become strings through toString,
                // so an Int key 5 becomes "5".
                v?.also { result.add(k.toString(), context.serialize(it)) }
            }
            // A map whose values are all null, such as mapOf("a" to null), also ends as null.
            return if (result.size() > 0) result else null
        }
    }

    companion object {
        private const val TAG = "InHouseTrackingBeanHandler"
    }
}
