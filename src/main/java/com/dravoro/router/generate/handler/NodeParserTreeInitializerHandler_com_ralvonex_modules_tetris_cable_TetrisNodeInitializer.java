package com.dravoro.router.generate.handler;

import com.ralvonex.modules.tetris.cable.TetrisNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize TetrisNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_tetris_cable_TetrisNodeInitializer {

    public static void init() {
        new TetrisNodeInitializer().nodeInitialize();
    }
}
