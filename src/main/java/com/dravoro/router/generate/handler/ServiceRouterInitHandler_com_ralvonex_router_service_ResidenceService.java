package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.router.service.ResidenceService;

/**
 * This is generated code. Do not modify!
 * Registers the service that ResidenceService declares with @KServiceRouter.
 */
@RouterHandler
public final class ServiceRouterInitHandler_com_ralvonex_router_service_ResidenceService {

    public static void init() {
        CRouter.registerService("dravoro-func://residence/update", new ResidenceService());
    }
}
