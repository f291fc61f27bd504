package com.dravoro.router.generate.handler;

import com.ralvonex.modules.program_activity_list.ProgramListNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize ProgramListNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_program_activity_list_ProgramListNodeInitializer {

    public static void init() {
        new ProgramListNodeInitializer().nodeInitialize();
    }
}
