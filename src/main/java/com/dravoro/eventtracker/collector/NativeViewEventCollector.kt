/*
 * Turns native view clicks, view exposures and page lifecycle callbacks into tracking nodes.
 * onInit creates the view node creator, replaces the shared companion click sender, registers
 * handlers with ViewManager and PageManager, and applies the config's exposure settings. Clicks,
 * exposures and page starts all go through processEvent, which creates a listener per event and
 * pushes the node. Page updates instead rewrite a matching PageView through the NodeUpdater.
 */
package com.dravoro.eventtracker.collector

import android.app.Application
import android.view.View
import com.dravoro.eventtracker.config.TrackingConfig
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.eventtracker.manager.NodePusher
import com.dravoro.eventtracker.manager.NodeUpdater
import com.dravoro.in_house_tracking.external.IHTrackingDebugger
import com.dravoro.tracker.external.node.Element
import com.dravoro.tracker.external.node.INode
import com.dravoro.tracker.external.node.PageView
import com.dravoro.tracker.external.node.TrackingData
import com.dravoro.tracker.internal.hook.page.PageEventHandler
import com.dravoro.tracker.internal.hook.page.PageManager
import com.dravoro.tracker.internal.hook.view.ViewManager
import com.dravoro.tracker.internal.hook.view.ViewNodeCreator
import com.tmall.wireless.viewtracker.api.ViewEventHandler
import com.tmall.wireless.viewtracker.internal.ui.model.ExposureModel

class NativeViewEventCollector(
    private val nodePusher: NodePusher,
    private val nodeUpdater: NodeUpdater,
    private val eventListenerFactory: EventListener.Factory
) :
    EventCollector {
    /**
     * Assigned first in onInit, before any handler that reads it is registered.
     */
    private lateinit var viewNodeCreator: ViewNodeCreator

    override fun onInit(application: Application, config: TrackingConfig) {
        viewNodeCreator = ViewNodeCreator()
        // Hooked clicks and external callers share this sender and so take the same path; hooked
        // clicks pass an empty extra map.
        eventSender = object : ViewEventSender {
            override fun send(view: View, extra: Map<String, Any?>) {
                // The raw event records only the view's class name and its current width and
                // height.
                val rawEvent = RawEvent.Click(view::class.java.name, RawEvent.Size(view.width, view.height))
                processEvent(rawEvent) {
                    viewNodeCreator.processClick(view, extra)
                }
            }
        }
        ViewManager.init(
            application,
            IHTrackingDebugger.isDebug(),
            object : ViewEventHandler {
                override fun onClick(view: View, isTracked: Boolean) {
                    // Untracked clicks are dropped before any listener is created.
                    if (!isTracked) return
                    eventSender.send(view, emptyMap())
                }

                override fun onExposure(model: ExposureModel) {
                    val rawEvent = RawEvent.Exposure(
                        model.view::class.java.name,
                        RawEvent.Size(model.view.width, model.view.height)
                    )
                    processEvent(rawEvent) {
                        viewNodeCreator.processExposure(model)
                    }
                }
            }
        )
        // The validator rejects components whose class name starts with the fixed prefix and
        // accepts all others.
        ViewManager.setComponentValidator { name ->
            !name.className.startsWith("com.adyen.threeds2")
        }

        // Reuses onConfigChanged, so the initial exposure settings and later ones go through the
        // same path.
        onConfigChanged(config)

        PageManager.init(application, object : PageEventHandler {
            override fun onPageCreate(pageName: String) {
                // Do nothing for now
            }

            override fun onPageStart(
                page: Any,
                pageId: String,
                pageName: String,
                objectId: String?,
                bizData: Map<String, Any>?,
                isNewPage: Boolean
            ) {
                // Only the page object's class name goes into the raw event; the page id, name and
                // biz data go into the node.
                val rawEvent = RawEvent.PageView(pageType = page::class.java.name)
                processEvent(rawEvent) {
                    PageView(
                        pageName,
                        Element.Page(pageId, TrackingData(objectId, bizData?.toMap())),
                        isNewPage
                    )
                }
            }

            override fun onPageUpdate(
                pageId: String,
                pageName: String,
                objectId: String?,
                bizData: Map<String, Any>?
            ) {
                // toMap copies the map, so later changes to the caller's map do not reach the
                // node.
                val newBizData = bizData?.toMap()
                // The first lambda selects PageView nodes with this page id. The second rewrites
                // them with the new page element and name, and copy keeps isNewPage unchanged.
                nodeUpdater.update(
                    { node ->
                        node is PageView && node.page.id == pageId
                    }
                ) { node ->
                    if (node is PageView)
                        node.copy(
                            page = Element.Page(pageId, TrackingData(objectId, newBizData)),
                            pageName = pageName
                        )
                    else node
                }
            }

            override fun onPageEnd(pageName: String) {
                // Do nothing for now

            }
        })
    }

    override fun onConfigChanged(config: TrackingConfig) {
        ViewManager.setExposureTimeThreshold(config.exposureTimeThreshold)
        ViewManager.setExposureRatio(config.exposureRatio)
    }

    /**
     * eventStart is reported outside the try; node creation start and end, and the push, happen
     * inside it. Any Exception from creating or pushing the node is reported as both a node
     * creation failure and an event failure, and it is not rethrown to the view or page hook that
     * called in.
     */
    private fun processEvent(rawEvent: RawEvent, nodeCreateAction: () -> INode) {
        val eventListener = eventListenerFactory.create(rawEvent)
        eventListener.eventStart(rawEvent, NativeViewEventCollector::class.java)
        try {
            eventListener.nodeCreationStart(rawEvent)

            val node = nodeCreateAction.invoke()

            eventListener.nodeCreationEnd(rawEvent, node)

            nodePusher.push(node, eventListener)
        } catch (e: Exception) {
            eventListener.nodeCreationFailed(rawEvent, e)
            eventListener.eventFailed(e)
        }
    }

    companion object {
        /**
         * Throws until onInit replaces it, so a click sent before initialisation fails instead of
         * being lost.
         */
        internal var eventSender: ViewEventSender =
            object : ViewEventSender {
                override fun send(view: View, extra: Map<String, Any?>) {
                    throw Exception("NativeViewEventCollector should be registered in EventTracker first with its factory.")
                }
            }
    }

    interface ViewEventSender {
        fun send(view: View, extra: Map<String, Any?>)
    }

    /**
     * Passes on all three dependencies; the updater is used only for page updates.
     */
    class Factory : EventCollectorFactory {
        override fun build(
            nodePusher: NodePusher,
            nodeUpdater: NodeUpdater,
            eventListenerFactory: EventListener.Factory
        ): EventCollector = NativeViewEventCollector(nodePusher, nodeUpdater, eventListenerFactory)
    }
}
