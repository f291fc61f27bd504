/*
 * Connects the Cable router and the Astronomia Flutter navigator in both directions when the
 * plugin attaches to an engine. Cable's Flutter dispatcher is replaced with an object that
 * forwards push and pop calls to `AstronomiaNavigator`. A route interceptor is added to the
 * navigator only once per process; it sends flagged Flutter route requests back to Cable.
 */
package com.dravoro.flutter.cable_flutter

import android.content.Context
import com.dravoro.flutter.astronomia.AstronomiaNavigator
import com.dravoro.flutter.astronomia.RouteInterceptor
import com.dravoro.flutter.astronomia.RouteSettings
import com.dravoro.router.Cable
import com.dravoro.router.IFlutterRouterDispatcher
import com.dravoro.router.RouterRequest
import io.flutter.embedding.engine.plugins.FlutterPlugin

class CableFlutterPlugin : FlutterPlugin {
    /**
     * The dispatcher is reassigned on every attach, so the most recent engine attachment's object
     * is the one Cable holds.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // add flutter router dispatcher
        Cable.get().flutterRouterDispatcher = object : IFlutterRouterDispatcher {
            override fun pushNamed(
                innerRouter: String,
                arguments: Map<String, Any>,
                popResultCallback: ((Any?) -> Unit)?
            ) {
                AstronomiaNavigator.instance.push(innerRouter, arguments, popResultCallback)
            }

            // Flutter router api
            override fun popFlutter(context: Context, result: Any?) {
                AstronomiaNavigator.instance.pop(context, result)
            }

            override fun popFlutterUntilNamed(innerRouter: String) {
                AstronomiaNavigator.instance.popUntilNamed(innerRouter)
            }

            override fun popFlutterToRootNavigatorActivity() {
                AstronomiaNavigator.instance.popToRootNavigatorActivity()
            }

            override fun popFlutterAll() {
                AstronomiaNavigator.instance.popAll()
            }
        }
        // support route request
        if (routeInterceptorAdded) return
        // The flag is set before registering, so any later attach returns above and adds no second
        // interceptor.
        routeInterceptorAdded = true
        AstronomiaNavigator.instance.addRouteInterceptor(object : RouteInterceptor {
            override fun intercept(
                activityContext: Context,
                routeSettings: RouteSettings
            ): Boolean {
                val requestArguments = routeSettings.arguments
                // A null or non-map argument returns false, so this interceptor does not claim the
                // route.
                if (requestArguments == null || requestArguments !is Map<*, *>) return false
                // Only the presence of either key matters here, not its value.
                if (!(requestArguments.containsKey("isCableInternalRoute") || requestArguments.containsKey(
                        "isCableExternalRoute"
                    ))
                ) return false
                // A nested "arguments" is used only if it is a mutable map; anything else,
                // including absence, becomes an empty map.
                val arguments =
                    if (requestArguments["arguments"] is MutableMap<*, *>) (requestArguments["arguments"] as MutableMap<*, *>?) as MutableMap<String, Any> else mutableMapOf()
                // Only the boolean true selects internal, so an "isCableInternalRoute" of false or
                // "true" goes external.
                if (requestArguments["isCableInternalRoute"] == true)
                    Cable.get()
                        .openInternal(activityContext, routeSettings.routeName, arguments)
                else Cable.get().openExternal(
                    RouterRequest.create(activityContext, routeSettings.routeName) {
                        extraParams(arguments)
                    }
                )
                // Returning true reports the route as handled by Cable.
                return true
            }
        })

    }

    /**
     * Detaching leaves both the dispatcher and the interceptor registered.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every plugin instance in the process.
         */
        private var routeInterceptorAdded = false
    }


}
