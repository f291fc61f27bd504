/*
 * Implements the router dispatcher interface with methods that only write their name and arguments
 * to the debug log under the tag "CableConfiguration". None of them opens or closes a page or
 * touches the Context.
 */
package com.dravoro.router.test

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.dravoro.router.IFlutterRouterDispatcher

/**
 * 测试用的
 */
@VisibleForTesting
class FlutterRouterDispatcherForTesting : IFlutterRouterDispatcher {

    override fun popFlutter(context: Context, result: Any?) {
        Log.d("CableConfiguration", "popFlutter() ------ result:$result")
    }

    override fun popFlutterAll() {
        Log.d("CableConfiguration", "popFlutterAll()")
    }

    override fun popFlutterToRootNavigatorActivity() {
        Log.d("CableConfiguration", "popFlutterToRootNavigatorActivity()")
    }

    override fun popFlutterUntilNamed(innerRouter: String) {
        Log.d("CableConfiguration", "popFlutterUntilNamed() ----- innerRouter:$innerRouter")
    }

    /**
     * popResultCallback is ignored, so a caller waiting on a pop result never gets one from this
     * dispatcher.
     */
    override fun pushNamed(innerRouter: String, arguments: Map<String, Any>, popResultCallback: ((Any?) -> Unit)?) {
        Log.d("CableConfiguration", "pushNamed() ----- innerRouter:$innerRouter ----- arguments:$arguments ")
    }
}
