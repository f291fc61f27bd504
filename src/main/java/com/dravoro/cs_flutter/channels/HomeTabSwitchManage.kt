/*
 * Process-wide holder for a pending home-tab switch: producers set a key and optional extras, and
 * the consumer reads and then clears them. The setters are private, so only these methods change
 * state.
 */
package com.dravoro.cs_flutter.channels

class HomeTabSwitchManage {
    var tabKey: String? = null
        private set
    var tabExtra: Map<String, Any>? = null
        private set

    fun putTabKey(tabKey: String) {
        this.tabKey = tabKey
    }

    fun putTabExtra(tabExtra: Map<String, Any>) {
        this.tabExtra = tabExtra
    }

    fun clean() {
        tabKey = null
        tabExtra = null
    }

    companion object {
        val instance: HomeTabSwitchManage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeTabSwitchManage()
        }
    }
}
