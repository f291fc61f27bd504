/*
 * Bundles what the host gives the tracking module: four required dependencies for app info, the
 * Kepler data, log upload and traffic parameters. It also holds event listener factories and an
 * optional page-view matcher. The Builder takes the required dependencies up front, gathers the
 * optional parts through chained setters, and build() hands them all to the constructor.
 */
package com.dravoro.in_house_tracking.external.config

import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.in_house_tracking.external.config.dependency.IIhtAppInfoGetter
import com.dravoro.in_house_tracking.external.config.dependency.IKeplerOps
import com.dravoro.in_house_tracking.external.config.dependency.ILogMinerOps
import com.dravoro.in_house_tracking.external.config.dependency.ITrafficParamsProvider
import com.dravoro.in_house_tracking.internal.eventtracker.SourceEvent

class IhtConfig(
  val ihtAppInfoGetter: IIhtAppInfoGetter,
  val keplerOps:IKeplerOps,
  val logMinerOps: ILogMinerOps,
  val trafficParamsProvider: ITrafficParamsProvider,
  val eventListenerFactories:List<EventListener.Factory>,
  val pageViewSourceEventMatcher:((SourceEvent) -> Boolean)?,
){

  /**
   * The required dependencies are constructor arguments, so build() can never produce a config
   * without them.
   */
  class Builder(
    private val ihtAppInfoGetter: IIhtAppInfoGetter,
    private val keplerOps: IKeplerOps,
    private val logMinerOps: ILogMinerOps,
    private val trafficParamsProvider: ITrafficParamsProvider
  ){

    /**
     * Keeps insertion order and holds no two equal factories.
     */
    private val eventListenerFactories = mutableListOf<EventListener.Factory>()
    private var pageViewSourceEventMatcher:((SourceEvent) -> Boolean)? = null

    fun addEventListenerFactory(eventListenerFactory: EventListener.Factory):Builder{
      // Adding the same factory again, judged by equals, leaves the list unchanged.
      if (eventListenerFactories.contains(eventListenerFactory)) return this
      eventListenerFactories+=eventListenerFactory
      return this
    }

    /**
     * Calling this again replaces the earlier matcher; if it is never called, the config gets
     * null.
     */
    fun setPageViewSourceEventMatcher(matcher:(SourceEvent) -> Boolean):Builder{
      this.pageViewSourceEventMatcher = matcher
      return this
    }

    /**
     * The list is passed without copying, so factories added later through this builder also show
     * up in configs already built.
     */
    fun build():IhtConfig{
      return IhtConfig(
        ihtAppInfoGetter = ihtAppInfoGetter,
        keplerOps = keplerOps,
        logMinerOps = logMinerOps,
        trafficParamsProvider = trafficParamsProvider,
        eventListenerFactories = eventListenerFactories,
        pageViewSourceEventMatcher = pageViewSourceEventMatcher
      )
    }
  }

}
