/*
 * Fallback Flutter dispatcher that performs no navigation. Every push and pop call only builds a
 * one-entry map describing the call and passes it to log. In release builds that map travels on a
 * CableException sent to the logger's upload. Otherwise it is written as a warning, so calls
 * reaching this dispatcher are reported instead of crashing.
 */
package com.dravoro.router

import android.content.Context
import com.dravoro.router.exception.CableException
import com.dravoro.router.util.isRelease
import com.dravoro.router.util.logger

/**
 * 默认的Flutter实现. 为防止crash, 只打印日志
 */
internal class DefaultFlutterRouterDispatcher : IFlutterRouterDispatcher {
    private fun log(message: Map<String, String>) {
        // The release flag chooses between remote upload and a local warning; the exception only
        // carries extraMessage and is not thrown here.
        if (Cable.get().isRelease()) {
            val exception = CableException()
            exception.extraMessage.putAll(message)
            Cable.get().logger().upload(exception)
        } else {
            Cable.get().logger().w("DefaultFlutterRouterDispatcher", message.toString())
        }
    }

    override fun pushNamed(
        innerRouter: String,
        arguments: Map<String, Any>,
        popResultCallback: ((Any?) -> Unit)?
    ) {
        log(mutableMapOf("message" to "DefaultFlutterRouterDispatcher.pushNamed() innerRouter: $innerRouter  arguments: $arguments"))
    }

    override fun popFlutter(context: Context, result: Any?) {
        log(mutableMapOf("message" to "DefaultFlutterRouterDispatcher.popFlutter()"))
    }

    override fun popFlutterUntilNamed(innerRouter: String) {
        log(mutableMapOf("message" to "DefaultFlutterRouterDispatcher.popFlutterUntilNamed() innerRouter: $innerRouter"))
    }

    override fun popFlutterAll() {
        log(mutableMapOf("message" to "DefaultFlutterRouterDispatcher.popFlutterAll()"))
    }

    override fun popFlutterToRootNavigatorActivity() {
        log(mutableMapOf("message" to "DefaultFlutterRouterDispatcher.popFlutterToRootNavigatorActivity()"))
    }
}
