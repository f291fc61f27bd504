/*
 * Turns a tel link into a call prompt: it reads phone_number from the request, then either shows
 * an action sheet holding a call action or starts the call intent directly from the context.
 */
package com.ralvonex.modules.common

import android.app.Activity
import android.net.Uri
import com.dravoro.base.business.common.CommonDialogManager
import com.dravoro.base.business.widget.markdownview.action.CallPhoneAction
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class TelNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                // Without phone_number the parser returns without calling complete or next on the
                // callback.
                val phoneNum = Uri.parse(routerRequest.relativeNodePath).getQueryParameter("phone_number") ?: return
                val activity = routerRequest.context as? Activity
                // The sheet is shown only over a non-finishing Activity; any other context, such
                // as an application context, starts the intent instead.
                if (activity != null && !activity.isFinishing) {
                    CommonDialogManager.showActionSheetDialog(CallPhoneAction(routerRequest.context, "tel:$phoneNum"), routerRequest.context)
                } else {
                    CallPhoneAction(routerRequest.context, "tel:$phoneNum").actionStartIntent(routerRequest.context)
                }
            }
        })
    }
}
