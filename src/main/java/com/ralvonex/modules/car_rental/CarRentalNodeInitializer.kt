/*
 * Because it carries the KNodeInitializer annotation, nodeInitialize registers four car rental
 * deeplink nodes with the Cable router. Each node is registered both under the dravoro scheme and
 * under a car-rentals path on two web hosts. Every registration gets its own new callback
 * instance. The scheme paths use car_rentals, while the host paths use car-rentals.
 */
package com.ralvonex.modules.car_rental

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class CarRentalNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://car_rentals", CarRentalHomeRegisterCallback())
        // The web form uses the same callback type as the scheme form, so app-scheme and web links
        // to one page are parsed alike.
        Cable.get().registerNodeToHosts(arrayOf("www.travel-app.example", "www.travel-app-cn.example"), "car-rentals", CarRentalHomeRegisterCallback())
        Cable.get().registerNode("dravoro://car_rentals/results", CarRentalSearchResultRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-app.example", "www.travel-app-cn.example"), "car-rentals/results", CarRentalSearchResultRegisterCallback())
        Cable.get().registerNode("dravoro://car_rentals/detail", CarRentalDetailsRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-app.example", "www.travel-app-cn.example"), "car-rentals/detail", CarRentalDetailsRegisterCallback())
        Cable.get().registerNode("dravoro://car_rentals/order-details", CarRentalOrderDetailsRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-app.example", "www.travel-app-cn.example"), "car-rentals/order-details", CarRentalOrderDetailsRegisterCallback())
    }
}
