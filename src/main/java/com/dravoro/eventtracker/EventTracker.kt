/*
 * Assembles a tracking pipeline from a builder. The constructor puts a transformer and data
 * handler into the node manager, then builds each event collector and initialises it with the
 * application and the current config. The builder's nodeManager, transformerFactory and
 * dataHandler must be set before build, or the constructor throws NullPointerException. Later
 * changes go through updateTrackingConfig, which passes the new config to every collector.
 */
package com.dravoro.eventtracker

import android.app.Application
import com.dravoro.eventtracker.collector.CustomEventCollector
import com.dravoro.eventtracker.collector.EventCollector
import com.dravoro.eventtracker.collector.EventCollectorFactory
import com.dravoro.eventtracker.collector.NativeViewEventCollector
import com.dravoro.eventtracker.config.TrackingConfig
import com.dravoro.eventtracker.data.DataHandler
import com.dravoro.eventtracker.data.TransformerFactory
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.manager.NodeHandler
import com.dravoro.eventtracker.manager.NodeManager
import com.dravoro.tracker.external.node.INode

class EventTracker<BeanType> private constructor(builder: Builder<BeanType>) {

    private var nodeManager: NodeManager
    private var eventCollectors: List<EventCollector>
    var trackingConfig: TrackingConfig
        private set

    init {
        val context = builder.application
        this.nodeManager = builder.nodeManager ?: throw NullPointerException("NodeManager must not be null")
        val transformerFactory = builder.transformerFactory ?: throw NullPointerException("TransformerFactory must not be null")
        // A factory whose build returns null also throws here, with the same message as a missing
        // factory.
        val transformer = transformerFactory.build(this.nodeManager) ?: throw NullPointerException("TransformerFactory must not be null")
        val dataHandler = builder.dataHandler ?: throw NullPointerException("DataHandler must not be null")
        // The node handler is set before any collector is built, so collectors get a node manager
        // that already has its transformer and data handler.
        this.nodeManager.setNodeHandler(NodeHandler.DefaultNodeHandler(transformer, dataHandler))
        val eventListenerFactory = builder.eventListenerFactory

        this.trackingConfig = builder.trackingConfig
        this.eventCollectors = builder.eventCollectorFactories.map {
            // The node manager is passed as both of build's first two arguments, and each
            // collector gets onInit right after it is built, in factory list order.
            it.build(this.nodeManager, this.nodeManager, eventListenerFactory).apply {
                onInit(context, this@EventTracker.trackingConfig)
            }
        }

    }

    /**
     * Stores the new config first, then notifies each collector in list order; being internal,
     * only this module can change the config after build.
     */
    internal fun updateTrackingConfig(config: TrackingConfig) {
        this.trackingConfig = config
        eventCollectors.forEach {
            it.onConfigChanged(config)
        }
    }

    @Suppress("UNUSED")
    class Builder<OutType>(val application: Application) {

        var transformerFactory: TransformerFactory<INode, OutType>? = null
            private set
        var dataHandler: DataHandler<OutType>? = null
            private set
        var nodeManager: NodeManager? = null
            private set
        /**
         * The default has two collectors, native views then custom events; eventCollectorFactories
         * replaces the whole list, so passing no factories leaves none.
         */
        var eventCollectorFactories: List<EventCollectorFactory> = listOf(
                NativeViewEventCollector.Factory(),
                CustomEventCollector.Factory()
        )
            private set
        var eventListenerFactory: EventListener.Factory = EventListener.factory()
            private set
        var trackingConfig: TrackingConfig = TrackingConfig(500, 0.8f)
            private set

        fun transformerFactory(transformerFactory: TransformerFactory<INode, OutType>): Builder<OutType> {
            this.transformerFactory = transformerFactory
            return this
        }

        fun dataHandler(dataHandler: DataHandler<OutType>): Builder<OutType> {
            this.dataHandler = dataHandler
            return this
        }

        fun nodeManager(nodeManager: NodeManager): Builder<OutType> {
            this.nodeManager = nodeManager
            return this
        }

        fun eventCollectorFactories(vararg eventCollectorFactories: EventCollectorFactory): Builder<OutType> {
            this.eventCollectorFactories = eventCollectorFactories.toList()
            return this
        }

        fun eventListenerFactory(eventListenerFactory: EventListener.Factory): Builder<OutType> {
            this.eventListenerFactory = eventListenerFactory
            return this
        }

        fun trackingConfig(trackingConfig: TrackingConfig): Builder<OutType> {
            this.trackingConfig = trackingConfig
            return this
        }

        fun build(): EventTracker<OutType> {
            return EventTracker(this)
        }

    }

    companion object {
        /**
         * The bean type must be given explicitly, because the application argument does not fix
         * it.
         */
        fun <BeanType> with(application: Application): EventTracker.Builder<BeanType> = Builder(application)
    }

}
