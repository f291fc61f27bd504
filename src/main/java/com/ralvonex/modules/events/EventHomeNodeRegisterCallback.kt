/*
 * Registers a parser that maps event paths to pages. The first path segment selects coureg,
 * search, or one of three segment names that open the original link in a web view. A
 * force_webview=true query also opens the web view, booking/details forwards all query values, and
 * any other path is treated as a home link. Every branch completes the callback, so this parser
 * never calls next(). The segment checks run before force_webview, so
 * "coureg/5?force_webview=true" still goes to the coureg page.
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

const val PAGE_PATH_EVENT_BOOKING_DETAILS = "dravoro-flutter://event/booking_details"

/**
 * event路由注册
 */
class EventHomeNodeRegisterCallback: INodeRegisterCallback {
    companion object {
        /**
         * This constant is the query and result key for the city id, and the detail parser reads
         * it too.
         */
        const val PARAMS_CITY_ID = "city_id"
    }

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest:RouterRequest,routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val pathSegments= uri.pathSegments
                // The size > 1 check guards parseCoureg, which reads index 1. A bare "coureg" or
                // "search" path falls through every branch to parseHome and, being non-numeric,
                // ends on the global page.
                if(pathSegments.contains("coureg") && pathSegments.size > 1 && "coureg" == pathSegments!![0]){
                    parseCoureg(pathSegments,routerCallback)
                }else if(pathSegments.contains("search") && pathSegments.size > 1 && "search" == pathSegments!![0]){
                    parseSearch(routerCallback,routerRequest,uri)
                }else if(pathSegments.contains("coureg-mcate") && pathSegments.size > 0 &&
                        "coureg-mcate" == pathSegments[0].toString()) {
                    openWebView(routerCallback, routerRequest)
                }else if(pathSegments.contains("city-mcate") && pathSegments.size > 0 &&
                        "city-mcate" == pathSegments[0].toString()){
                    openWebView(routerCallback,routerRequest)
                }else if(pathSegments.contains("city-poi") && pathSegments.size > 0 &&
                        "city-poi" == pathSegments[0].toString()){
                    openWebView(routerCallback,routerRequest)
                }else if("true" == uri.getQueryParameter("force_webview")){
                    openWebView(routerCallback,routerRequest)
                }else if (pathSegments.size ==2 && pathSegments[0] == "booking" && pathSegments[1] == "details"){
                    val hashMap: MutableMap<String, String> = getQueryKeyValueMap(uri).toMutableMap()
                    val result = ParseResult.Complete(PAGE_PATH_EVENT_BOOKING_DETAILS, hashMap)
                    routerCallback.complete(result)
                }else{
                    parseHome(pathSegments,routerCallback)
                }


            }

            // Builds a name-to-value map from the query. For a repeated name, only the first value
            // is kept, because getQueryParameter returns the first occurrence.
            fun getQueryKeyValueMap(uri: Uri): HashMap<String, String> {
                val queryParameterMap = HashMap<String, String>()
                val queryParameterNames = uri.queryParameterNames
                for (name in queryParameterNames) {
                    val value = uri.getQueryParameter(name)
                    queryParameterMap[name] = value!!
                }
                return queryParameterMap
            }

            /**
             * 打开Home页
             */
            fun parseHome(pathSegments: MutableList<String>?,routerCallback: IRouterCallback){
                // Takes the digits before the first "-" of the first segment as the city. For
                // example, "2-paris" gives city_id "2" and the home page, while "paris" or an
                // empty path gives the global page with no parameters.
                var cityId: String? = null
                val cityIdSegments: List<String>? =
                    pathSegments?.takeIf { it.isNotEmpty() }
                // home
                cityIdSegments?.let {
                    val temp = it[0].split("-")
                    if (temp.isNotEmpty()) {
                        // The isNotEmpty check is needed because isDigitsOnly("") is true; a
                        // segment like "-3" would otherwise yield an empty city id.
                        cityId = if (TextUtils.isDigitsOnly(temp[0]) && temp[0].isNotEmpty()) {
                            temp[0]
                        } else {
                            null
                        }
                    }
                }
                val dataMap = mutableMapOf<String, String?>()
                val homeCityId = cityId ?: ""
                if (homeCityId.isNotEmpty()) {
                    dataMap[PARAMS_CITY_ID] = homeCityId
                        val result = ParseResult.Complete("dravoro-flutter://event/home", dataMap)
                        routerCallback.complete(result)
                } else {
                    val result = ParseResult.Complete("dravoro-flutter://event/global_page")
                    routerCallback.complete(result)
                }
            }

            /**
             * 打开搜索页
             */
            fun parseSearch(routerCallback: IRouterCallback, routerRequest: RouterRequest, uri: Uri) {
                // Forwards every query parameter unchanged; path segments after "search" are not
                // read.
                val hashMap: MutableMap<String, String> = getQueryKeyValueMap(uri).toMutableMap()
                val result = ParseResult.Complete("dravoro-flutter://event/search", hashMap)
                routerCallback.complete(result)
            }

            /**
             * 打开webview页
             */
            fun openWebView(callback: IRouterCallback,routerRequest: RouterRequest){
                val dataMap = mutableMapOf<String, String?>()
                // This uses the original page URL rather than the relative path, so the web view
                // loads the full link with its host and query.
                dataMap["url"] = routerRequest.originalPageUrl
                val result=ParseResult.Complete("dravoro-h5://webview",dataMap)
                callback.complete(result)
            }


            /**
             * 打开coureg页面
             */
            fun parseCoureg(pathSegments:List<String>,callback: IRouterCallback){
                var cityId: String? = null
                // For "coureg/12-rome", temp[0] is "12" and becomes city_id. For a non-numeric
                // segment, city_id is null but the coureg page still opens.
                val temp = pathSegments[1].split("-")
                cityId = if (temp.isNotEmpty() && TextUtils.isDigitsOnly(temp[0]) && temp[0].isNotEmpty()) {
                    temp[0]
                } else {
                    null
                }
                val dataMap = mutableMapOf<String, String?>()
                dataMap[PARAMS_CITY_ID] = cityId
                val result=ParseResult.Complete("dravoro-flutter://event/coureg",dataMap)
                callback.complete(result)
            }
        })
    }
}
