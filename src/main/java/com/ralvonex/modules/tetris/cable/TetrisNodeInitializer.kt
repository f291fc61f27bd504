/*
 * Registers the tetris node on both web hosts with Cable, so TetrisNodeRegisterCallback handles
 * matching links.
 */
package com.ralvonex.modules.tetris.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

/**
 * 使用 Cable 注册 `tetris` Node
 */
@KNodeInitializer
class TetrisNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(arrayOf("www.travelapp.example", "www.travelapp-cn.example"), "tetris", TetrisNodeRegisterCallback())
    }
}
