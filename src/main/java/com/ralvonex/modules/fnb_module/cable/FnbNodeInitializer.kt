/*
 * Binds router paths to their parser callbacks: three custom-scheme nodes are registered directly,
 * and five relative paths are registered under each of the two web hosts, so one handler serves
 * both domains.
 */
package com.ralvonex.modules.fnb_module.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class FnbNodeInitializer: IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://fnb", FnbDravoroNodeRegisterCallback())
        Cable.get().registerNode("dravoro://fnb/restaurants_map", FnbRestaurantsMapNodeRegisterCallback())

        Cable.get().registerNode("dravoro://voucher_fnb_select_store", FnbVoucherSelectStoreNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "fnb", FnbHttpsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "food-and-dining", FoodAndDiningNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "food-and-dining/entrance", FnbEntranceNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "food-and-dining/package", FnbPackageDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "food-and-dining/discount", FnbDiscountNodeRegisterCallback())
    }

    /**
     * As a property, this is set when the object is constructed, so it is already filled when
     * nodeInitialize reads it, even though it is declared below.
     */
    val hosts = arrayOf("www.travel-site.example", "www.travel-site-cn.example")
}
