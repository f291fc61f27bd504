package com.ralvonex.modules.theme_list

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

/**
 * 使用 Cable 注册 `dravoro://theme` Node
 *
 */
@KNodeInitializer
class ThemeListNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.travelapp.example", "www.travelapp-cn.example"), "theme", ThemeHttpNodeRegisterCallback());
        Cable.get().registerNode("dravoro://theme", ThemeNodeRegisterCallback());
    }
}
