/*
 * Turns a promotion/program deep link into the Flutter program activity list route, passing the
 * path segment after "program" as program_id.
 */
package com.ralvonex.modules.program_activity_list

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * desc: 解析 promotion/program 路径, 跳转到专题活动列表页
 */
class ProgramListNodeRegisterCallback : INodeRegisterCallback {
    //解析 deeplink, 提取出专题id
    companion object {
        private fun parseProgramListRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            var program_id: String = ""
            val segments = Uri.parse(routerRequest.originalPageUrl).pathSegments
            // Scans every segment for "promotion" followed by "program" and one more segment. For
            // example, /promotion/program/42 gives program_id 42, and when several matches exist
            // the last one wins.
            var i = 0
            for (str in segments) {
                if (str == "promotion" && segments.size > i + 2 && segments[i + 1] == "program") {
                    program_id = segments[i + 2]
                }
                i++

            }
            // When no match is found the route still completes, with program_id left empty.
            val params = mutableMapOf(Pair("program_id", program_id))
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/program_activity_list", params))
        }
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            parseProgramListRequest(request, callback)
        }
    }
}
