/*
 * Receives loosely typed event payloads from Flutter, re-parses them through Gson into
 * FlutterInHouseTrackingEvent, and turns each one into a Custom, Click, Exposure or PageView node
 * chosen by its event_type. The finished node goes to NodePusher, and each stage is reported to an
 * EventListener made per event. Incoming events are accepted only after onInit, because the shared
 * sender in the companion throws until onInit replaces it with one bound to this collector. Click
 * and exposure events, and custom events that carry a page, also rewrite the matching PageView
 * through NodeUpdater. Config thresholds are sent back to Flutter on init and on every config
 * change.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.collector.EventCollector
import com.dravoro.eventtracker.collector.EventCollectorFactory
import com.dravoro.eventtracker.config.TrackingConfig
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.eventtracker.manager.NodePusher
import com.dravoro.eventtracker.manager.NodeUpdater
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.node.Click
import com.dravoro.tracker.external.node.Custom
import com.dravoro.tracker.external.node.Element
import com.dravoro.tracker.external.node.Exposure
import com.dravoro.tracker.external.node.INode
import com.dravoro.tracker.external.node.PageView
import com.dravoro.tracker.external.node.TrackingData

class FlutterEventCollector(
    private val nodePusher: NodePusher,
    private val nodeUpdater: NodeUpdater,
    private val eventListenerFactory: EventListener.Factory
) : EventCollector {
    /**
     * The single entry point for incoming Flutter payloads; the companion holds the active
     * implementation.
     */
    interface FlutterEventSenderM {
        fun send(arguments: Any)
    }

    companion object {
        private const val TAG = "FlutterEventCollector"

        // Fails until onInit installs the real sender.
        private var eventSender: FlutterEventSenderM = object : FlutterEventSenderM {
            override fun send(arguments: Any) {
                throw Exception("FlutterEventSender should be registered in EventTracker first with its factory.")
            }
        }

        /**
         * Returns the sender current at call time. Because the field is shared, the last collector
         * to run onInit owns it, and a caller holding an earlier reference keeps the earlier
         * object.
         */
        internal fun getEventSender(): FlutterEventSenderM {
            return eventSender
        }
    }

    class Factory : EventCollectorFactory {
        override fun build(
            nodePusher: NodePusher,
            nodeUpdater: NodeUpdater,
            eventListenerFactory: EventListener.Factory
        ): EventCollector {
            return FlutterEventCollector(
                nodePusher, nodeUpdater, eventListenerFactory
            )
        }
    }

    /**
     * The listener hears that node creation ended before the node is pushed.
     */
    private fun handleEventEnd(eventListener: EventListener, rawEvent: RawEvent, node: INode) {
        eventListener.nodeCreationEnd(rawEvent, node)
        nodePusher.push(node, eventListener)
    }

    /**
     * Nothing is pushed on failure; the exception is logged and reported both as a node-creation
     * failure and as a failure of the whole event.
     */
    private fun handleEventFailed(
        eventListener: EventListener, rawEvent: RawEvent, exception: Exception
    ) {
        LogUtil.e(TAG, exception)
        eventListener.nodeCreationFailed(rawEvent, exception)
        eventListener.eventFailed(exception)
    }

    /**
     * Wraps the raw, unparsed arguments, so a payload that later fails to parse still has a
     * listener to report the failure to.
     */
    private fun handleEventStart(event: Any): Pair<RawEvent, EventListener> {
        val rawEvent = RawEvent.Other(event)
        val eventListener = eventListenerFactory.create(rawEvent)
        eventListener.eventStart(rawEvent, FlutterEventCollector::class.java)
        eventListener.nodeCreationStart(rawEvent)
        return Pair(rawEvent, eventListener)
    }

    /**
     * Warnings do not stop processing; each caller substitutes an empty string and continues.
     */
    private fun handleOtherWarning(eventListener: EventListener, message: String) {
        LogUtil.w(TAG, message)
        eventListener.otherWarning(message)
    }

    /**
     * A missing page_id throws, which fails the whole event, but a missing spm only warns. The
     * update matches PageView nodes with the same page id and uses copy, so fields other than
     * pageName and page, such as isNewPage, keep their earlier values.
     */
    private fun handlePageUpdate(
        page: FlutterInHouseTrackingEvent.Page, eventListener: EventListener
    ) {
        if (page.page_id == null) {
            throw NullPointerException("page.page_id is NULL, event = ${this}")
        }
        val pageName = page.spm ?: run {
            handleOtherWarning(eventListener, "page name is NULL, event = ${this}")
            ""
        }
        nodeUpdater.update(
            { node ->
                node is PageView && node.page.id == page.page_id
            }, { node ->
                (node as? PageView)?.copy(
                    pageName = pageName,
                    page = Element.Page(
                        page.page_id, TrackingData(page.object_id, page.extra_info)
                    )
                ) ?: node
            })
    }

    /**
     * Page and module are required. The name joins spm values, so page "home", module "banner" and
     * item "card" give "home.banner.card", and no item gives "home.banner".
     */
    private fun FlutterInHouseTrackingEvent.toClick(eventListener: EventListener): Click {
        if (page == null || module == null) {
            throw Exception("page or module is NULL, event = ${this}")
        }

        handlePageUpdate(page, eventListener)

        // itemName is null only when item itself is absent. An item without spm becomes "" with a
        // warning, so the name ends in a dot, as in "home.banner.".
        val itemName = item?.run {
            spm ?: run {
                handleOtherWarning(eventListener, "item name is NULL, event = ${this@toClick}")
                ""
            }
        }

        return Click(
            nodeName = if (itemName != null) {
                "${page.spm}.${module.spm}.${itemName}"
            } else {
                "${page.spm}.${module.spm}"
            },
            exposureRatio = module_exposure_ratio?.toFloat(),
            pageId = page.page_id,
            item = item?.toItem(),
            module = module.toModule()
        )
    }

    /**
     * Page is optional here; without it, no PageView is updated and pageId stays null.
     */
    private fun FlutterInHouseTrackingEvent.toCustom(eventListener: EventListener): Custom {
        page?.let { handlePageUpdate(it, eventListener) }

        val spm = custom_spm_name ?: run {
            handleOtherWarning(eventListener, "spm is NULL, event = ${this}")
            ""
        }
        return Custom(
            name = spm, bizData = extra_info, pageId = page?.page_id
        )
    }

    /**
     * Page and module are required. A missing module spm warns and yields a name like "home.".
     */
    private fun FlutterInHouseTrackingEvent.toExposure(eventListener: EventListener): Exposure {
        if (page == null || module == null) {
            throw Exception("page or module is NULL, event = ${this}")
        }

        handlePageUpdate(page, eventListener)

        val moduleName = module.spm ?: run {
            handleOtherWarning(eventListener, "module name is NULL, event = ${this}")
            ""
        }

        // The end time is derived from the start, so start 1000 with duration 250 gives an end of
        // 1250. With no duration, begin and end are equal.
        val startTime = start_time ?: KTracker.getBackendTimeStamp()

        return Exposure(
            nodeName = "${page.spm}.${moduleName}",
            exposureBeginTime = startTime,
            exposureEndTime = startTime + (duration ?: 0L),
            exposureRatio = module_exposure_ratio?.toFloat(),
            pageId = page.page_id,
            module = module.toModule(),
        )
    }

    private fun FlutterInHouseTrackingEvent.Item.toItem(): Element.Item {
        return Element.Item(
            data = TrackingData(
                objectId = object_id, bizData = extra_info
            )
        )
    }

    private fun FlutterInHouseTrackingEvent.Module.toModule(): Element.Module {
        return Element.Module(
            index = module_index,
            length = module_length,
            data = TrackingData(objectId = object_id, bizData = extra_info),
        )
    }

    /**
     * Both page and page_id must be present. isNewPage defaults to true when Flutter omits it.
     */
    private fun FlutterInHouseTrackingEvent.toPageView(eventListener: EventListener): PageView {
        if (page == null) {
            throw NullPointerException("page is NULL, event = ${this}")
        }
        if (page.page_id == null) {
            throw NullPointerException("page.page_id is NULL, event = ${this}")
        }

        return PageView(
            pageName = page.spm ?: run {
                handleOtherWarning(eventListener, "page name is NULL, event = ${this}")
                ""
            }, page = Element.Page(
                id = page.page_id, data = TrackingData(
                    objectId = page.object_id, bizData = page.extra_info
                )
            ), isNewPage = is_new_page ?: true,
        )
    }

    /**
     * Pushes the current exposure time threshold and exposure ratio to the Flutter side under
     * "sync_config_data".
     */
    override fun onConfigChanged(config: TrackingConfig) {
        InHouseTrackingChannel.sendEvent(
            "sync_config_data", mapOf(
                "exposure_time" to config.exposureTimeThreshold,
                "exposure_ratio" to config.exposureRatio
            )
        )
    }

    /**
     * Installs a sender that closes over this instance, then immediately syncs config to Flutter.
     */
    override fun onInit(application: Application, config: TrackingConfig) {
        eventSender = object : FlutterEventSenderM {
            override fun send(arguments: Any) {
                // This runs before the try, so an exception from the listener factory or its start
                // callbacks reaches the Flutter caller instead of being reported as a failed
                // event.
                val (rawEvent, eventListener) = handleEventStart(arguments)

                try {
                    // The map is serialized and then parsed back into the typed class.
                    // LONG_OR_DOUBLE makes whole numbers in untyped fields come back as Long
                    // instead of Gson's default Double.
                    val gson = GsonBuilder().setObjectToNumberStrategy(
                        ToNumberPolicy.LONG_OR_DOUBLE
                    ).create()
                    val json = gson.toJson(arguments)
                    val fEvent = gson.fromJson(json, FlutterInHouseTrackingEvent::class.java)

                    // "action" maps to Click. A missing or unknown type throws and ends in the
                    // catch below.
                    val result: INode = when (fEvent.event_type) {
                        "custom" -> {
                            fEvent.toCustom(eventListener)
                        }

                        "action" -> {
                            fEvent.toClick(eventListener)
                        }

                        "exposure" -> {
                            fEvent.toExposure(eventListener)
                        }

                        "page" -> {
                            fEvent.toPageView(eventListener)
                        }

                        else -> {
                            throw Exception("unsupported event type '${fEvent.event_type}', event = $fEvent")
                        }
                    }
                    handleEventEnd(eventListener, rawEvent, result)
                } catch (e: Exception) {
                    handleEventFailed(eventListener, rawEvent, e)
                }
            }
        }
        // The sender is set first so Flutter can already deliver events when it receives the
        // config.
        onConfigChanged(config)
    }
}
