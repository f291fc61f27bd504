package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.router.service.FeedbackService;

/**
 * This is generated code. Do not modify!
 * Registers the service that FeedbackService declares with @KServiceRouter.
 */
@RouterHandler
public final class ServiceRouterInitHandler_com_ralvonex_router_service_FeedbackService {

    public static void init() {
        CRouter.registerService("dravoro-func://feedback/open", new FeedbackService());
    }
}
