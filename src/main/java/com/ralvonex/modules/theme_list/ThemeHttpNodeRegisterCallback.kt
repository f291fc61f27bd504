/*
 * Parses web theme links that have one path segment, taking the part before the first hyphen as
 * the theme id and routing to the native home theme page. Any other shape falls through to the
 * next parser.
 */
package com.ralvonex.modules.theme_list

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class ThemeHttpNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val parsed = Uri.parse(routerRequest.relativeNodePath)
                val pathSegments = parsed.pathSegments
                // Paths with zero segments or with several segments go to the next parser.
                if (pathSegments.size == 1){
                    val string = pathSegments[0]
                    // split always returns at least one element, so themes[0] exists. For 12-beach
                    // it is 12. For -beach it is empty, which falls through to next.
                    val themes= string.split("-")
                    if (  !themes.get(0).isBlank() ){
                        routerCallback.complete(ParseResult.Complete(
                                "dravoro-native://consume_platform/home_theme",
                                mutableMapOf(
                                        "theme_id" to themes.get(0),
                                        "intent_data_type" to "5",
                                        "page_type" to "page_type_home_theme"
                                )
                        ))
                    }else{
                        routerCallback.next()
                    }

                }else{
                    routerCallback.next()
                }
            }
        })
    }
}
