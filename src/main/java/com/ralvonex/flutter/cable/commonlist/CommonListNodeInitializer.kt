/*
 * Registers two nodes on the same two hosts, common_list and theme-v2, each with its own parsing
 * callback.
 */
package com.ralvonex.flutter.cable.commonlist

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class CommonListNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        // Both registrations repeat the same host array, so adding a host means editing both.
        Cable.get().registerNodeToHosts(
            arrayOf("www.site-one.example", "www.site-two.example"),
            "common_list",
            CommonListHttpsNodeRegisterCallback()
        )

        // <host>/theme-v2/xxx
        Cable.get().registerNodeToHosts(
            arrayOf("www.site-one.example", "www.site-two.example"),
            "theme-v2",
            ThemeCommonListHttpsNodeRegisterCallback()
        )
    }

}
