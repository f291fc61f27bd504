// Part of the replacement for the app's backend (not the real API): the cashier and order pages' further calls, computed from the request
// and the Store, in the envelope Backend writes.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.map;

final class CashierOrderApi {

    private CashierOrderApi() {
    }

    /**
     * The cashier's payment methods: method key -> its name. Each is paid through the app's SDK of the same name
     * (PayChannelController's sdk_type), so paying opens that SDK's stand-in; none of them pays by itself.
     */
    static final Map<String, String> METHODS = new LinkedHashMap<>();

    static {
        METHODS.put("wechatpay", "WeChat Pay");
        METHODS.put("yunshanfu", "UnionPay");
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            // ---- cashier (CashierApis through CashierModelImpl)
            case "v2/cashier/checkout": return checkout(b, r);
            case "v1/cashier/submit": return submit(b, r);
            // the card rules of the checkout's configuration version (config_version_code 0), which the card forms match numbers by
            // (the zero-amount bind asks for them at payment/config)
            case "v1/cashier/config":
            case "v1/cashier/payment/config": return map("version", 0, "card_type_rules", cardTypeRules());
            // ---- the zero-amount card bind (ZeroBindCardActivity through ZeroBindModelImpl) and the cashier's order details
            // (CheckoutOrderDetailActivity through CheckoutOrderDetailApis)
            case "v1/cashier/payment/getpaymethod": return bindCheckout(b, r);
            case "v1/cashier/payment/submit": return bindSubmit(b, r);
            case "v1/cashier/payment/execute": return bindExecute(b, r);
            case "v1/customerorderservice/appapi/order/detail": return checkoutOrderDetail(b, r);
            // ---- orders: which page shows an order (OrderDetailVersionUtil), the payment result (PaymentResultActivity)
            case "v1/customerorderservice/appapi/new/order/page_type": return pageType(b, r);
            // ---- the order detail's actions on an unpaid order (NewOrderDetailActivity, PubTopTicketButtonModel, BookingCombineDialog)
            case "v1/order/check/expire": return checkExpire(b, r);
            case "v1/order/user/cancel": {
                Store.Order o = b.store.cancelOrder(b.store.findOrder(b.store.requireUser(r.token), r.s("order_guid")));
                return map("order_no", o.no, "order_status", o.status);
            }
            case "v1/customerorderservice/appapi/booking/combo": return combo(b, r);
            // the detail's often-booked-together card (NewOrderDetailAdapter through OrderDetailApis), by the order's activities
            case "v1/usrcsrv/booking_detail/recommend": {
                List<Store.Activity> booked = new ArrayList<>();
                for (Store.CartItem i : b.store.findOrder(b.store.requireUser(r.token), r.s("order_no")).items) booked.add(i.arrangement.pkg.activity);
                return bookedTogether(b, booked, r);
            }
            case "rest/payment_result_api.json": return paymentResult(b, r);
            // the result page's other calls (PaymentCompletedApis): more to do in the order's city; the store runs no
            // banners, lotteries or coupon campaigns, so those answer none
            case "v1/usrcsrv/payment/recommend": {
                Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_guid"));
                Store.City c = orderCity(o);
                return map("city", c == null ? null : map("city_id", c.id, "city_name", c.name), "activities", moreToDo(b, o, r, 10),
                        "srv_info", null, "review_banner", null, "referral_banner", null, "stat", null);
            }
            case "v1/cardinfocenterservicesrv/public/recommend/pay_success/page/recommend_acts": {
                Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_guid"));
                Store.City c = orderCity(o);
                int limit = r.s("limit") == null ? 10 : Integer.parseInt(r.s("limit"));
                return map("title", c == null ? "" : "More to do in " + c.name, "items", moreToDo(b, o, r, limit));
            }
            case "v1/order/recommend/result":
                b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
                return new ArrayList<>();
            case "v1/campaigngameserv/get_join_info_banner":
                b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
                return Backend.NONE;
            case "v1/couponapisrv/order/campaign/result":
                b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
                return map("coupon_campaign_id", null, "coupon_infos", new ArrayList<>(), "next", false, "next_interval_seconds", 0);
            // ---- the voucher of a booked ticket (VoucherVersionUtil, VoucherActivity): its token is the booking number
            case "v1/order/voucher/attrs/version":
                voucherTicket(b, r);
                return map("voucher_version", 1); // every voucher here is the component voucher (1), not the old page (0)
            case "v1/usrcsrv/voucher": return voucher(b, r);
            // ---- promo codes of an order (PromoCodeService.OrderCouponApi; the legacy pay page's UseCouponActivity posts the same paths)
            case "v1/couponapisrv/order/coupons": return orderCoupons(b, r);
            case "v1/couponapisrv/order/redeem": return coupon(b.store.redeemCoupon(b.store.requireUser(r.token), r.s("coupon_code")));
            // ---- the Hong Kong travel levy of an order (AddTravelerActivity through ElevyApis): who travels on each booking
            case "v1/order/elevy/travelers": return r.method.equals("POST") ? levyPost(b, r) : levyGet(b, r);
            // ---- refunding gift cards (GiftCardRefundActivity, GiftCardSubmitRefundActivity through OrderDetailApis)
            case "v1/order/wallets/refund_able": return giftRefundable(b, r);
            case "v1/order/user/pay/refund/get_reason": return map("reason_messages_multi_level", refundReasons());
            case "v1/order/wallets/get_refund_amount": return giftRefundAmount(b, r);
            case "v1/order/wallets/apply_refund": return giftApplyRefund(b, r);
            // ---- claims on Flex cover bought at checkout (InsuranceClaimActivity through InsuranceClaimApis)
            case "v1/usrcsrv/insurance/claims/unit": return claimUnits(b, r);
            case "v1/order/insurance/claims": return claim(b, r);
            default:
                return null;
        }
    }

    /** Config.CardTypeRule of each card type the app names (PayModel's credit cards, CardType.UNIONPAY). */
    static List<Map<String, Object>> cardTypeRules() {
        return List.of(cardRule("Visa", List.of("4"), List.of(13, 16, 19), "CVV", 3),
                cardRule("MasterCard", List.of("51-55", "2221-2720"), List.of(16), "CVC", 3),
                cardRule("American Express", List.of("34", "37"), List.of(15), "CID", 4),
                cardRule("JCB", List.of("3528-3589"), List.of(16, 17, 18, 19), "CAV", 3),
                cardRule("UnionPay", List.of("62"), List.of(16, 17, 18, 19), "CVN", 3));
    }

    /**
     * A card type's rule from its issuer ranges ("from-to" or a prefix), number lengths and security code: the number is shown in
     * groups of 4 (15 digits as 4-6-5), and numbers of 16 digits or more carry an 8-digit issuer BIN (ISO/IEC 7812).
     */
    static Map<String, Object> cardRule(String type, List<String> pattern, List<Integer> lengths, String code, int codeSize) {
        int longest = java.util.Collections.max(lengths);
        List<Integer> gaps = new ArrayList<>(), issuerBin = new ArrayList<>();
        if (longest == 15) gaps.addAll(List.of(4, 10));
        else for (int g = 4; g < longest; g += 4) gaps.add(g);
        for (int l : lengths) if (l >= 16) issuerBin.add(l);
        return map("type", type, "code", map("name", code, "size", codeSize), "icon", "", "pattern", pattern, "gaps", gaps,
                "lengths", lengths, "issuer_bin_lengths", issuerBin, "with_phone_number", false);
    }

    /** OrderDetailVersionResult: the order's bookings and the link of its native detail page (bookings/details, first booking). */
    static Object pageType(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
        List<Object> bookings = new ArrayList<>(o.bookingNos.values());
        String web = "https://www.travelapp.example/bookings/details?guid=" + o.guid;
        return map("mobile_web_url", web, "deep_link", web + (bookings.isEmpty() ? "" : "&bookingNo=" + bookings.get(0)),
                "page_type", "native", "booking_no_list", bookings);
    }

    /**
     * ChaseBookingBean of v1/order/check/expire: whether the user's order (order_guid) can still be paid; an unpaid order goes on to
     * the cashier, an expired one (Store.expired: also one unpaid past its deadline) answers 5047 (the app's expired code), any other one
     * no longer needs paying.
     */
    static Object checkExpire(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_guid"));
        if (b.store.expired(o)) throw new Store.ApiError("5047", "This order was not paid in time and has expired");
        if (!o.status.equals("WaitPay")) throw new Store.ApiError("02005001000", "This order no longer needs paying");
        return map("order_no", o.no, "order_status", o.status);
    }

    /**
     * CombineBookingResult: the bookings of the user's order (order_no), which are paid and cancelled together, each with its amount,
     * and the order's total; type "pay" gives the button on to the cashier, "cancel" the button that cancels them (the app sends
     * the cancel itself), any other type ("default") only lists them. Paying or cancelling needs the order unpaid.
     */
    static Object combo(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
        String type = String.valueOf(r.s("type"));
        boolean act = type.equals("pay") || type.equals("cancel");
        if (act && !o.status.equals("WaitPay")) throw new Store.ApiError("02005001000", "This order no longer needs paying");
        List<Object> items = new ArrayList<>();
        for (Store.CartItem i : o.items) {
            items.add(map("activity_name", i.arrangement.pkg.activity.title, "actual_amount", b.store.money(i.total(), o.currency),
                    "icon_img_url", "", "pay_currency", o.currency));
        }
        Object button = !act ? null : map("title", type.equals("pay") ? "Continue to pay" : "Cancel all " + items.size() + " bookings",
                "deep_link", type.equals("pay") ? "dravoro://cashier?order_no=" + o.no : "", "show_notice", false, "ui_type", "");
        String title = type.equals("pay") ? "Pay for these bookings" : type.equals("cancel") ? "Cancel these bookings" : "Booked together";
        return map("title", title, "desc", "These " + items.size() + " bookings were ordered together, so they are paid and cancelled together.",
                "booking_items", items, "button", button,
                "price_info", map("title", "Total", "total_price", b.store.money(o.totalUsd, o.currency), "pay_currency", o.currency));
    }

    /** A booked ticket of the user's orders, with its order. */
    static final class Ticket {
        final Store.Order order; final Store.CartItem item; final String bookingNo;
        Ticket(Store.Order order, Store.CartItem item) {
            this.order = order; this.item = item; this.bookingNo = order.bookingNos.get(item.id);
        }
    }

    /** The ticket whose voucher_token (its booking number) the request names; its voucher exists once the order is paid (its bookings are then confirmed). */
    static Ticket voucherTicket(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        String token = r.s("voucher_token");
        Store.Order o;
        try {
            o = b.store.orderOfTicket(u, null, token);
        } catch (Store.ApiError e) {
            throw new Store.ApiError("040002", "This voucher was not found");
        }
        if (!paid(o)) throw new Store.ApiError("040003", "The voucher is issued once the booking is confirmed");
        return new Ticket(o, Store.ticketOf(o, null, token));
    }

    static Map<String, Object> component(String type, String name, Object data) {
        return map("type", type, "name", name, "tap_action", null, "data", data, "style", null);
    }

    static Map<String, Object> container(String title, List<Object> components) {
        return map("style", map("round_corner", true, "have_shadow", true, "collapsable", false, "collapsed", false),
                "components", components, "header", title == null ? null : map("title", title, "title_en", title), "anchor", null);
    }

    /**
     * VoucherDetailResult: the ticket's activity and package, its date (a day), its booking number, who travels with how many units,
     * where the activity is (a map row: its position and address as its detail gives them, where it has a position), and each
     * unit's code (redeem type 3, unit codes only: its unit number, as the voucher sheet gives them).
     */
    static Object voucher(Backend b, Backend.Req r) {
        Ticket t = voucherTicket(b, r);
        Store.Pkg p = t.item.arrangement.pkg;
        List<String> units = new ArrayList<>();
        for (Store.CartLine l : t.item.lines) units.add(l.count + " x " + l.unit.name);
        String date = t.item.arrangement.date.toString();
        List<Object> main = new ArrayList<>();
        main.add(component("voucher_title", "activity", map("activity_name", p.activity.title, "activity_name_en", p.activity.title,
                "package_name", p.name, "package_name_en", p.name, "have_view_details", false, "package_details", null, "transaction_tags", null)));
        main.add(component("title_text", "booking", map("title", "Booking reference", "title_en", "Booking reference",
                "content_list", List.of(map("pre_icon_url", null, "content", t.bookingNo)))));
        main.add(component("time_1", "date", map("title", "Date", "title_en", "Date",
                "date_time_list", List.of(map("start_date", date, "end_date", null, "start_time", null, "end_time", null, "name", "Date", "type", "day")),
                "desc_list", null)));
        List<Object> travellers = new ArrayList<>();
        travellers.add(map("pre_icon_url", null, "content", t.order.travellerName.trim().isEmpty() ? t.order.travellerEmail : t.order.travellerName.trim()));
        travellers.add(map("pre_icon_url", null, "content", String.join(", ", units)));
        main.add(component("title_text", "travellers", map("title", "Travellers", "title_en", "Travellers", "content_list", travellers)));
        double[] at = DiscoveryApi.latLng(p.activity.latlng);
        if (at != null) main.add(component("map", "location", map("map_box_image_url", "", "location", map("latitude", at[0], "longitude", at[1]),
                "address_desc", DiscoveryApi.addressDesc(p.activity), "place_id", "")));
        List<Object> codes = new ArrayList<>();
        for (Map.Entry<String, Store.Unit> e : unitsOf(t.order, t.item).entrySet()) {
            codes.add(map("voucher_number", e.getKey(), "code_type", "qrcode", "code_image_url", "", "redeemable", true, "redeem_desc", null,
                    "redeem_sub_desc", null, "title", e.getValue().name, "sub_title", null, "disable_desc", null, "expand", false, "show_model", false));
        }
        main.add(component("voucher_redeem_1", "codes", map("type", 3, "main_code", null, "voucher_code_infos", codes,
                "offline_redeem_info", null, "show_sub_code_first", null)));
        return map("support_version_android", "", "language", "en_US", "merchant_language", null, "tou_tips", "", "fallback_url", "",
                "containers", List.of(container(null, main)), "display_language", "en_US", "redeem_type", 0, "redeem_item_list", null);
    }

    /**
     * PayResultBean: a paid order of the user (payment_status 4; order_status 2, its tickets instant and confirmed, 4).
     * An order still waiting for payment has no payment result.
     */
    static Object paymentResult(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_guid"));
        if (!paid(o) && (o.totalUsd.signum() > 0 || Store.invalid(o))) throw new Store.ApiError("02005001003", "This order has not been paid");
        String total = b.store.money(o.totalUsd, o.currency);
        List<Object> tickets = new ArrayList<>();
        for (Store.CartItem i : o.items) {
            Store.Pkg p = i.arrangement.pkg;
            tickets.add(map("activity_name", p.activity.title, "activity_id", String.valueOf(p.activity.id), "package_name", p.name,
                    "ticket_price", b.store.money(i.total(), o.currency), "market_price", b.store.money(i.marketTotal(), o.currency),
                    "ticket_id", i.id, "template_id", p.activity.templateId, "arrangement_id", i.arrangement.id, "ticket_status", 4,
                    "start_time", i.arrangement.date + " 00:00:00", "city_id", String.valueOf(p.activity.city.id),
                    "country_id", String.valueOf(p.activity.city.country.id), "_instant", true, "price_item", new ArrayList<>()));
        }
        Map<String, Object> order = map("order_guid", o.guid, "order_refid", o.no, "order_id", Long.parseLong(o.no), "create_date", o.created,
                "currency", o.currency, "user_pay_currency", o.currency, "total_price", total, "total_pay_price", total,
                "user_pay_total_price", total, "total_market_price", total, "total_saving", b.store.money(BigDecimal.ZERO, o.currency),
                "email", o.travellerEmail, "payment_status", 4, "order_status", 2, "tickets", tickets);
        return map("order", order, "currency", o.currency, "user_info", null, "extra_info", null);
    }

    /** The names given for each booking (by booking number) of a levy order, as the traveller submitted them. */
    static final Map<Store.Order, Map<String, List<String>>> LEVY_NAMES = new java.util.WeakHashMap<>();

    /** A promo code of the account in the keys of both readers (PromoCode of the promo code page, CouponEntity of the legacy pay page). */
    static Map<String, Object> coupon(Store.Coupon c) {
        boolean usable = c.usable();
        return map("coupon_id", c.id, "code", c.code, "batch_id", c.batchId, "discount_desc", c.percentOff + "% off",
                "desc", c.percentOff + "% off your booking", "special_desc", "", "end_date", c.endDate.toString(), "end_time", c.endDate.toString(),
                "expire_desc", "Valid until " + c.endDate, "usable", usable, "reason", usable ? "" : "Expired", "unusable_type", usable ? 0 : 1,
                "platform", "", "discount_category", "percent", "coupon_batch_type", 0, "coupon_type", 0, "app_first_book", false,
                "first_book", false, "is_locked", false, "is_payment_restrict_coupon", false, "show_activities_exclusion", false,
                "from_order_id", null, "bottom_link", null);
    }

    /** The account's promo codes, usable ones (not expired) apart from the others, under both readers' keys. */
    static Object orderCoupons(Backend b, Backend.Req r) {
        List<Object> usable = new ArrayList<>(), unusable = new ArrayList<>();
        for (Store.Coupon c : b.store.requireUser(r.token).coupons) (c.usable() ? usable : unusable).add(coupon(c));
        return map("usable", usable, "unusable", unusable, "coupons", usable, "disable_coupons", unusable);
    }

    /** A paid order in Hong Kong dollars carries the Hong Kong travel levy, which needs every traveller's name. */
    static boolean levied(Store.Order o) {
        return o.currency.equals("HKD") && o.status.equals("Confirmed") && !o.items.isEmpty();
    }

    /** The order's earliest travel date (RFC 3339, local midnight): the names are due before it. */
    static String levyDue(Store.Order o) {
        java.time.LocalDate first = null;
        for (Store.CartItem i : o.items) if (first == null || i.arrangement.date.isBefore(first)) first = i.arrangement.date;
        return first.atStartOfDay(java.time.ZoneId.systemDefault()).toOffsetDateTime().format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** OrderDetailBean.ElevyInfo of an order (null when no levy applies): status 0 = names wanted, 1 = names in, receipt being franked. */
    static Object levyInfo(Store.Order o) {
        if (!levied(o)) return null;
        boolean done;
        synchronized (LEVY_NAMES) {
            done = LEVY_NAMES.containsKey(o);
        }
        return map("is_elevy", true, "status", done ? 1 : 0, "end_time", levyDue(o),
                "message", done ? "The travellers' names are in" : "Enter each traveller's name by {end_time}",
                "message_high_light", done ? "" : "{end_time}");
    }

    static Store.Order levyOrder(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
        if (!levied(o)) throw new Store.ApiError("040004", "No travel levy applies to this order");
        return o;
    }

    /** TicketTravelerBean: each booking of the order, with up to as many travellers as it has units. */
    static Object levyGet(Backend b, Backend.Req r) {
        Store.Order o = levyOrder(b, r);
        List<Object> tickets = new ArrayList<>();
        for (Store.CartItem i : o.items) {
            Store.Pkg p = i.arrangement.pkg;
            tickets.add(map("ticket_title", p.activity.title, "ticket_guid", o.bookingNos.get(i.id),
                    "ticket_detail", p.name + " · " + i.arrangement.date, "traveler_limit", i.pax()));
        }
        return map("tickets", tickets, "end_time", levyDue(o), "message", "Enter each traveller's name by {end_time}", "replace_sign", "{end_time}");
    }

    /** AddTravelerPostBean: for every booking of the order, from one to its unit count of names (first or family), once. */
    static Object levyPost(Backend b, Backend.Req r) {
        Store.Order o = levyOrder(b, r);
        Map<String, List<String>> names = new LinkedHashMap<>();
        com.google.gson.JsonArray tickets = r.json.has("tickets") && r.json.get("tickets").isJsonArray() ? r.json.getAsJsonArray("tickets") : new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement t : tickets) {
            com.google.gson.JsonObject ticket = t.getAsJsonObject();
            List<String> list = new ArrayList<>();
            if (ticket.has("travelers") && ticket.get("travelers").isJsonArray()) {
                for (com.google.gson.JsonElement n : ticket.getAsJsonArray("travelers")) {
                    String name = ((Backend.field(n.getAsJsonObject(), "first_name") == null ? "" : Backend.field(n.getAsJsonObject(), "first_name")) + " "
                            + (Backend.field(n.getAsJsonObject(), "family_name") == null ? "" : Backend.field(n.getAsJsonObject(), "family_name"))).trim();
                    if (name.isEmpty()) throw new Store.ApiError("040005", "Enter a name for every traveller");
                    list.add(name);
                }
            }
            names.put(Backend.field(ticket, "ticket_guid"), list);
        }
        for (Store.CartItem i : o.items) {
            List<String> given = names.get(o.bookingNos.get(i.id));
            if (given == null || given.isEmpty() || given.size() > i.pax()) {
                throw new Store.ApiError("040005", "Enter from 1 to " + i.pax() + " travellers for " + i.arrangement.pkg.activity.title);
            }
        }
        if (names.size() != o.items.size()) throw new Store.ApiError("040006", "A booking named is not part of this order");
        synchronized (LEVY_NAMES) {
            if (LEVY_NAMES.containsKey(o)) throw new Store.ApiError("040007", "The travellers' names have already been given");
            LEVY_NAMES.put(o, names);
        }
        return Backend.NONE;
    }

    // ------------------------------------------------------------------ gift-card refunds

    /** The shop's refund reasons: code, title, and whether the traveller has to say more ("text", with its hint). */
    static final String[][] REFUND_REASONS = {
            {"1", "I bought the wrong gift card", "", ""},
            {"2", "The recipient does not want it", "", ""},
            {"3", "Another reason", "text", "Tell us why you want a refund"}};

    static List<Object> refundReasons() {
        List<Object> out = new ArrayList<>();
        for (String[] reason : REFUND_REASONS) {
            out.add(map("reason_code", Integer.parseInt(reason[0]), "title", reason[1], "input_type", reason[2], "hint", reason[3],
                    "child_refund_reason", null));
        }
        return out;
    }

    /** A refund of some cards of a gift-card booking: their unit numbers, what they were paid (order currency), why, when. */
    static final class GiftRefund {
        final long id; final Store.CartItem item; final List<String> unitNos; final BigDecimal amount; final int reasonCode;
        final String note; final String created;
        GiftRefund(long id, Store.CartItem item, List<String> unitNos, BigDecimal amount, int reasonCode, String note) {
            this.id = id; this.item = item; this.unitNos = unitNos; this.amount = amount; this.reasonCode = reasonCode; this.note = note;
            this.created = java.time.OffsetDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        }
    }

    /** The gift-card refunds of each order, oldest first. */
    static final Map<Store.Order, List<GiftRefund>> GIFT_REFUNDS = new java.util.WeakHashMap<>();

    /** Unit number -> the unit booked, for every unit of a ticket (for a gift card: every card), in booking order. */
    static Map<String, Store.Unit> unitsOf(Store.Order o, Store.CartItem i) {
        Map<String, Store.Unit> out = new LinkedHashMap<>();
        int n = 0;
        for (Store.CartLine l : i.lines) for (int k = 0; k < l.count; k++) out.put(Store.unitNo(o, i, ++n), l.unit);
        return out;
    }

    static List<String> refundedUnits(Store.Order o, Store.CartItem i) {
        List<String> out = new ArrayList<>();
        synchronized (GIFT_REFUNDS) {
            for (GiftRefund f : GIFT_REFUNDS.getOrDefault(o, List.of())) if (f.item == i) out.addAll(f.unitNos);
        }
        return out;
    }

    /** A card can be refunded once its order is paid, while it is neither redeemed (into a wallet) nor refunded. */
    static boolean refundable(Backend b, Store.Order o, Store.CartItem i, String unitNo) {
        if (!paid(o) || refundedUnits(o, i).contains(unitNo)) return false;
        synchronized (b.store) {
            Store.GiftCard card = b.store.giftCards.get(Store.giftCardCode(unitNo).toUpperCase(java.util.Locale.ROOT));
            return card != null && card.redeemer == null;
        }
    }

    /** The user's gift-card booking named by ticket_guid (its cart item's guid). */
    static Ticket giftTicket(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        String guid = r.s("ticket_guid");
        synchronized (b.store) {
            for (Store.Order o : u.orders) {
                for (Store.CartItem i : o.items) {
                    if (i.guid.equals(guid) && i.arrangement.pkg.activity.templateId == Store.GIFT_CARD_TEMPLATE) return new Ticket(o, i);
                }
            }
        }
        throw new Store.ApiError("040008", "This gift card booking was not found");
    }

    /** Who the booking's cards went to (the traveller's e-mail), by card. */
    static String deliveredTo(Store.Order o, Store.Unit unit) {
        return unit.name + " to " + o.travellerEmail;
    }

    /** GiftCardRefundableResult: the booking's refundable cards by value (sku); none left gives no units_info. */
    static Object giftRefundable(Backend b, Backend.Req r) {
        Ticket t = giftTicket(b, r);
        Map<Store.Unit, List<String>> bySku = new LinkedHashMap<>();
        for (Map.Entry<String, Store.Unit> e : unitsOf(t.order, t.item).entrySet()) {
            if (refundable(b, t.order, t.item, e.getKey())) bySku.computeIfAbsent(e.getValue(), k -> new ArrayList<>()).add(e.getKey());
        }
        List<Object> units = new ArrayList<>();
        for (Map.Entry<Store.Unit, List<String>> e : bySku.entrySet()) {
            units.add(map("sku_id", String.valueOf(e.getKey().id), "unit_no", e.getValue(), "is_refund_able", true,
                    "unit_price", b.store.money(e.getKey().price, t.order.currency), "delivery_to", deliveredTo(t.order, e.getKey())));
        }
        return map("currency", t.order.currency, "ticket_guid", t.item.guid, "units_info", units.isEmpty() ? null : units);
    }

    /** The cards the request names (refund_units_no): each a refundable card of the booking, once; unit number -> unit. */
    static Map<String, Store.Unit> refundUnits(Backend b, Backend.Req r, Ticket t) {
        Map<String, Store.Unit> all = unitsOf(t.order, t.item), out = new LinkedHashMap<>();
        com.google.gson.JsonArray nos = r.json.has("refund_units_no") && r.json.get("refund_units_no").isJsonArray()
                ? r.json.getAsJsonArray("refund_units_no") : new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : nos) {
            String no = e.getAsString();
            if (!all.containsKey(no) || out.containsKey(no) || !refundable(b, t.order, t.item, no)) {
                throw new Store.ApiError("040009", "Gift card " + no + " cannot be refunded");
            }
            out.put(no, all.get(no));
        }
        if (out.isEmpty()) throw new Store.ApiError("040009", "Choose the gift cards to refund");
        return out;
    }

    /** RefundAmountResult: what the named cards were paid, each and in all, in the order's currency. */
    static Object giftRefundAmount(Backend b, Backend.Req r) {
        Ticket t = giftTicket(b, r);
        BigDecimal total = BigDecimal.ZERO;
        List<Object> each = new ArrayList<>();
        for (Map.Entry<String, Store.Unit> e : refundUnits(b, r, t).entrySet()) {
            String price = b.store.money(e.getValue().price, t.order.currency);
            total = total.add(new BigDecimal(price));
            each.add(map("unit_no", e.getKey(), "sku_id", String.valueOf(e.getValue().id), "pay", map("refund_price", price)));
        }
        return map("pay", map("refund_price", total.toPlainString()), "pay_currency", t.order.currency, "ticket_guid", t.item.guid,
                "units_refund_info", each);
    }

    /**
     * ApplyRefundResult: refunds the named cards for one of the shop's reasons (one that asks for text needs a note). The cards
     * stop being redeemable; the money goes back outside this store (the refund stays applied for). refund_status 1 = applied,
     * refund_type 1 = the booking's last cards, 2 = some of them.
     */
    static Object giftApplyRefund(Backend b, Backend.Req r) {
        Ticket t = giftTicket(b, r);
        String code = r.s("reason_code");
        String[] reason = null;
        for (String[] x : REFUND_REASONS) if (x[0].equals(code)) reason = x;
        if (reason == null) throw new Store.ApiError("040010", "Choose a reason for the refund");
        String note = r.s("reason_note") == null ? "" : r.s("reason_note").trim();
        if (reason[2].equals("text") && note.isEmpty()) throw new Store.ApiError("040011", reason[3]);
        GiftRefund refund;
        synchronized (b.store) {
            Map<String, Store.Unit> units = refundUnits(b, r, t);
            BigDecimal amount = BigDecimal.ZERO;
            for (Store.Unit u : units.values()) amount = amount.add(new BigDecimal(b.store.money(u.price, t.order.currency)));
            for (String no : units.keySet()) b.store.giftCards.remove(Store.giftCardCode(no).toUpperCase(java.util.Locale.ROOT));
            refund = new GiftRefund(REFUND_IDS.getAndIncrement(), t.item, new ArrayList<>(units.keySet()), amount, Integer.parseInt(code), note);
            synchronized (GIFT_REFUNDS) {
                GIFT_REFUNDS.computeIfAbsent(t.order, k -> new ArrayList<>()).add(refund);
            }
        }
        boolean last = refundedUnits(t.order, t.item).size() == unitsOf(t.order, t.item).size();
        return map("refund_id", refund.id, "refund_status", 1, "refund_type", last ? 1 : 2,
                "activity_name", t.item.arrangement.pkg.activity.title, "ticket_guid", t.item.guid);
    }

    static final java.util.concurrent.atomic.AtomicLong REFUND_IDS = new java.util.concurrent.atomic.AtomicLong(1);

    /** OrderDetailBean.Unit rows: count x unit of each unit (value) among the given cards. */
    static List<Object> unitRows(Backend b, Store.Order o, Map<String, Store.Unit> all, List<String> nos) {
        Map<Store.Unit, Integer> counts = new LinkedHashMap<>();
        for (Map.Entry<String, Store.Unit> e : all.entrySet()) if (nos.contains(e.getKey())) counts.merge(e.getValue(), 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Store.Unit, Integer> e : counts.entrySet()) {
            out.add(map("sku_id", String.valueOf(e.getKey().id), "price_name", e.getKey().name, "count", e.getValue(),
                    "unit_price", b.store.money(e.getKey().price, o.currency),
                    "total_price", b.store.money(e.getKey().price.multiply(BigDecimal.valueOf(e.getValue())), o.currency),
                    "participants", e.getValue() + " x " + e.getKey().name));
        }
        return out;
    }

    /**
     * The refund state of a gift-card ticket of the order detail (OrderDetailBean.Ticket): its cards not refunded and refunded,
     * its refunds; "CanBeRefund" while a card can be refunded, "VoucherUsed" once every card left is redeemed; with every card
     * refunded the ticket is cancelled and its refund in process (the money goes back outside this store).
     */
    static void giftCardState(Backend b, Store.Order o, Store.CartItem i, Map<String, Object> ticket) {
        if (i.arrangement.pkg.activity.templateId != Store.GIFT_CARD_TEMPLATE || !paid(o)) return;
        Map<String, Store.Unit> all = unitsOf(o, i);
        List<String> refunded = refundedUnits(o, i), kept = new ArrayList<>(all.keySet());
        kept.removeAll(refunded);
        boolean canRefund = false;
        for (String no : kept) canRefund |= refundable(b, o, i, no);
        ticket.put("normal_units", unitRows(b, o, all, kept));
        ticket.put("refund_units", unitRows(b, o, all, refunded));
        ticket.put("refund_status", canRefund ? "CanBeRefund" : kept.isEmpty() ? "RefundProcessing" : "VoucherUsed");
        if (kept.isEmpty()) ticket.put("ticket_status", "Canceled");
        List<Object> infos = new ArrayList<>();
        synchronized (GIFT_REFUNDS) {
            for (GiftRefund f : GIFT_REFUNDS.getOrDefault(o, List.of())) {
                if (f.item != i) continue;
                List<String> names = new ArrayList<>();
                for (String no : f.unitNos) names.add(all.get(no).name);
                String amount = f.amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
                infos.add(map("unit", names, "refund_status", "RefundStatusApply", "refund_create_time", f.created,
                        "refund_type", f.unitNos.size() == all.size() ? "RefundTypeFull" : "RefundTypePartial", "pay_currency", o.currency,
                        "prefer_currency", o.currency, "cash_refund_pay_amount", amount, "cash_refund_prefer_amount", amount));
            }
        }
        ticket.put("refund_infos", infos);
    }

    // ------------------------------------------------------------------ Flex cover and its claims

    /** Flex cover is sold to travellers whose phone is of one of the store's countries: their codes and calling codes. */
    static final List<String> COVER_COUNTRIES = List.of("JP", "SG", "HK", "FR");
    static final List<String> COVER_REGIONS = List.of("81", "65", "852", "33");

    /** The cart guids a settlement or an order names for Flex cover (price_info.ins_upgraded_guid). */
    static List<String> coveredGuids(Backend.Req r) {
        List<String> out = new ArrayList<>();
        com.google.gson.JsonObject price = r.json.has("price_info") && r.json.get("price_info").isJsonObject() ? r.json.getAsJsonObject("price_info") : null;
        if (price != null && price.has("ins_upgraded_guid") && price.get("ins_upgraded_guid").isJsonArray()) {
            for (com.google.gson.JsonElement e : price.getAsJsonArray("ins_upgraded_guid")) out.add(e.getAsString());
        }
        return out;
    }

    /** The settlement's insurance_info: cover is offered (upgraded 1) when one of the items can take it. */
    static Object coverOffer(List<Store.CartItem> items) {
        for (Store.CartItem i : items) {
            if (Store.coverable(i)) return map("country", COVER_COUNTRIES, "region", COVER_REGIONS, "upgraded", 1);
        }
        return null;
    }

    /** A settlement item's insurance_info: Flex (type 1) for an item that takes it, upgraded 1 once chosen. */
    static Object itemCover(Store.CartItem i, List<String> covered) {
        if (!Store.coverable(i)) return null;
        return map("upgraded", covered.contains(i.guid) ? 1 : 0, "insurance", List.of(map("type", Store.FLEX, "user_info", null)));
    }

    /** The claims made on each order's cover: unit number -> who claimed and why. */
    static final Map<Store.Order, Map<String, String>> CLAIMS = new java.util.WeakHashMap<>();

    /** The last day a claim can be made: the booking's date. */
    static boolean claimExpired(Store.CartItem i) {
        return java.time.LocalDate.now().isAfter(i.arrangement.date);
    }

    /**
     * The per-ticket state of the order detail: the bookings of a paid order are confirmed (the store's bookings are
     * instant); a ticket bought with Flex cover carries it (OrderListBean.InsuranceInfoBean); a gift card its refunds.
     */
    static void ticketState(Backend b, Store.Order o, Store.CartItem i, Map<String, Object> ticket) {
        if (o.status.equals("Paid")) ticket.put("ticket_status", "Confirmed");
        String cover = o.covers.get(i.id);
        if (cover != null) {
            String last = i.arrangement.date.toString();
            ticket.put("insurance_info", map("upgraded", true, "insurance", List.of(map("type", Store.FLEX, "insurance_order_no", cover,
                    "expired_claim_date", last, "is_claim_expired", claimExpired(i), "version", 0, "user_info", null,
                    "refuse_insurance_desc", "Claims on this cover closed after " + last))));
        }
        giftCardState(b, o, i, ticket);
    }

    /** The user's covered ticket of this insurance order number. */
    static Ticket coveredTicket(Backend b, Store.User u, String insuranceNo) {
        synchronized (b.store) {
            for (Store.Order o : u.orders) {
                for (Store.CartItem i : o.items) if (insuranceNo != null && insuranceNo.equals(o.covers.get(i.id))) return new Ticket(o, i);
            }
        }
        throw new Store.ApiError("040012", "This cover was not found");
    }

    static List<String> claimedUnits(Store.Order o) {
        synchronized (CLAIMS) {
            return new ArrayList<>(CLAIMS.getOrDefault(o, Map.of()).keySet());
        }
    }

    /** InsuranceClaimBean: who claims (the booking's traveller) and each unit of the booking, 3 once claimed, else 0. */
    static Object claimUnits(Backend b, Backend.Req r) {
        Ticket t = coveredTicket(b, b.store.requireUser(r.token), r.s("ins_order_no"));
        String name = t.order.travellerName.trim();
        int space = name.indexOf(' ');
        List<String> claimed = claimedUnits(t.order);
        List<Object> units = new ArrayList<>();
        for (Map.Entry<String, Store.Unit> e : unitsOf(t.order, t.item).entrySet()) {
            units.add(map("sku_name", e.getValue().name, "sku_id", e.getValue().id, "voucher_code", e.getKey(), "unit_detail_no", e.getKey(),
                    "status", claimed.contains(e.getKey()) ? 3 : 0));
        }
        return map("user_info", map("title", "", "first_name", space < 0 ? name : name.substring(0, space),
                        "last_name", space < 0 ? "" : name.substring(space + 1), "email", t.order.travellerEmail),
                "terms_condition", new ArrayList<>(), "claim_unit", units, "faq_dravoro_flex", new ArrayList<>());
    }

    /** PostClaimBean: a claim on units of a paid, covered booking, up to its date, by a named claimant, once a unit. */
    static Object claim(Backend b, Backend.Req r) {
        Ticket t = coveredTicket(b, b.store.requireUser(r.token), r.s("insurance_no"));
        if (!paid(t.order)) throw new Store.ApiError("040013", "Claims open once the booking is paid");
        if (claimExpired(t.item)) throw new Store.ApiError("040014", "Claims on this cover closed after " + t.item.arrangement.date);
        String first = Backend.field(r.json, "first_name"), surname = Backend.field(r.json, "surname"), email = Backend.field(r.json, "email");
        if (first == null || first.isBlank() || surname == null || surname.isBlank() || email == null || email.isBlank()) {
            throw new Store.ApiError("040015", "Enter the claimant's name and e-mail");
        }
        String title = Backend.field(r.json, "title");
        String claimant = ((title == null ? "" : title) + " " + first.trim() + " " + surname.trim()).trim();
        Map<String, Store.Unit> all = unitsOf(t.order, t.item);
        List<String> claimed = claimedUnits(t.order), units = new ArrayList<>();
        com.google.gson.JsonArray list = r.json.has("app_unit_list") && r.json.get("app_unit_list").isJsonArray()
                ? r.json.getAsJsonArray("app_unit_list") : new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : list) {
            String no = Backend.field(e.getAsJsonObject(), "unit_detail_no");
            if (!all.containsKey(no) || claimed.contains(no) || units.contains(no)) throw new Store.ApiError("040016", "Unit " + no + " cannot be claimed");
            units.add(no);
        }
        if (units.isEmpty()) throw new Store.ApiError("040016", "Choose the units to claim for");
        String reason = Backend.field(r.json, "reason");
        synchronized (CLAIMS) {
            Map<String, String> mine = CLAIMS.computeIfAbsent(t.order, k -> new LinkedHashMap<>());
            for (String no : units) mine.put(no, claimant + " <" + email.trim() + ">" + (reason == null || reason.isBlank() ? "" : ": " + reason.trim()));
        }
        return Backend.NONE;
    }

    /** Paid: moved on from waiting for payment (by a test's own call) and not cancelled or expired. */
    static boolean paid(Store.Order o) {
        return !o.status.equals("WaitPay") && !Store.invalid(o);
    }

    /** The city of the order's first booking (null for orders without bookings, e.g. hotels and cars). */
    static Store.City orderCity(Store.Order o) {
        return o.items.isEmpty() ? null : o.items.get(0).arrangement.pkg.activity.city;
    }

    /** PayResultRecommendBean.ActivitiesBean: the other activities of the order's city, best rated first, up to limit. */
    static List<Object> moreToDo(Backend b, Store.Order o, Backend.Req r, int limit) {
        Store.City c = orderCity(o);
        List<Store.Activity> more = new ArrayList<>();
        if (c != null) for (Store.Activity a : b.store.activities.values()) if (a.city == c) more.add(a);
        for (Store.CartItem i : o.items) more.remove(i.arrangement.pkg.activity);
        more.sort((x, y) -> Float.compare(y.score, x.score));
        String cur = b.currency(r);
        List<Object> out = new ArrayList<>();
        for (Store.Activity a : more.subList(0, Math.min(limit, more.size()))) out.add(recommended(b, a, cur));
        return out;
    }

    /** PayResultRecommendBean.ActivitiesBean of an activity, priced in the currency. */
    static Map<String, Object> recommended(Backend b, Store.Activity a, String cur) {
        return map("id", a.id, "title", a.title, "subtitle", a.subtitle, "score", a.score, "template_id", a.templateId,
                "participate", a.participants, "city_id", a.city.id, "city_name", a.city.name, "sell_price", b.store.money(a.fromPrice(), cur),
                "sold_out", false, "image_url", "", "deep_link", "dravoro://activity?id=" + a.id);
    }

    /**
     * The often-booked-together card of a cart or an order (its title and PayResultRecommendBean.ActivitiesBean list): the store's
     * other activities in the cities of the booked ones, best rated first, up to 10 (none when none are booked).
     */
    static Object bookedTogether(Backend b, List<Store.Activity> booked, Backend.Req r) {
        List<Store.Activity> more = new ArrayList<>();
        for (Store.Activity a : b.store.activities.values()) {
            for (Store.Activity x : booked) if (a.city == x.city && !booked.contains(a) && !more.contains(a)) more.add(a);
        }
        more.sort((x, y) -> Float.compare(y.score, x.score));
        String cur = b.currency(r);
        List<Object> out = new ArrayList<>();
        for (Store.Activity a : more.subList(0, Math.min(10, more.size()))) out.add(recommended(b, a, cur));
        return map("title", "Often booked together", "activities", out);
    }

    /** The user's unpaid order named by order_no (cashier codes: 02005001005 not the user's, 02005001000 no longer payable or expired). */
    static Store.Order payableOrder(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        Store.Order o;
        try {
            o = b.store.findOrder(u, r.s("order_no"));
        } catch (Store.ApiError e) {
            throw new Store.ApiError("02005001005", "This order was not found in your account");
        }
        if (b.store.expired(o)) throw new Store.ApiError("02005001000", "This order was not paid in time and has expired");
        if (!o.status.equals("WaitPay")) throw new Store.ApiError("02005001000", "This order no longer needs paying");
        return o;
    }

    static Map<String, Object> price(Backend b, BigDecimal usd, String cur) {
        String amount = b.store.money(usd, cur);
        return map("currency", cur, "amount", amount, "value", amount, "type", "", "content", "", "symbol", cur);
    }

    /** CheckoutResultBean.MethodsBean: a method to choose, with no saved cards or tokens under it. */
    static Map<String, Object> method(String key, String name) {
        return map("name", name, "action", "select", "method_key", key, "token", "", "disable", false,
                "icon", new ArrayList<>(), "sub_options", new ArrayList<>(), "multi_lines", false, "model_list", new ArrayList<>());
    }

    /** CheckoutResultBean: the order's amount and the methods; the method the request chose stays chosen (none at first). */
    static Object checkout(Backend b, Backend.Req r) {
        Store.Order o = payableOrder(b, r);
        String key = r.s("method_key");
        List<Object> methods = new ArrayList<>();
        for (Map.Entry<String, String> m : METHODS.entrySet()) methods.add(method(m.getKey(), m.getValue()));
        Map<String, Object> total = price(b, o.totalUsd, o.currency);
        Map<String, Object> priceInfo = map("price", total, "pay_price", total, "order_price", total, "payment_amount", total,
                "list", new ArrayList<>());
        Map<String, Object> payment = map("price_info", priceInfo, "default_method_key", METHODS.containsKey(key) ? key : "",
                "methods", methods, "other_tip", "", "auto_submit", false, "disable_payment_coupon", true,
                "disable_booking_detail", false, "global_tips", new ArrayList<>());
        return map("config_version_code", 0, "order_info", map("deadline", null), "payment_info", payment,
                "invoice_info", map("exist_payment", false, "invoice_guid", o.guid));
    }

    /**
     * SubmitResultBean: an invoice for the order (its guid, which v1/cashier/query reads) to be paid natively through the
     * chosen method's SDK. The invoice stays "created": only a test's own call marks the order paid.
     */
    static Object submit(Backend b, Backend.Req r) {
        Store.Order o = payableOrder(b, r);
        String key = r.s("method_key");
        if (key == null || !METHODS.containsKey(key)) throw new Store.ApiError("0222E0006", "Choose a payment method");
        String submission = UUID.randomUUID().toString();
        Map<String, Object> total = price(b, o.totalUsd, o.currency);
        Map<String, Object> nat = map("sdk_type", key, "order_id", o.no, "amount", total.get("amount"), "currency", o.currency,
                "prepayid", submission, "noncestr", submission.substring(0, 8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "order_str", submission, "server_mode", "01");
        return map("action", map("type", "native", "action_details", map("native", nat)), "payment_transaction_id", submission,
                "invoice_status", "created", "invoice_guid", o.guid, "invoice_submission_guid", submission, "payment_gateway", key,
                "price_info", map("pay_price", total), "transaction_no", submission);
    }

    /** The method key of a card (MethodKey.CREDITCARD), the one way a zero-amount bind takes. */
    static final String CARD = "creditcard";

    /** The terms a card bind is made under (BannerTermsBean): the line, with the shop's terms of use as its link. */
    static final Map<String, Object> BIND_TERMS = map("type", "terms", "content", "By binding this card, you agree to the Terms of Use.",
            "terms_items", List.of(map("type", "link", "key", "terms", "style", "orange", "text", "Terms of Use",
                    "link", "https://www.dravoro.com/conditions")));

    /**
     * CheckoutResultBean of a zero-amount card bind, answered as the cashier's checkout is: no order and nothing to pay (0 in the
     * request's currency), a card as its one method (chosen), the card types of the card rules (v1/cashier/payment/config) as
     * the cards it takes, and its terms; signed-in users only.
     */
    static Object bindCheckout(Backend b, Backend.Req r) {
        b.store.requireUser(r.token);
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> rule : cardTypeRules()) types.add(map("type", rule.get("type"), "icon", rule.get("icon"), "provider", "", "disable", false));
        Map<String, Object> none = price(b, BigDecimal.ZERO, b.currency(r));
        Map<String, Object> priceInfo = map("price", none, "pay_price", none, "order_price", none, "payment_amount", none,
                "list", new ArrayList<>());
        Map<String, Object> payment = map("price_info", priceInfo, "default_method_key", CARD, "methods", List.of(method(CARD, "Credit or debit card")),
                "supported_cards", map("prefix", null, "types", types), "other_tip", "", "auto_submit", false, "disable_payment_coupon", true,
                "disable_booking_detail", true, "global_tips", new ArrayList<>(), "terms_tips", BIND_TERMS);
        return map("config_version_code", 0, "order_info", map("deadline", null), "payment_info", payment, "invoice_info", null);
    }

    /**
     * Payment stand-in, declining unless a test accepts: the card gateway of the zero-amount bind (SubmitResultBean). It takes the
     * card the request sends (its type from the card rules by its first digits, and its last 4) and declines it (0222E0007, which
     * the page shows in a dialog) unless a test's own call set Store.cardGatewayAccepts; an accepted card goes straight on (the
     * page then executes the bind with its transaction number).
     */
    static Object bindSubmit(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        if (!CARD.equals(r.s("method_key"))) throw new Store.ApiError("0222E0006", "Choose a payment method");
        com.google.gson.JsonObject card = r.json.has("credit_card_info") && r.json.get("credit_card_info").isJsonObject()
                ? r.json.getAsJsonObject("credit_card_info") : null;
        String bin = Backend.field(card, "bin"), last4 = Backend.field(card, "last4"), type = bin == null ? null : cardType(bin);
        if (type == null || last4 == null || !last4.matches("\\d{4}")) throw new Store.ApiError("0222E0008", "This card is not one we take");
        String transaction = b.store.holdCardBind(u, type + " ending in " + last4);
        return map("action", map("type", "straight", "action_details", null), "payment_transaction_id", transaction,
                "invoice_status", "created", "invoice_guid", null, "invoice_submission_guid", transaction, "payment_gateway", CARD,
                "price_info", map("pay_price", price(b, BigDecimal.ZERO, b.currency(r))), "transaction_no", transaction);
    }

    /** ExecuteResultBean of a bind the card gateway accepted (its transaction number, the same account): completed, the card bound. */
    static Object bindExecute(Backend b, Backend.Req r) {
        String transaction = r.s("transaction_no");
        b.store.bindCard(b.store.requireUser(r.token), transaction);
        return map("status", "Completed", "invoice_status", "Completed", "invoice_guid", null, "invoice_submission_guid", transaction,
                "check_payment", false, "check_interval", 0, "gateway_extra_info", null);
    }

    /** The card type whose card rule's issuer ranges ("from-to" or a prefix) hold the card's first digits, null for none. */
    static String cardType(String bin) {
        for (Map<String, Object> rule : cardTypeRules()) {
            for (Object p : (List<?>) rule.get("pattern")) {
                String[] range = p.toString().split("-");
                int n = range[0].length();
                if (bin.length() < n || !bin.substring(0, n).matches("\\d+")) continue;
                long first = Long.parseLong(bin.substring(0, n));
                if (first >= Long.parseLong(range[0]) && first <= Long.parseLong(range[range.length - 1])) return (String) rule.get("type");
            }
        }
        return null;
    }

    /**
     * CheckoutOrderDetailBean.Result: the user's order named by order_no, its bookings as the settlement listed them (activity,
     * package, date, units and prices in the order's currency, Flex cover where bought), its traveller and its total; the store
     * gives no discounts, so the total is what is paid.
     */
    static Object checkoutOrderDetail(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
        List<String> covered = new ArrayList<>();
        for (Store.CartItem i : o.items) if (o.covers.containsKey(i.id)) covered.add(i.guid);
        List<Object> tickets = new ArrayList<>();
        for (Store.CartItem i : o.items) tickets.add(b.settlementItem(i, o.currency, covered));
        String total = b.store.money(o.totalUsd, o.currency), zero = b.store.money(BigDecimal.ZERO, o.currency);
        String name = o.travellerName.trim();
        int space = name.indexOf(' ');
        Object traveller = name.isEmpty() && o.travellerEmail.isEmpty() ? null : map("title", null,
                "first_name", space < 0 ? name : name.substring(0, space), "family_name", space < 0 ? "" : name.substring(space + 1),
                "mobile", null, "travel_country", null, "traveller_email", o.travellerEmail);
        return map("currency", o.currency, "sub_total", b.store.money(Store.total(o.items), o.currency), "total_price_amount", total,
                "actual_price_amount", total, "total_discount_amount", zero,
                "discount_info", map("coupon_discount", zero, "credit_discount", zero, "total_wallet_money", zero, "combo_discount", zero,
                        "srv_discount", zero, "minor_discount", zero, "promotion_total_amount", zero, "coupon_discount_desc", null),
                "ticket_list", tickets, "traveller_info", traveller, "pay_later_tips", null, "is_amending", false);
    }
}
