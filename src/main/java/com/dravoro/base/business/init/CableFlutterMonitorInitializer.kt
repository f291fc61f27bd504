/*
 * Wraps the router's current Flutter dispatcher so that each named push first refreshes the
 * location session, while the pop methods are passed unchanged to the dispatcher that was
 * installed before. The previous dispatcher is captured and then replaced, so calls chain through
 * any earlier wrapper. Calling init twice would wrap the wrapper and refresh twice per push.
 */
package com.dravoro.base.business.init

import android.content.Context
import com.dravoro.base.business.util.LocationSessionUpdater
import com.dravoro.router.Cable
import com.dravoro.router.IFlutterRouterDispatcher

object CableFlutterMonitorInitializer {
    fun init() {
        // Any exception from reading or replacing the dispatcher is caught and ignored, so init
        // never fails its caller.
        try {
            // This must be read before the assignment below, or the wrapper would delegate to
            // itself and recurse.
            val oldDispatcher = Cable.get().flutterRouterDispatcher
            Cable.get().flutterRouterDispatcher =
                object : IFlutterRouterDispatcher {
                    override fun popFlutter(
                        context: Context,
                        result: Any?,
                    ) {
                        oldDispatcher.popFlutter(context, result)
                    }

                    override fun popFlutterAll() {
                        oldDispatcher.popFlutterAll()
                    }

                    override fun popFlutterToRootNavigatorActivity() {
                        oldDispatcher.popFlutterToRootNavigatorActivity()
                    }

                    override fun popFlutterUntilNamed(innerRouter: String) {
                        oldDispatcher.popFlutterUntilNamed(innerRouter)
                    }

                    override fun pushNamed(
                        innerRouter: String,
                        arguments: Map<String, Any>,
                        popResultCallback: ((result: Any?) -> Unit)?,
                    ) {
                        // The refresh runs before the push is handed on, so the session is updated
                        // before the new route opens.
                        LocationSessionUpdater.refresh()
                        oldDispatcher.pushNamed(innerRouter, arguments, popResultCallback)
                    }
                }
        } catch (e: Exception) {
        }
    }
}
