/*
 * Sends video deep links to the common native video player, passing the fullVideoSrc query
 * parameter as video_url. The request is always completed, never passed on.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class VideoActivityNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser{ request, callback -> parseVideoRequest(
            request, callback
        ) }
    }
    companion object{
        private fun parseVideoRequest(
            request: RouterRequest,
            routerCallback: IRouterCallback
        ){
            // Query parameters come from relativeNodePath, not from the original page URL.
            val nodeUri = Uri.parse(request.relativeNodePath)
            val params= mutableMapOf<String,Any?>()
            //获取fullVideoSrc参數
            params["video_url"]= nodeUri.getQueryParameter("fullVideoSrc")
            // Completes even when video_url is null because fullVideoSrc was absent.
            routerCallback.complete(ParseResult.Complete("dravoro-native://common/video_player",params))
        }
    }
}
