/*
 * Registers the welcome-pack coupons node and the flash-treat node, each with its own new
 * TransparentCouponNodeRegisterCallback, so both addresses resolve to the same transparent coupon
 * page.
 */
package com.ralvonex.modules.welcome_pack

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class TransparentCouponNodeInitializer : IRouterParserNodeInitializer {
	override fun nodeInitialize() {
		val transparentCouponNode = "dravoro://welcome_pack_coupons"
		val flashTreatNode = "dravoro://flash_treat"
		Cable.get().registerNode(transparentCouponNode, TransparentCouponNodeRegisterCallback())
		Cable.get().registerNode(flashTreatNode, TransparentCouponNodeRegisterCallback())
	}
}
