package com.ralvonex.modules.theme_list

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class ThemeNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val parsed: Uri = Uri.parse(routerRequest.relativeNodePath)
                val theme_id = parsed.getQueryParameter("id")
                val city_id = parsed.getQueryParameter("city")
                // A blank or missing city does not reject the request; it drops to the home theme
                // branch, so id=7&city= yields home_theme with theme_id 7.
                if (theme_id != null && !theme_id.isBlank() && city_id != null && !city_id.isBlank()) {
                    routerCallback.complete(ParseResult.Complete(
                            "dravoro-native://consume_platform/city_theme",
                            mutableMapOf(
                                    "theme_id" to theme_id,
                                    "city_id" to city_id,
                                    "page_type" to "page_type_city_theme"
                            )
                    ))
                } else if (  theme_id != null && !theme_id.isBlank() ){
                    // This result carries the same route and values as the web theme parser's
                    // result, so both entry points open the home theme page alike.
                    routerCallback.complete(ParseResult.Complete(
                            "dravoro-native://consume_platform/home_theme",
                            mutableMapOf(
                                    "theme_id" to theme_id,
                                    "intent_data_type" to "5",
                                    "page_type" to "page_type_home_theme"
                            )
                    ))
                }else{
                    // A missing or blank id gives no route here, even when city is present.
                    routerCallback.next()
                }
            }
        })
    }
}
