package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.hotel.voucher_package.view.HotelVoucherRefundReasonActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that HotelVoucherRefundReasonActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_hotel_voucher_package_view_HotelVoucherRefundReasonActivity {
    public static void init() {
        CRouter.registerPage("dravoro-native://hotels/hotel_voucher_refund_reason", HotelVoucherRefundReasonActivity.class);
    }
}
