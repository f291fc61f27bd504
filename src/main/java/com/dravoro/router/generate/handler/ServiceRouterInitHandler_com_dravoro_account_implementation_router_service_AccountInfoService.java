package com.dravoro.router.generate.handler;

import com.dravoro.account_implementation.router.service.AccountInfoService;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * Registers the service that AccountInfoService declares with @KServiceRouter.
 */
@RouterHandler
public final class ServiceRouterInitHandler_com_dravoro_account_implementation_router_service_AccountInfoService {

    public static void init() {
        CRouter.registerService("dravoro-func://account/infoUpdate", new AccountInfoService());
    }
}
