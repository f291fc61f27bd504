/*
 * Supplies a lazily created shared instance, through Holder, which holds the mutable PageRoute
 * list that the navigation code reads and edits.
 */
package com.dravoro.flutter.astronomia

class NavigationStackManager {
    companion object {
        val instance: NavigationStackManager by lazy {
            Holder.instance
        }
    }

    val pageRouteStack = mutableListOf<PageRoute>()

    object Holder {
        val instance = NavigationStackManager()
    }
}
