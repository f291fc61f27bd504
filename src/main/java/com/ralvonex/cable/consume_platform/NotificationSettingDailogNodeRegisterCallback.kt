/*
 * Maps the notification settings dialog node to its Flutter route, copying task_id and
 * complete_url from the link's query into the route params.
 */
package com.ralvonex.cable.consume_platform

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class NotificationSettingDailogNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerInterceptor { routerRequest, routerCallback ->
            resolveNotificationSettingDailog(
                routerRequest,
                routerCallback
            )
        }
    }

    private fun resolveNotificationSettingDailog(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val node =
            "dravoro-flutter://consume_platform/notification_setting_dailog"
        // The relative path is parsed as a Uri only to look up query values, which
        // getQueryParameter returns decoded.
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val taskId = uri.getQueryParameter("task_id")
        val scene = uri.getQueryParameter("complete_url")
        routerCallback.complete(ParseResult.Complete(node, mutableMapOf<String, Any>().apply {
            // Missing parameters become empty strings, so both keys are always present; for
            // example, ?task_id=7 gives task_id "7" and complete_url "".
            this["task_id"] = taskId ?: ""
            this["complete_url"] = scene ?: ""
        }))
    }
}
