/*
 * Flutter page pop operations; popFlutter's result defaults to null when omitted.
 */
package com.dravoro.router

import android.content.Context

interface IFlutterRouterPopDispatcher {
    fun popFlutter(context: Context, result: Any? = null)
    fun popFlutterUntilNamed(innerRouter: String)
    fun popFlutterAll()
    fun popFlutterToRootNavigatorActivity()
}
