package com.dravoro.router.generate.handler;

import com.ralvonex.modules.membership.MembershipNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize MembershipNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_membership_MembershipNodeInitializer {

    public static void init() {
        new MembershipNodeInitializer().nodeInitialize();
    }
}
