/*
 * Registers a parser on a router node that turns an event-detail path into the Flutter event
 * detail page. The relative path is read as a Uri. The numeric prefix of the first segment becomes
 * event_id, and the password and city_id query values are added beside it. A path with no segments
 * is handed on through next().
 */
package com.ralvonex.modules.events

import android.net.Uri
import android.text.TextUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

/**
 * event详情路由注册
 */
class EventDetailNodeRegisterCallback: INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest:RouterRequest,routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val cityId= uri.getQueryParameter(EventHomeNodeRegisterCallback.PARAMS_CITY_ID)
                val password= uri.getQueryParameter("password")
                var pathSegments=uri.pathSegments.takeIf { it.isNotEmpty() }
                if(pathSegments != null){
                    val source=pathSegments[0]
                    var activityId: String? = source.split("-")[0]
                    // TextUtils.isDigitsOnly returns true for an empty string, so the emptiness
                    // check is also needed. For "123-summer-fest", the split gives "123", which
                    // passes. For "fest-1" or "-9", the prefix fails and event_id is sent as null,
                    // but the page still opens.
                    val firstIsNumber = TextUtils.isDigitsOnly(activityId) && !activityId.isNullOrEmpty()
                    if(!firstIsNumber){
                        activityId=null
                    }
                    val dataMap = mutableMapOf<String, String?>()
                    dataMap["password"] = password
                    dataMap["city_id"] = cityId
                    dataMap["event_id"] = activityId
                    val result=ParseResult.Complete("dravoro-flutter://event/detail",dataMap)
                    routerCallback.complete(result)
                }else{
                    // With no path segments this parser resolves nothing and lets the router try
                    // the next parser.
                    routerCallback.next()
                }


            }
        })
    }
}
