// Part of the replacement for the app's backend (not the real API): the voucher sheet's call, computed from the request and the Store,
// in the envelope Backend writes.
package backend;

import static backend.Backend.map;

import java.util.ArrayList;
import java.util.List;

final class OrderVoucherApi {

    private OrderVoucherApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            // the voucher sheet of a voucher link with is_dialog=true (VoucherBottomSheetDialogActivity through HMApi.getVoundetailurl)
            case "v2/order/voucher/detail/app": return voucherDetail(b, r);
            default:
                return null;
        }
    }

    /**
     * VoucherDetailBean.ResultBean: the confirmed booking whose voucher_token (its booking number) the request names: its activity,
     * package, date, lead traveller and units, one QR code a unit (its unit number). Not yet confirmed: 040003, as the voucher page.
     */
    static Object voucherDetail(Backend b, Backend.Req r) {
        CashierOrderApi.Ticket t = CashierOrderApi.voucherTicket(b, r);
        Store.Pkg p = t.item.arrangement.pkg;
        List<Object> codes = new ArrayList<>();
        List<String> units = new ArrayList<>();
        int n = 0;
        for (Store.CartLine l : t.item.lines) {
            units.add(l.count + " x " + l.unit.name);
            for (int k = 0; k < l.count; k++) {
                codes.add(map("voucher_code", Store.unitNo(t.order, t.item, ++n), "participants", l.unit.name, "code_image_url", "",
                        "code_image_content", Store.unitNo(t.order, t.item, n), "use_status", 0, "redeemable", true));
            }
        }
        String lead = t.order.travellerName.trim().isEmpty() ? t.order.travellerEmail : t.order.travellerName.trim();
        return map("order_no", t.order.no, "voucher_id", t.bookingNo, "booking_reference_no", t.bookingNo, "voucher_number", t.bookingNo,
                "activity_template_id", p.activity.templateId, "activity_title", p.activity.title, "activity_en_name", p.activity.title,
                "voucher_title", p.activity.title, "voucher_en_title", p.activity.title, "package_title", p.name, "package_en_name", p.name,
                "start_time", t.item.arrangement.date + " 00:00:00", "participants", String.join(", ", units), "lead_person_name", lead,
                "ticket_language", "en_US", "code_type", "qrcode", "qrcode_image_url", "", "voucher_code_infos", codes,
                "redeem_method", 0, "redeem_type", 0, "redeem_count", 0, "available_redeem_count", n, "use_status", 0, "redeemable", true);
    }
}
