/*
 * Implements IFlutterRouterDispatcher by passing each call unchanged to FlutterAdd2AppNavigator.
 * Router code can then push and pop Flutter pages without holding the navigator itself.
 */
package com.dravoro.cs_flutter.navigator

import android.content.Context
import com.dravoro.router.IFlutterRouterDispatcher

class CableFlutterRouterDispatcher(val flutterAdd2AppNavigator: FlutterAdd2AppNavigator) :
    IFlutterRouterDispatcher {

    override fun popFlutter(context: Context, result: Any?) {
        flutterAdd2AppNavigator.pop(context, result)
    }

    override fun popFlutterAll() {
        flutterAdd2AppNavigator.popAll()
    }

    override fun popFlutterToRootNavigatorActivity() {
        flutterAdd2AppNavigator.popToRootNavigatorActivity()
    }

    override fun popFlutterUntilNamed(innerRouter: String) {
        flutterAdd2AppNavigator.popUntilNamed(innerRouter)
    }

    override fun pushNamed(
        innerRouter: String,
        arguments: Map<String, Any>,
        popResultCallback: ((popResult: Any?) -> Unit)?
    ) {
        // pushNamed wraps these arguments under an "arguments" key, next to route_animated
        // "false".
        flutterAdd2AppNavigator.pushNamed(innerRouter, arguments, popResultCallback)
    }
}
