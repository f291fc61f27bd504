/*
 * Resolves voucher links into the native voucher detail screen, or its dialog form, using the
 * "token" query parameter. For the CN package, when the request is flagged as coming from an
 * external app, it first asks the cross-site API, inside an async block with a background await,
 * whether the token has a redirect URL. A non-empty answer opens that URL externally and ends
 * routing with NotFound. Otherwise the detail page is opened. parseRequest lives in the companion
 * and receives the instance so it can launch the async block and call completeWithVoucherDetail on
 * it.
 */
package com.ralvonex.modules.voucher.cable

import android.net.Uri
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.market.MarketManager
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.init.CrossSiteApi

class VoucherNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(IRouterParser { routerRequest: RouterRequest, callback: IRouterCallback ->
            parseRequest(this, routerRequest, callback)
        })
    }


    /**
     * Chooses the dialog route only when is_dialog is true, and it defaults to false. A missing
     * token is forwarded as an empty string rather than stopping routing.
     */
    fun completeWithVoucherDetail(uri: Uri, callback: IRouterCallback) {
        val voucherToken = uri.getQueryParameter("token") ?: ""
        val isDialog = uri.getBooleanQueryParameter("is_dialog", false)
        if (isDialog) {
            callback.complete(
                ParseResult.Complete(
                    "dravoro-native://account/voucher_detail_dialog",
                    mutableMapOf("voucher_token" to voucherToken)
                )
            )
        } else
            callback.complete(
                ParseResult.Complete(
                    "dravoro-native://account/voucher_detail",
                    mutableMapOf("voucher_token" to voucherToken)
                )
            )
    }

    companion object {
        private fun parseRequest(
            callback : VoucherNodeRegisterCallback,
            routerRequest: RouterRequest,
            routerCallback: IRouterCallback
        ){
            //外部 APP 来源
            val isFromExternalApp = routerRequest.extraParams["is_from_external_app"]
            val isCnPackage = MarketManager.getInstance(routerRequest.context).isCnPackage
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val voucherToken = uri.getQueryParameter("token") ?: ""
            // The flag is compared with the string "true", so an absent or different value takes
            // the direct detail path.
            if (isCnPackage && isFromExternalApp == "true") {
                val originPageUrl = routerRequest.originalPageUrl
                //检查是否需要跳转到外链
                callback.async {
                    //异步执行
                    val mainUrl = await<String?>{
                        fetchRedirect(voucherToken,originPageUrl)
                    }
                    if(mainUrl.isNullOrEmpty()){
                        //不需要跳转外链，继续处理
                        callback.completeWithVoucherDetail(uri,routerCallback)
                    }else{
                        //使用router open 跳转到外链
                        Cable.get().openExternal(routerRequest.context,mainUrl)
                        // The link has already been opened externally, so routing completes with
                        // NotFound instead of a page route.
                        routerCallback.complete(ParseResult.NotFound)
                    }
                }

            } else {
                //其他情况继续处理凭证详情
                callback.completeWithVoucherDetail( uri, routerCallback)
            }
        }

        /**
         * Creates the API service on each call and returns the response's redirect field. The
         * result is null when the response, its result or the redirect is null.
         */
        private fun fetchRedirect(token:String,originPageUrl:String) : String?{
            val api = HttpServiceCreator.create(CrossSiteApi::class.java)
            val response = api.voucherRedirect(token, originPageUrl)
            return response?.result?.redirect
        }
    }
}
