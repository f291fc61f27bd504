package com.ralvonex.cable.consume_platform

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class ConsumePlatformNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://consume_platform", ConsumePlatformNodeRegisterCallback())
        Cable.get()
            .registerNode("dravoro://consume_platform/view_more_page", ViewMoreRegisterCallback())
        Cable.get().registerNode(
            "dravoro://consume_platform/wish_list_page",
            WishListPageNodeRegisterCallback()
        )
        Cable.get().registerNode(
            "dravoro://consume_platform/notification_setting_dailog",
            NotificationSettingDailogNodeRegisterCallback()
        )
        Cable.get().registerNode(
            "dravoro://consume_platform/new_comer_tasks",
            NewComerTasksNodeRegisterCallback()
        )
        Cable.get().registerNode(
            "dravoro://consume_platform/welcome_pack",
            WelComePackNodeRegisterCallback()
        )
        // Unlike the others, this node attaches to web hosts rather than the dravoro scheme; its
        // callback filters by path and passes non-matching requests on.
        Cable.get().registerNodeToHosts(
            arrayOf("www.travel-app.example", "www.travel-app-cn.example"),
            "v2",
            EmailDeeplinkRedirectNodeRegisterCallback()
        )
    }
}
