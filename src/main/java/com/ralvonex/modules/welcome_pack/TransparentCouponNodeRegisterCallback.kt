/*
 * Resolves any request that reaches a node it is registered on to the fixed transparent coupon
 * Flutter route. The request's extra params are passed through unchanged, and it never hands the
 * request on to another parser.
 */
package com.ralvonex.modules.welcome_pack

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class TransparentCouponNodeRegisterCallback : INodeRegisterCallback {

	private fun handleTransparentCouponRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
		val param = routerRequest.extraParams
		val completePath = "dravoro-flutter://biz_component/transparent_coupon"
		routerCallback.complete(ParseResult.Complete(completePath, param))
	}

	override fun registered(node: ParserNode) {
		node.registerParser { routerRequest, callback ->
			handleTransparentCouponRequest(routerRequest, callback)
		}
	}
}
