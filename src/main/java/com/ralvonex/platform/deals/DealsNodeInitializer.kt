/*
 * Binds the coupon center deep link to a callback that rewrites it to the Flutter coupon center
 * page.
 */
package com.ralvonex.platform.deals

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
public class DealsNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://coupon_center_page", CouponCenterNodeRegisterCallback())
    }
}
