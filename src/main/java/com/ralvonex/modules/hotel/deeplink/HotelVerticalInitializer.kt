package com.ralvonex.modules.hotel.deeplink

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class HotelVerticalInitializer : IRouterParserNodeInitializer {
    /**
     * Every route is registered in this one pass, so a path added to the section resolves only
     * once it is listed here.
     */
    override fun nodeInitialize() {
        // The root node handles two cases: a bare "hotels" link and a link with a numeric hotel id
        // as its first segment.
        Cable.get().registerNode("dravoro://hotels", HotelVerticalNodeRegisterCallback())
        // The same path is bound on both web hosts, so a web link to hotels routes exactly like
        // the custom-scheme link.
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels", HotelVerticalNodeRegisterCallback())

        Cable.get().registerNode("dravoro://hotels/searchresult", HotelSearchResultNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/searchresult", HotelSearchResultNodeRegisterCallback())

        Cable.get().registerNode("dravoro://hotels/detail", HotelDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/detail", HotelDetailNodeRegisterCallback())

        Cable.get().registerNode("dravoro://hotels/voucher", HotelVoucherDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/voucher", HotelVoucherDetailNodeRegisterCallback())
        // This path sits below hotels/voucher but is registered as its own node with its own
        // callback. Its links therefore do not reach the voucher parser, which would read
        // "order_detail" as a voucher id.
        Cable.get().registerNode("dravoro://hotels/voucher/order_detail", HotelVoucherOrderDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/voucher/order_detail", HotelVoucherOrderDetailNodeRegisterCallback())

        Cable.get().registerNode("dravoro://hotels/promotion", HotelPromotionVerticalNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/promotion", HotelPromotionVerticalNodeRegisterCallback())

        Cable.get().registerNode("dravoro://hotels/staycation", HotelStaycationVerticalNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/staycation", HotelStaycationVerticalNodeRegisterCallback())

        Cable.get().registerNode("dravoro://hotels/chain", HotelChainVerticalNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"),
            "hotels/chain", HotelChainVerticalNodeRegisterCallback())

        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/booking-details", HotelApiOrderDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/refund-detail", HotelRefundDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/refund", HotelApplyForRefundNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/payment-detail", HotelPaymentDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/stayplus", HotelStayPlusNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/stayplus/list", HotelStayPlusListingNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/pay", HotelPayNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/debug_page", HotelDebugPageNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-booking.example", "www.travel-booking-cn.example"), "hotels/city", HotelCityNodeRegisterCallback())
    }
}
