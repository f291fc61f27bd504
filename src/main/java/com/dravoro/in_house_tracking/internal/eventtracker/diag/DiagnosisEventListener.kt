/*
 * Builds a diagnostic trace for each tracked event. The Factory returns a no-op listener when the
 * logger is disabled; otherwise it returns a listener with a fresh UUID and a start time. The
 * tracker calls eventStart, then the node and bean callbacks, then eventEnd or the error hooks.
 * Each step becomes a DiagnosisInfo carrying the same msgId, so all records of one event can be
 * grouped. eventStart stores the raw event and channel, which eventEnd later reads for its timing
 * log.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.diag

import com.google.gson.annotations.SerializedName
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.collector.CustomEventCollector
import com.dravoro.eventtracker.collector.EventCollector
import com.dravoro.eventtracker.collector.NativeViewEventCollector
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.eventtracker.collector.SystemEventCollector
import com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter.FlutterEventCollector
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.node.INode
import java.util.UUID

/**
 * eventId ties together all records of one event. eventStartNanos is a System.nanoTime reading and
 * is only meaningful when compared with later nanoTime values.
 */
internal class DiagnosisEventListener(
    private val eventId: String,
    private val eventStartNanos: Long,
    private val logger: (DiagnosisInfo) -> Unit
) : EventListener() {

    companion object {
        const val TAG = "DiagnosisEventListener"
    }

    /**
     * 事件来源的通道
     */
    enum class Channel {
        @SerializedName("native")
        Native,

        @SerializedName("flutter")
        Flutter,

        @SerializedName("web_view")
        WebView,

        @SerializedName("system_event")
        SystemEvent,

        @SerializedName("unknown")
        Unknown
    }

    class Factory(
        private val logger: LoggerM
    ) : EventListener.Factory {
        override fun create(rawEvent: RawEvent): EventListener {
            // enabled() is checked once per event, at creation. Turning the logger on or off later
            // does not affect listeners that already exist.
            if (!logger.enabled()) {
                return EventListener.NONE
            }
            return DiagnosisEventListener(
                eventId = UUID.randomUUID().toString(),
                eventStartNanos = System.nanoTime(),
                logger = logger::log,
            )
        }
    }

    /**
     * Stays null until eventStart runs. If eventEnd comes first, the verbose log prints "null".
     */
    private var rawEvent: RawEvent? = null

    private var channel: Channel = Channel.Unknown

    override fun eventStart(
        rawEvent: RawEvent,
        collectorType: Class<out EventCollector>
    ) {
        this.rawEvent = rawEvent
        // The collector class is matched by equality, so subclasses of these collectors fall into
        // Unknown. Both NativeViewEventCollector and CustomEventCollector map to Native.
        this.channel = when (collectorType) {
            NativeViewEventCollector::class.java, CustomEventCollector::class.java -> {
                Channel.Native
            }

            FlutterEventCollector::class.java -> {
                Channel.Flutter
            }

            SystemEventCollector::class.java -> {
                Channel.SystemEvent
            }

            else -> {
                Channel.Unknown
            }
        }
        handleRawEvent(rawEvent, channel)
    }

    override fun nodeCreationEnd(rawEvent: RawEvent, node: INode) {
        handleNodeCreation(node)
    }

    override fun beanCreationEnd(node: INode, bean: Any?) {
        handleBeanCreation(bean)
    }

    override fun eventEnd() {
        val rawEvent = this.rawEvent
        val channel = this.channel
        // Integer division truncates, so 2,999,999 ns gives 2 ms. This timing goes only to the
        // verbose log, never to logger.
        val costMs = (System.nanoTime() - eventStartNanos) / 1000000
        LogUtil.v(TAG, "event($rawEvent) from $channel is handled in $costMs ms")
    }

    override fun eventFailed(e: Exception) {
        handleError(e)
    }

    override fun otherError(e: Exception) {
        handleError(e)
    }

    /**
     * Warnings are wrapped in an Exception so they reuse the Error record. Because the exception
     * is created here, the recorded file, function and line are those of otherWarning itself.
     */
    override fun otherWarning(warning: String) {
        handleError(Exception(warning))
    }

    private fun handleRawEvent(rawEvent: RawEvent, channel: Channel) {
        logger(
            DiagnosisInfo(
                msgId = eventId,
                msgTag = DiagnosisInfo.Tag.UIEvent,
                msgTimestamp = KTracker.getBackendTimeStamp(),
                content = mapOf(
                    "raw_event" to rawEvent,
                    "channel" to channel
                ),
            )
        )
    }

    private fun handleNodeCreation(node: INode) {
        logger(
            DiagnosisInfo(
                msgId = eventId,
                msgTag = DiagnosisInfo.Tag.EventNode,
                msgTimestamp = KTracker.getBackendTimeStamp(),
                content = node,
            )
        )
    }

    private fun handleBeanCreation(bean: Any?) {
        // Beans of any other type are dropped without a record. Only an InHouseTrackingBean
        // produces an IhtData entry, and it is placed in ihtContent rather than content.
        val iht = bean as? InHouseTrackingBean ?: return

        logger(
            DiagnosisInfo(
                msgId = eventId,
                msgTag = DiagnosisInfo.Tag.IhtData,
                msgTimestamp = KTracker.getBackendTimeStamp(),
                ihtContent = iht,
            )
        )
    }

    private fun handleError(e: Exception) {
        val st = e.stackTrace.firstOrNull()
        val fileName: String = st?.fileName ?: ""
        val funcName: String = st?.methodName ?: ""
        val lineNumber: Int = st?.lineNumber ?: 0
        logger(
            DiagnosisInfo(
                msgId = eventId,
                msgTag = DiagnosisInfo.Tag.Error,
                msgTimestamp = KTracker.getBackendTimeStamp(),
                content = ErrorInfo(
                    message = e.message ?: "",
                    fileName = fileName,
                    funcName = funcName,
                    line = lineNumber,
                ),
            )
        )
    }
}
