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
            // the card rules of the checkout's configuration version (config_version_code 0): no method here takes a card
            case "v1/cashier/config": return map("version", 0, "card_type_rules", new ArrayList<>());
            // ---- orders: which page shows an order (OrderDetailVersionUtil), the payment result (PaymentResultActivity)
            case "v1/customerorderservice/appapi/new/order/page_type": return pageType(b, r);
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
            default:
                return null;
        }
    }

    /** OrderDetailVersionResult: the order's bookings and the link of its native detail page (bookings/details, first booking). */
    static Object pageType(Backend b, Backend.Req r) {
        Store.Order o = b.store.findOrder(b.store.requireUser(r.token), r.s("order_no"));
        List<Object> bookings = new ArrayList<>(o.bookingNos.values());
        String web = "https://www.travelapp.example/bookings/details?guid=" + o.guid;
        return map("mobile_web_url", web, "deep_link", web + (bookings.isEmpty() ? "" : "&bookingNo=" + bookings.get(0)),
                "page_type", "native", "booking_no_list", bookings);
    }

    /** A booked ticket of the user's orders, with its order. */
    static final class Ticket {
        final Store.Order order; final Store.CartItem item; final String bookingNo;
        Ticket(Store.Order order, Store.CartItem item) {
            this.order = order; this.item = item; this.bookingNo = order.bookingNos.get(item.id);
        }
    }

    /** The ticket whose voucher_token (its booking number) the request names; its voucher exists once the order is confirmed. */
    static Ticket voucherTicket(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        String token = r.s("voucher_token");
        Store.Order o;
        try {
            o = b.store.orderOfTicket(u, null, token);
        } catch (Store.ApiError e) {
            throw new Store.ApiError("040002", "This voucher was not found");
        }
        if (!o.status.equals("Confirmed")) throw new Store.ApiError("040003", "The voucher is issued once the booking is confirmed");
        return new Ticket(o, Store.ticketOf(o, null, token));
    }

    static Map<String, Object> component(String type, String name, Object data) {
        return map("type", type, "name", name, "tap_action", null, "data", data, "style", null);
    }

    static Map<String, Object> container(String title, List<Object> components) {
        return map("style", map("round_corner", true, "have_shadow", true, "collapsable", false, "collapsed", false),
                "components", components, "header", title == null ? null : map("title", title, "title_en", title), "anchor", null);
    }

    /** VoucherDetailResult: the ticket's activity and package, its date, its booking number and who travels with how many units. */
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
                "date_time_list", List.of(map("start_date", date, "end_date", null, "start_time", null, "end_time", null, "name", "Date", "type", "date")),
                "desc_list", null)));
        List<Object> travellers = new ArrayList<>();
        travellers.add(map("pre_icon_url", null, "content", t.order.travellerName.trim().isEmpty() ? t.order.travellerEmail : t.order.travellerName.trim()));
        travellers.add(map("pre_icon_url", null, "content", String.join(", ", units)));
        main.add(component("title_text", "travellers", map("title", "Travellers", "title_en", "Travellers", "content_list", travellers)));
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
        for (Store.Activity a : more.subList(0, Math.min(limit, more.size()))) {
            out.add(map("id", a.id, "title", a.title, "subtitle", a.subtitle, "score", a.score, "template_id", a.templateId,
                    "participate", a.participants, "city_id", a.city.id, "city_name", a.city.name, "sell_price", b.store.money(a.fromPrice(), cur),
                    "sold_out", false, "image_url", "", "deep_link", "dravoro-native://experience/activity?activity_id=" + a.id));
        }
        return out;
    }

    /** The user's unpaid order named by order_no (cashier codes: 02005001005 not the user's, 02005001000 no longer payable). */
    static Store.Order payableOrder(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        Store.Order o;
        try {
            o = b.store.findOrder(u, r.s("order_no"));
        } catch (Store.ApiError e) {
            throw new Store.ApiError("02005001005", "This order was not found in your account");
        }
        if (!o.status.equals("WaitPay")) throw new Store.ApiError("02005001000", "This order no longer needs paying");
        return o;
    }

    static Map<String, Object> price(Backend b, BigDecimal usd, String cur) {
        String amount = b.store.money(usd, cur);
        return map("currency", cur, "amount", amount, "value", amount, "type", "", "content", "", "symbol", cur);
    }

    /** CheckoutResultBean: the order's amount and the methods; the method the request chose stays chosen (none at first). */
    static Object checkout(Backend b, Backend.Req r) {
        Store.Order o = payableOrder(b, r);
        String key = r.s("method_key");
        List<Object> methods = new ArrayList<>();
        for (Map.Entry<String, String> m : METHODS.entrySet()) {
            methods.add(map("name", m.getValue(), "action", "select", "method_key", m.getKey(), "token", "", "disable", false,
                    "icon", new ArrayList<>(), "sub_options", new ArrayList<>(), "multi_lines", false, "model_list", new ArrayList<>()));
        }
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
}
