package com.ralvonex.modules.citiy

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

//dravoro://city?id=57
class CityDravoroNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val uriId = uri.getQueryParameter("id")
                // A link such as ?id=57 completes here with city_id 57, while ?id= or a missing id
                // falls through to the second parser.
                if (!uriId.isNullOrEmpty()) {
                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-flutter://consume_platform/city", mutableMapOf(
                                "city_id" to uriId,
                                "campaign" to ""
                            )
                        )
                    )
                } else {
                    routerCallback.next()
                }
            }
        })

        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val uriTemplateIds = uri.getQueryParameter("template_ids")
                val uriCityId = uri.getQueryParameter("city")
                val uriTagIds = uri.getQueryParameter("tag_ids")
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-native://consume_platform/city_ttd", mutableMapOf(
                            "city_id" to uriCityId,
                            "template_ids" to uriTemplateIds,
                            "tag_ids" to uriTagIds
                        )
                    )
                )
            }
        })

    }
}
