// Replacement for the app's backend (not the real API): a small local HTTP server for tests and runs
// on this machine. It listens on 127.0.0.1 only, answers the calls the app's jobs make in the app's
// response envelope {"success", "error": {"code", "message"}, "result"}, and computes every answer from
// the request and the in-memory Store. Unknown paths get 404 with the envelope's error form.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend implements AutoCloseable {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    public final Store store;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port) and returns its handle. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server, new Store());
        server.createContext("/", backend::handle);
        server.createContext(LiveImLogin.PATH, LiveImLogin::handle); // the live rooms' IM sign-in stand-in
        server.createContext(StaticMap.PATH, StaticMap::handle); // the map pictures' stand-in
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (the "dravoro.api.host" setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ request plumbing

    /** One request: method, path without leading slash, query + form/JSON fields, JSON body, session token. */
    static class Req {
        String method; String path; String token; String currencyHeader;
        /** The request's headers, and its raw body (a multipart upload is not parsed here). */
        com.sun.net.httpserver.Headers headers; byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        String newToken; boolean clearToken;

        String p(String k) { return params.get(k); }

        String s(String k) {
            if (params.containsKey(k)) return params.get(k);
            JsonElement e = json.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        int status = 200;
        Object body;
        try {
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            r.headers = ex.getRequestHeaders();
            r.body = ex.getRequestBody().readAllBytes();
            String raw = new String(r.body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (type.contains("x-www-form-urlencoded")) {
                parseForm(raw, r.params);
            } else if (!raw.isBlank() && !type.contains("multipart/")) {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            }
            r.currencyHeader = ex.getRequestHeaders().getFirst("currency");
            r.token = ex.getRequestHeaders().getFirst("token");
            if (r.token == null || r.token.isEmpty()) r.token = cookie(ex.getRequestHeaders().getFirst("Cookie"), "token");
            Object result = route(r);
            if (result == null) {
                status = 404;
                body = error("404", "No such call: " + r.method + " /" + r.path);
            } else {
                body = ok(result);
            }
        } catch (Store.ApiError e) {
            Map<String, Object> err = error(e.code, e.getMessage());
            if (e.data != null) ((Map<String, Object>) err.get("error")).put("data", e.data);
            body = err;
        } catch (RuntimeException e) {
            status = 400;
            body = error("400", "Bad request: " + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-TimeStamp", String.valueOf(System.currentTimeMillis()));
        if (r.newToken != null) ex.getResponseHeaders().add("Set-Cookie", "token=" + r.newToken + "; Path=/; HttpOnly");
        if (r.clearToken) ex.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String cookie(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("error", null);
        m.put("result", result == NONE ? null : result);
        return m;
    }

    static Map<String, Object> error(String code, String message) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("message", message);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error", err);
        m.put("result", null);
        return m;
    }

    /** A successful answer whose result is null. */
    static final Object NONE = new Object();

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static final Pattern ACTIVITY_SCHEDULES = Pattern.compile("v1/usrcsrv/activity/(\\d+)/schedules");
    private static final Pattern PACKAGE_SCHEDULES = Pattern.compile("v1/usrcsrv/packages/(\\d+)/schedules");
    /** Things-to-do detail page calendars (ActivityCalendarApi): activity-wide days with each package's stock, one package's days with slots and units. */
    private static final Pattern ACTIVITY_SCHEDULES_V2 = Pattern.compile("v2/usrcsrv/activity/(\\d+)/schedules");
    private static final Pattern PACKAGE_SCHEDULES_AND_UNITS = Pattern.compile("v2/usrcsrv/packages/(\\d+)/schedules_and_units");
    private static final Pattern PACKAGES_PUBLISHED = Pattern.compile("v1/usrcsrv/packages/([\\d,]+)/base/published");
    private static final Pattern ACTIVITY_REVIEWS = Pattern.compile("v1/usrcsrv/activities/(\\d+)/reviews");
    /** Customer photos of an activity (ReviewPhotoGalleryFragment): its reviews that have images, paged. */
    private static final Pattern REVIEW_IMAGES = Pattern.compile("v1/usrcsrv/activities/(\\d+)/images/get");
    private static final Pattern ARRANGEMENT_UNITS = Pattern.compile("v1/usrcsrv/arrangements/(\\d+)/units");
    /** Things to do in one city or country (ThingsToDoApi): the search over that place. */
    private static final Pattern PLACE_ACTIVITIES = Pattern.compile("v2/usrcsrv/search/(city|country)/(\\d+)/activities");
    /** A country page (CountryApi.loadCountryInfo): the country and its cities, each with its activities. */
    private static final Pattern COUNTRY_INFO = Pattern.compile("v1/usrcsrv/country/(\\d+)/basic_info");
    /** A city's introduction (CityIntroduceApis.loadCityIntroduce): the city, its activities and the other cities of its country. */
    private static final Pattern CITY_INTRO = Pattern.compile("v1/usrcsrv/city/(\\d+)");
    /** The review form of a booked ticket (UnReviewApi.getUnReview), optionally narrowed by booking_ref_no. */
    private static final Pattern UNREVIEW = Pattern.compile("v2/usrcsrv/ticket/unreview/(\\d+)");

    Object route(Req r) {
        String p = r.path;
        Matcher m;
        switch (p) {
            // ---- start path
            case "v1/locpublishserv/publish/text/increment/cache": return texts(r);
            case "v1/usrcsrv/feature/result": return features(r);
            case "v1/usrcsrv/app/experiments":
            case "v1/keplersrv/public/app/hit/experiments": return experiments();
            case "v1/lbssrv/public/residence/assumed_residence_v2": return residence(r);
            case "v3/userserv/user/session_service/get":
                return map("ksid", UUID.randomUUID().toString(), "expire_at", System.currentTimeMillis() / 1000 + 86400);
            case "v1/usrcsrv/session/getkey": return map("sid", UUID.randomUUID().toString());
            case "v1/platformbffsrv/lbs/service/refresh_session": return locationSession(r);
            case "v1/usrcsrv/notice": return new ArrayList<>();
            case "v3/userserv/user/profile_service/change_currency": return changeSetting(r, "currency");
            case "v3/userserv/user/profile_service/change_language": return changeSetting(r, "language");
            // ---- account
            case "v3/userserv/user/register_service/register_email": return register(r);
            case "v3/userserv/user/login_service/login_email": return login(r);
            // The "_with_captcha" login checks the same password; this server never asks for a captcha, so its init says so.
            case "v3/userserv/user/login_service/login_email_with_captcha": return login(r);
            case "v3/userserv/user/captcha_service/captcha_init":
            case "v3/userserv/user/captcha_service/captcha_init_v2":
                return map("need_captcha", false, "captcha_type", "", "captcha_seq_no", UUID.randomUUID().toString());
            case "v3/userserv/user/register_service/account_is_exist": return accountExists(r);
            case "v3/userserv/user/login_service/login_out":
                store.closeSession(r.token);
                r.clearToken = true;
                return NONE;
            case "v3/userserv/user/profile_service/get_my_profile_by_token": return profile(store.requireUser(r.token));
            case "v3/userserv/user/profile_service/get_my_login_ways_by_token": {
                // The account's sign-in ways: its email (user_type 1), linked (status 0); every account here has a password.
                Store.User u = store.requireUser(r.token);
                List<Object> ways = new ArrayList<>(List.of(map("login_id", u.email, "user_type", 1, "status", 0, "third_party_info", null)));
                // A bound phone is a sign-in way too (user_type 6, as the app's deletion page reads it).
                if (!u.phone.isEmpty()) ways.add(map("login_id", u.phone, "user_type", 6, "status", 0, "third_party_info", null));
                return map("has_password", true, "user_mapping", ways);
            }
            case "v3/userserv/user/profile_service/get_user_contacts": {
                List<Object> out = new ArrayList<>();
                for (Store.Contact c : store.requireUser(r.token).contacts) {
                    out.add(map("contact_id", c.id, "first_name", c.firstName, "last_name", c.lastName, "name", c.firstName + " " + c.lastName,
                            "id_type", c.idType, "id_number", c.idNumber, "birthday", c.birthday, "id_card_validity_time", "", "is_save_passenger", 1));
                }
                return out;
            }
            case "v3/userserv/user/profile_service/delete_user_contact":
                store.removeContact(store.requireUser(r.token), r.s("contact_id"));
                return NONE;
            case "v1/usrcsrv/user/notification/prefer/get": {
                Map<String, Boolean> n = store.requireUser(r.token).notificationPrefs;
                // Ticket mails and texts always go out (the page shows them read-only); only their push can be turned off.
                return map("promo", map("email", n.get("email_promo"), "push", n.get("push_promo"), "sms", n.get("sms_promo")),
                        "remind", map("email", n.get("email_remind"), "push", n.get("push_remind"), "sms", n.get("sms_remind")),
                        "ticket", map("email", true, "push", n.get("push_ticket"), "sms", true));
            }
            case "v1/usrcsrv/user/notification/prefer/update": {
                Store.User u = store.requireUser(r.token);
                for (String k : Store.NOTIFICATION_PREFS) if (r.s(k) != null) u.notificationPrefs.put(k, r.s(k).equals("1"));
                return NONE;
            }
            case "v1/usrcsrv/personal/giftcard": {
                // Shown to guests too: they have no wallets.
                Store.User u = store.user(r.token);
                List<Object> wallets = new ArrayList<>();
                if (u != null) for (Store.GiftWallet w : u.giftWallets.values()) {
                    wallets.add(map("wallet_guid", w.guid, "currency", w.currency, "total_money", w.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                            // each currency's wallet card in a colour of its own (the transactions page paints its header with it)
                            "pending_total_money", "0", "color_rgb", List.of("#FF5B00", "#4A90E2", "#00A699", "#8E44AD").get(Math.floorMod(w.currency.hashCode(), 4))));
                }
                return map("wallets", wallets, "terms_and_conditions", new ArrayList<>(), "questions", new ArrayList<>(), "egift_card_entry", null);
            }
            case "v1/order/trades/exchange": {
                String code = r.s("cash_credit_code");
                Store.GiftWallet w = store.redeemGiftCard(store.requireUser(r.token), code);
                Store.GiftCard g = store.giftCards.get(code.replace(" ", "").replace("-", "").toUpperCase(Locale.ROOT));
                return map("cash_credit_code", g.code, "total_money", w.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                        "money", g.amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "currency", w.currency);
            }
            case "v1/couponapisrv/compat/coupons": {
                Store.User u = store.requireUser(r.token);
                if (r.method.equals("POST")) store.redeemCoupon(u, r.s("coupon_code"));
                List<Object> out = new ArrayList<>();
                int valid = 0;
                for (Store.Coupon c : u.coupons) {
                    if (c.usable()) valid++;
                    out.add(map("coupon_id", c.id, "code", c.code, "batch_id", c.batchId, "discount_desc", c.percentOff + "% off",
                            "desc", c.percentOff + "% off your booking", "special_desc", "", "end_date", c.endDate.toString(),
                            "usable", c.usable(), "reason", c.usable() ? "" : "Expired", "platform", "", "unusable_type", 0,
                            "is_payment_restrict_coupon", false, "is_locked", false));
                }
                return map("valid_coupon_counts", valid, "used_coupon_counts", 0, "coupons", out);
            }
            case "v1/usrcsrv/ksim/card/bind": {
                Store.SimCard c = store.bindSimCard(store.requireUser(r.token), r.s("iccid"), r.s("puk_code"));
                return map("iccid", c.iccid);
            }
            case "v1/usrcsrv/ksim/card/unbind":
                store.unbindSimCard(store.requireUser(r.token), r.s("iccid"));
                return NONE;
            // Account deletion (AccountSecurityApis / AccountDeleteApis): re-enter the password, read the terms, apply.
            case "v3/userserv/user/profile_service/login_verify":
                return map("verify_token", store.verifyPassword(store.requireUser(r.token), r.s("password")));
            case "v3/userserv/user/term_service/get_close_account_term_detail":
                return map("markdown_content", new ArrayList<>(store.closeAccountTerms));
            case "v3/userserv/user/login_service/cancel_close_user_account":
                return loginResult(r, store.cancelClose(r.s("cancel_close_account_token")));
            case "v3/userserv/user/profile_service/apply_close_user_account_safety": {
                Store.User u = store.requireUser(r.token);
                String restore = store.requestClose(u, r.s("verify_token"));
                return map("count_down_seconds", Store.CLOSE_WAITING_DAYS * 86400L,
                        "submit_time", closeSubmitTime(u),
                        "waiting_days", Store.CLOSE_WAITING_DAYS, "restore_token", restore);
            }
            case "v3/userserv/user/profile_service/find_password_by_email":
                store.requestPasswordReset(r.s("email"));
                return NONE;
            // RegisterApis: a sign-in/sign-up code to the phone ("code-number"); the captcha fields are not checked (no captcha here).
            case "v3/userserv/user/register_service/send_sms_code":
            case "v3/userserv/user/register_service/send_sms_code_with_captcha":
                store.sendSmsCode(r.s("phone"));
                return NONE;
            // CnLoginApi: phone sign-in with the texted code (check it, then sign in with the token it gives).
            case "v3/userserv/user/register_service/check_mobile_account": {
                String token = store.checkSignInCode(r.s("mobile"), r.s("code"));
                Store.User u = store.userByPhone(r.s("mobile"));
                return map("account_exist", u != null, "need_set_password", false, "can_bind", false,
                        "name", u == null ? null : u.email, "avatar", "", "user_id_token", token, "login_ways", new ArrayList<>());
            }
            case "v3/userserv/user/login_service/login_mobile_by_sms":
                return loginResult(r, store.phoneSignIn(r.s("mobile"), r.s("user_id_token")));
            // AccountSecurityApis: link a phone to the signed-in account (code to the phone, check it, bind it).
            case "v3/userserv/user/profile_service/send_sms_code":
            case "v3/userserv/user/profile_service/send_sms_code_with_captcha":
                store.requireUser(r.token);
                store.sendSmsCode(r.s("phone"));
                return NONE;
            case "v3/userserv/user/profile_service/send_bind_email":
                store.requestEmailBind(store.requireUser(r.token), r.s("email"));
                return NONE;
            case "v3/userserv/user/profile_service/verify_sms_code":
                store.checkSmsCode(store.requireUser(r.token), r.s("mobile"), r.s("code"));
                return NONE;
            case "v3/userserv/user/profile_service/bind_mobile":
                store.bindPhone(store.requireUser(r.token), r.s("mobile"), "true".equals(r.s("force")));
                return NONE;
            // ---- discovery
            case "v2/usrcsrv/search/hit": return search(r);
            case "v2/usrcsrv/search/suggest": return suggest(r);
            // F&B deals page (FnbDealsDiscountActivity through IFnbDealsDiscountRpcService)
            case "v1/fnbapisrv/vertical/deals_info": return fnbDealsInfo(r);
            case "v1/fnbapisrv/vertical/deals": return fnbDeals(r);
            case "v1/experiencesrv/activity/detail/router": return map("page_template", "experience_activity_detail",
                    "activity_id", store.support.viewed(store.user(r.token), activity(r.s("activity_id"))).id);
            case "v1/experiencesrv/activity/detail_service/pre_info":
                activity(r.s("activity_id"));
                return map("redirect", null);
            // ---- cart
            case "v3/order/booking/add": return addBooking(r);
            case "v3/order/shoppingcart": return cart(store.user(r.token), r);
            case "v4/order/shoppingcart/count":
            case "v3/order/shoppingcart/count": {
                Store.User u = store.user(r.token);
                return u == null ? 0 : u.cart.size();
            }
            case "v3/order/shoppingcart/delete": {
                Store.User u = store.requireUser(r.token);
                store.removeFromCart(u, cartIds(r));
                return map("total_count", u.cart.size());
            }
            case "v3/order/shoppingcart/select": {
                Store.User u = store.requireUser(r.token);
                store.selectInCart(u, cartIds(r));
                return NONE;
            }
            // the cart's often-booked-together card (ShoppingCartFragment through ShoppingCartApi), by the cart's activities
            case "v1/usrcsrv/shopping_card/recommend": {
                List<Store.Activity> booked = new ArrayList<>();
                for (String id : (r.s("activity_id_list") == null ? "" : r.s("activity_id_list")).split(",")) {
                    Store.Activity a = id.isBlank() ? null : store.activities.get(Integer.parseInt(id.trim()));
                    if (a != null) booked.add(a);
                }
                return CashierOrderApi.bookedTogether(this, booked, r);
            }
            // ---- checkout, cashier
            case "v1/usrcsrv/order/settlement": return settlement(r);
            case "v1/usrcsrv/order/generate": return generateOrder(r);
            // ---- writing a review of a booking (OrderReviewActivityNew: HMApi.reviews)
            case "v1/usrcsrv/review/add": return addReview(r);
            // car rental checkout outside the cart (CarRentalSettlementApi): a car a search cached, priced for the driver, then booked
            case "v1/transfercarrentalapisrv/carrental/order/noshoppingcart/settlement": return carSettlement(r);
            case "v1/transfercarrentalapisrv/carrental/order/noshoppingcart/generate": return carOrder(r);
            case "v1/cashier/query": {
                Store.Order o = store.findOrder(store.requireUser(r.token), r.s("invoice_guid"));
                return map("invoice_guid", o.guid, "invoice_status", CashierOrderApi.paid(o) ? "Completed" : "Created",
                        "order_no", o.no);
            }
            case "v1/cashier/check_payment": {
                Store.Order o = store.findOrder(store.requireUser(r.token), r.s("order_no"));
                return map("status", CashierOrderApi.paid(o) ? "completed" : "pending");
            }
            // ---- orders
            case "v1/order/myorders/list": return orderList(r);
            case "v2/order/myorders/orderdetail": return orderDetail(r);
            // ---- wishlist
            case "v1/usrcsrv/wishlist": return wishlist(r);
            case "v1/usrcsrv/wishlist/add": return wish(r, true);
            case "v1/usrcsrv/wishlist/cancel": return wish(r, false);
            // ---- collections of links shared from other apps (share receiver, ":share" process)
            case "v2/platformbffsrv/favorites/my/list": return collections(store.requireUser(r.token));
            case "v2/platformbffsrv/favorites/create": return collection(store.createCollection(store.requireUser(r.token), r.s("name")));
            case "v2/platformbffsrv/wishlist/social_link/verify": return map("available", webLink(r.s("social_link")));
            case "v2/platformbffsrv/wishlist/social_link/save": return saveLink(r);
            case "v1/usrcsrv/favorites/name/recommend": return recommendNames(store.requireUser(r.token));
            // ---- what a scanned code stands for (CommonBarcodeAction)
            case "v1/usrcsrv/barcode/parse": return barCode(r.s("codes"));
            // ---- hotels (detail page: HotelDetailExternalApi, HotelEstimateExternalApi, HotelBookingApi)
            case "v1/hotelapiserv/hotel/detail": return hotelDetail(r);
            case "v1/hotelapiserv/hotel/room_prices": return hotelRoomPrices(r);
            case "v1/hotelapiserv/hotel/similar": return hotelSimilar(r);
            // hotel booking (confirm and place-order pages: DravoRoHotelBookingModel)
            case "v1/hotelapiserv/hotel/pre_booking": return hotelPreBooking(r);
            case "v2/hotelapiserv/hotel/settlement": return hotelSettlement(r);
            case "v1/hotelapiserv/hotel/token_check": return hotelTokenCheck(r);
            case "v2/hotelapiserv/hotel/order/create": return hotelOrder(r);
            case "v1/hotelapiserv/hotel/booking_operation": return hotelBookingOperation(r);
            case "v1/hotelapiserv/hotel/check_important": return hotelCheckImportant(r);
            // the native hotel list page (HotelListFiltersFragment): one page of the destination's hotels, its filter and sort bar
            case "v1/hotelapiserv/hotel/list": return hotelList(r);
            case "v1/hotelapiserv/hotel/pre_filter": return hotelPreFilter(r);
            // the hotel detail page's map (HotelDetailMapActivity)
            case "v1/hotelapiserv/hotel/detail_map": return hotelDetailMap(r);
            // hotel city search (HotelCitySearchFragment) and the vertical page's near-by / popular stays
            case "v1/hotelapiserv/search/popular_city": return hotelPopularCities(r);
            case "v1/hotelapiserv/search/city_suggest": return hotelCitySuggest(r);
            case "v1/hotelapiserv/vertical/near_recommend": return hotelNearRecommend(r);
            default:
        }
        if ((m = ACTIVITY_SCHEDULES.matcher(p)).matches()) return activitySchedules(activity(m.group(1)), r);
        if ((m = PACKAGE_SCHEDULES.matcher(p)).matches()) return packageSchedules(pkg(m.group(1)));
        if ((m = ACTIVITY_SCHEDULES_V2.matcher(p)).matches()) return activitySchedulesV2(activity(m.group(1)), r);
        if ((m = PACKAGE_SCHEDULES_AND_UNITS.matcher(p)).matches()) return packageSchedulesAndUnits(pkg(m.group(1)), r);
        if ((m = PACKAGES_PUBLISHED.matcher(p)).matches()) return packagesPublished(m.group(1));
        if ((m = ARRANGEMENT_UNITS.matcher(p)).matches()) return units(m.group(1), r);
        if ((m = ACTIVITY_REVIEWS.matcher(p)).matches()) return reviews(activity(m.group(1)), r);
        if ((m = UNREVIEW.matcher(p)).matches()) return unreview(m.group(1), r);
        if ((m = REVIEW_IMAGES.matcher(p)).matches()) return reviewImages(activity(m.group(1)), r);
        if ((m = PLACE_ACTIVITIES.matcher(p)).matches()) {
            r.params.put(m.group(1) + "_id", m.group(2));
            return search(r);
        }
        if ((m = COUNTRY_INFO.matcher(p)).matches()) return countryInfo(Integer.parseInt(m.group(1)), r);
        if ((m = CITY_INTRO.matcher(p)).matches()) return cityIntro(Integer.parseInt(m.group(1)), r);
        // each area's further answers, in a file of its own
        Object more;
        if ((more = AccountSupportApi.route(this, r)) != null) return more;
        if ((more = StartApi.route(this, r)) != null) return more;
        if ((more = DiscoveryApi.route(this, r)) != null) return more;
        if ((more = LiveRoomApi.route(this, r)) != null) return more;
        if ((more = CashierOrderApi.route(this, r)) != null) return more;
        if ((more = OrderVoucherApi.route(this, r)) != null) return more;
        if ((more = DiscoveryWishPlanApi.route(this, r)) != null) return more;
        if ((more = VerticalMapApi.route(this, r)) != null) return more;
        return VerticalApi.route(this, r);
    }

    // ------------------------------------------------------------------ start path

    Object texts(Req r) {
        long since = r.p("timestamp") == null ? 0 : Long.parseLong(r.p("timestamp"));
        List<String> publishIds = r.p("publish_id") == null ? List.of() : List.of(r.p("publish_id").split(","));
        List<Object> out = new ArrayList<>();
        long newest = since;
        for (Store.Text t : store.texts) {
            if (t.timestamp <= since || !publishIds.contains(String.valueOf(t.publishId))) continue;
            if (r.p("system_id") != null && !r.p("system_id").equals(String.valueOf(t.systemId))) continue;
            out.add(map("text_id", t.textId, "publish_id", t.publishId, "system_id", t.systemId, "locale", t.locale,
                    "content", t.content, "timestamp", t.timestamp));
            newest = Math.max(newest, t.timestamp);
        }
        return map("hasMore", false, "texts", out, "use_backup", false, "timestamp", newest);
    }

    Object features(Req r) {
        List<Object> out = new ArrayList<>();
        JsonElement names = r.json.get("feature_name_list");
        if (names != null && names.isJsonArray()) {
            for (JsonElement n : names.getAsJsonArray()) {
                out.add(map("feature_name", n.getAsString(), "is_open", store.features.getOrDefault(n.getAsString(), false)));
            }
        }
        return out;
    }

    Object experiments() {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : store.experiments.entrySet()) {
            out.add(map("experiment_name", e.getKey(), "hit_group_name", e.getValue(), "group_name_list", List.of(e.getValue())));
        }
        return out;
    }

    Object residence(Req r) {
        Store.User u = store.user(r.token);
        String code = u != null && !u.residence.isEmpty() ? u.residence : r.p("sim_region_code");
        Store.Country c = code == null ? null : store.countryByCode(code);
        return c == null ? map("country_code", null, "country_id", null) : map("country_code", c.code, "country_id", c.id);
    }

    Object locationSession(Req r) {
        // location is "lat,lng"; the server knows no coordinates, so it never places the user in a destination.
        return map("in_destination", false, "dest_id", 0, "dest_city_id", 0, "dest_country_id", 0,
                "country_code", null, "parsed_from", r.p("location") == null ? "none" : "location");
    }

    Object changeSetting(Req r, String key) {
        Store.User u = store.requireUser(r.token);
        String v = r.s(key);
        if (v == null || v.isEmpty()) throw new Store.ApiError("400", "Missing " + key);
        if (key.equals("currency")) {
            if (!store.rates.containsKey(v.toUpperCase(Locale.ROOT))) throw new Store.ApiError("060001", "Unsupported currency " + v);
            u.currency = v.toUpperCase(Locale.ROOT);
        } else {
            u.language = v;
        }
        return NONE;
    }

    // ------------------------------------------------------------------ account

    Object loginResult(Req r, Store.User u) {
        String token = store.openSession(u);
        r.newToken = token;
        return map("token", token, "global_id", u.id, "currency", u.currency, "language", u.language, "first_login", u.logins == 1);
    }

    Object register(Req r) {
        return loginResult(r, store.register(r.s("email"), r.s("password")));
    }

    Object login(Req r) {
        Store.User u = store.checkPassword(r.s("email"), r.s("password"));
        // An account whose close is pending does not sign in; the app offers to restore it (ERROR_CODE_ACCOUNT_IN_DELETION, AccountCloseInfo).
        if (store.closeRequests.containsKey(u)) {
            throw new Store.ApiError("10234", "This account is being deleted", map("count_down_seconds", store.closeSecondsLeft(u),
                    "submit_time", closeSubmitTime(u),
                    "waiting_days", Store.CLOSE_WAITING_DAYS, "restore_token", store.closeRequests.get(u)));
        }
        return loginResult(r, u);
    }

    /** When the account asked to be closed, in RFC 3339 (AccountCloseInfo.submit_time, read by the restore page). */
    String closeSubmitTime(Store.User u) {
        return store.closeRequestTimes.get(u).atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime().withNano(0)
                .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    Object accountExists(Req r) {
        String id = r.s("login_id");
        Store.User u = id == null ? null : store.usersByEmail.get(id.trim().toLowerCase(Locale.ROOT));
        if (u == null && id != null) u = store.userByPhone(id.trim());
        List<Object> ways = new ArrayList<>();
        if (u != null) {
            String type = r.s("user_type");
            ways.add(map("login_id", u.email, "user_type", type != null && type.matches("\\d+") ? Integer.parseInt(type) : 0, "status", 1));
        }
        return map("exist", u != null, "need_set_password", false, "login_ways", ways, "is_verified", u != null,
                "name", u == null ? null : u.email);
    }

    Object profile(Store.User u) {
        return map("user_id", u.id, "email", u.email, "first_name", u.firstName, "family_name", u.familyName,
                "user_name", u.email, "create_time", u.created, "has_order", !u.orders.isEmpty(),
                "confirmed_residence", u.residence, "user_residence", u.residence, "credits", "0", "valid_coupons", "0",
                "mobile", "", "country_code", "", "avatar", "");
    }

    // ------------------------------------------------------------------ discovery

    Store.Activity activity(String id) {
        Store.Activity a = id == null ? null : store.activities.get(Integer.parseInt(id.trim()));
        if (a == null) throw new Store.ApiError("050001", "Activity " + id + " does not exist");
        return a;
    }

    private Store.Pkg pkg(String id) {
        Store.Pkg p = store.packages.get(Long.parseLong(id));
        if (p == null) throw new Store.ApiError("020001", "Package " + id + " does not exist");
        return p;
    }

    String currency(Req r) {
        Store.User u = store.user(r.token);
        // an explicit currency field, else the app's "currency" header, else the user's setting
        String c = r.s("currency") != null ? r.s("currency") : r.currencyHeader;
        return store.currencyOr(c != null ? c : u != null ? u.currency : null);
    }

    /** An activity as the app's GroupItem card. */
    Map<String, Object> card(Store.Activity a, String cur, Store.User u) {
        java.time.LocalDate day = store.firstBookableDay(a);
        return map("id", a.id, "name", a.title, "title", a.title, "subname", a.subtitle, "image_url", "", "image_url_host", "", "city_name", a.city.name,
                "city_id", a.city.id, "currency", cur, "selling_price", store.money(a.fromPrice(), cur),
                "sell_price", store.money(a.fromPrice(), cur), "from_price", store.money(a.fromPrice(), cur),
                "score", a.score, "participate", a.participants, "template_id", a.templateId, "published", true,
                "package_count", a.packages.size(), "favorite", u != null && u.wishlist.contains(a.id),
                "favourite", u != null && u.wishlist.contains(a.id),
                "deep_link", "dravoro://activity?id=" + a.id,
                // the first day it can be booked ("yyyy-MM-dd HH:mm:ss"; "" and sold_out when no package has stock) and where it is
                "start_time", day == null ? "" : day + " 00:00:00", "sold_out", day == null, "latlng", a.latlng, "latlng_wgs84", a.latlng);
    }

    Object search(Req r) {
        String q = r.s("query");
        String cityId = r.s("city_id"), countryId = r.s("country_id");
        // the things-to-do lists narrow by category: template_ids (comma list), or template_id
        String templates = r.s("template_ids") != null ? r.s("template_ids") : r.s("template_id");
        BigDecimal from = r.s("price_from") == null ? null : new BigDecimal(r.s("price_from"));
        BigDecimal to = r.s("price_to") == null ? null : new BigDecimal(r.s("price_to"));
        String sort = r.s("sort") == null ? "" : r.s("sort").toLowerCase(Locale.ROOT);
        int start = r.s("start") == null ? 1 : Integer.parseInt(r.s("start"));
        int size = r.s("size") == null ? 15 : Integer.parseInt(r.s("size"));
        String cur = currency(r);
        BigDecimal rate = store.rates.get(cur);
        List<Store.Activity> hits = new ArrayList<>();
        Map<Store.Activity, Integer> rel = new LinkedHashMap<>();
        for (Store.Activity a : store.activities.values()) {
            int score = Store.relevance(a, q);
            if (score == 0) continue;
            if (cityId != null && !cityId.isEmpty() && !Arrays.asList(cityId.split(",")).contains(String.valueOf(a.city.id))) continue;
            if (countryId != null && !countryId.equals(String.valueOf(a.city.country.id))) continue;
            if (templates != null && !templates.isEmpty() && !Arrays.asList(templates.split(",")).contains(String.valueOf(a.templateId))) continue;
            BigDecimal price = a.fromPrice().multiply(rate);
            if (from != null && price.compareTo(from) < 0 || to != null && price.compareTo(to) > 0) continue;
            hits.add(a);
            rel.put(a, score);
        }
        Comparator<Store.Activity> order;
        if (sort.contains("price")) {
            order = Comparator.comparing(Store.Activity::fromPrice);
            if (sort.contains("desc") || sort.contains("high")) order = order.reversed();
        } else if (sort.contains("score") || sort.contains("review") || sort.contains("rating")) {
            order = Comparator.comparing((Store.Activity a) -> a.score).reversed();
        } else {
            order = Comparator.comparing((Store.Activity a) -> rel.get(a)).reversed()
                    .thenComparing(Comparator.comparing((Store.Activity a) -> a.participants).reversed());
        }
        hits.sort(order);
        // start is the page number from 1
        int first = Math.max(0, (start - 1) * size);
        Store.User u = store.user(r.token);
        List<Object> page = new ArrayList<>();
        for (int i = first; i < Math.min(hits.size(), first + size); i++) page.add(card(hits.get(i), cur, u));
        List<Object> cities = new ArrayList<>();
        for (Store.Activity a : hits) {
            Map<String, Object> c = map("id", a.city.id, "city_name", a.city.name, "country_id", String.valueOf(a.city.country.id),
                    "country_name", a.city.country.name, "disable", false);
            if (!cities.contains(c)) cities.add(c);
        }
        return map("total", hits.size(), "start", String.valueOf(start), "activities", page, "cities", cities,
                "related_activities", new ArrayList<>());
    }

    /** A package's cheapest unit (null when it has none): the unit its deal card prices. */
    static Store.Unit cheapest(Store.Pkg p) {
        Store.Unit cheapest = null;
        for (Store.Unit u : p.units) if (cheapest == null || u.price.compareTo(cheapest.price) < 0) cheapest = u;
        return cheapest;
    }

    /** Percent off of a package: its cheapest unit's price against that unit's market price (0 when not below it). */
    static int discount(Store.Pkg p) {
        Store.Unit cheapest = cheapest(p);
        if (cheapest == null || cheapest.marketPrice.signum() <= 0 || cheapest.price.compareTo(cheapest.marketPrice) >= 0) return 0;
        return cheapest.marketPrice.subtract(cheapest.price).multiply(BigDecimal.valueOf(100))
                .divide(cheapest.marketPrice, 0, java.math.RoundingMode.DOWN).intValue();
    }

    /** The packages of the city's F&B activities (template 4) that sell below their market price. */
    List<Store.Pkg> fnbDealPackages(String cityId) {
        List<Store.Pkg> out = new ArrayList<>();
        for (Store.Activity a : store.activities.values()) {
            if (a.templateId != 4 || !String.valueOf(a.city.id).equals(cityId)) continue;
            for (Store.Pkg p : a.packages) if (discount(p) > 0) out.add(p);
        }
        return out;
    }

    /** The deals page's sort choices, each a value that vertical/deals sorts by. */
    static final List<Object> DEAL_SORTS = List.of(map("name", "Biggest discount", "value", "discount"),
            map("name", "Price: low to high", "value", "price_low"), map("name", "Price: high to low", "value", "price_high"));

    /** A deal's price range in the currency: "low-high", from the power of ten at or below its price to ten times that (below 10: "0-10"). */
    String dealPriceRange(Store.Pkg p, String cur) {
        long price = new BigDecimal(store.money(cheapest(p).price, cur)).longValue(), low = 1;
        while (low * 10 <= price) low *= 10;
        return (low == 1 ? 0 : low) + "-" + low * 10;
    }

    /**
     * Deals page head: the city and its best discount (the app adds the "%"), the sort choices and the filter choices of the
     * city's deals: their package types (the unit their price is per) and price ranges; no share options are held.
     */
    Object fnbDealsInfo(Req r) {
        Store.City city = store.cities.get(Integer.parseInt(r.s("city_id")));
        String cur = currency(r);
        int best = 0;
        java.util.TreeMap<String, Object> types = new java.util.TreeMap<>();
        java.util.TreeMap<String, Object> ranges = new java.util.TreeMap<>(Comparator.comparingLong((String v) -> Long.parseLong(v.split("-")[0])));
        for (Store.Pkg p : fnbDealPackages(r.s("city_id"))) {
            best = Math.max(best, discount(p));
            String type = cheapest(p).name, per = "Per " + type.toLowerCase(Locale.ROOT), range = dealPriceRange(p, cur);
            types.put(type, map("name", per, "english_name", per, "type", "package_type", "value", type));
            ranges.put(range, map("name", cur + " " + range, "english_name", cur + " " + range, "type", "price_range", "value", range));
        }
        List<Object> filters = new ArrayList<>(types.values());
        filters.addAll(ranges.values());
        return map("city_name", city == null ? "" : city.name, "discount_in_title", best > 0 ? String.valueOf(best) : null,
                "banner_url", null, "filter_option_list", filters, "sort_option_list", DEAL_SORTS,
                "wx_app_share_info_vo", null, "share_activity", null, "daily_deals", null);
    }

    /**
     * One page (page_no from 1) of the city's discounted F&B packages of the package_type and price_range sent (as deals_info
     * offers them; none sent: all), sorted by sort_type: price_low, price_high, else biggest discount first.
     */
    Object fnbDeals(Req r) {
        String cur = currency(r);
        String sort = r.s("sort_type") == null || r.s("sort_type").isEmpty() ? "discount" : r.s("sort_type");
        String type = r.s("package_type") == null ? "" : r.s("package_type"), range = r.s("price_range") == null ? "" : r.s("price_range");
        int page = r.s("page_no") == null ? 1 : Integer.parseInt(r.s("page_no"));
        int size = r.s("page_size") == null ? 20 : Integer.parseInt(r.s("page_size"));
        List<Store.Pkg> deals = fnbDealPackages(r.s("city_id"));
        deals.removeIf(p -> !type.isEmpty() && !type.equals(cheapest(p).name) || !range.isEmpty() && !range.equals(dealPriceRange(p, cur)));
        Comparator<Store.Pkg> order = sort.equals("price_low") ? Comparator.comparing(Store.Pkg::fromPrice)
                : sort.equals("price_high") ? Comparator.comparing(Store.Pkg::fromPrice).reversed()
                : Comparator.comparing(Backend::discount).reversed();
        deals.sort(order);
        List<Object> cards = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(deals.size(), page * size); i++) {
            Store.Pkg p = deals.get(i);
            Store.Unit cheapest = cheapest(p);
            cards.add(map("package_id", p.id, "package_name", p.name, "package_image_url", "", "location", p.activity.city.name,
                    "discount", discount(p), "market_price", Float.parseFloat(store.money(cheapest.marketPrice, cur)),
                    "sell_price", Float.parseFloat(store.money(cheapest.price, cur)), "relative_activity_id", p.activity.id,
                    "restaurant_image_list", store.restaurants.get(p.activity.id).photos, "score", p.activity.score, "restaurant_name", p.activity.title));
        }
        return map("count", deals.size(), "page_no", page, "current_sort_type", sort, "restaurant_info_list", cards);
    }

    Object countryInfo(int id, Req r) {
        Store.Country c = store.countries.get(id);
        if (c == null) return map("available", false, "country_name", null);
        String cur = currency(r);
        Store.User u = store.user(r.token);
        List<Object> cities = new ArrayList<>();
        for (Store.City city : store.cities.values()) {
            if (city.country != c) continue;
            List<Object> acts = new ArrayList<>();
            for (Store.Activity a : store.activities.values()) if (a.city == city) acts.add(card(a, cur, u));
            cities.add(map("id", city.id, "name", city.name, "location", city.latlng, "card_url", "", "hot_activities", acts));
        }
        // The store holds no travel news: the introduction's tips come with an empty news list. The cities to explore are
        // the same cities, each with its activities.
        return map("available", true, "country_name", c.name, "country_info", map("id", c.id, "name", c.name,
                "country_region_code", c.code), "feature_city_list", cities, "explore_city_list", cities,
                "travel_tips", map("news", new ArrayList<>()));
    }

    /**
     * CityIntroduceResult.Result: travel_tips (the city and its country), hot_activities, nearby_cities (the other places of the
     * country that have a position, each with its distance from the city in whole km where the city's position is known).
     */
    Object cityIntro(int id, Req r) {
        Store.City city = store.cities.get(id);
        if (city == null) return null;
        String cur = currency(r);
        Store.User u = store.user(r.token);
        List<Object> acts = new ArrayList<>(), nearby = new ArrayList<>();
        for (Store.Activity a : store.activities.values()) if (a.city == city) acts.add(card(a, cur, u));
        double[] at = DiscoveryApi.latLng(city.latlng);
        for (Store.City c : store.cities.values()) {
            double[] to = DiscoveryApi.latLng(c.latlng);
            if (c != city && c.country == city.country && to != null) nearby.add(map("city_id", String.valueOf(c.id), "city_name", c.name,
                    "image_url_host", "", "distance", at == null ? null : String.valueOf(Math.round(DiscoveryApi.km(at, to)))));
        }
        return map("travel_tips", map("city_id", city.id, "city_name", city.name, "country_id", city.country.id,
                "country_name", city.country.name, "small_banner_url_host", "", "latlng", city.latlng), "hot_activities", acts, "nearby_cities", nearby);
    }

    Object suggest(Req r) {
        String q = r.s("query") == null ? "" : r.s("query").trim().toLowerCase(Locale.ROOT);
        List<Object> countries = new ArrayList<>(), cities = new ArrayList<>(), acts = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Store.Country c : store.countries.values()) {
                if (c.name.toLowerCase(Locale.ROOT).contains(q)) {
                    countries.add(map("id", String.valueOf(c.id), "name", c.name, "has_country_page", true));
                }
            }
            for (Store.City c : store.cities.values()) {
                if (c.name.toLowerCase(Locale.ROOT).contains(q)) cities.add(map("id", String.valueOf(c.id), "city_name", c.name));
            }
            for (Store.Activity a : store.activities.values()) {
                if (Store.relevance(a, q) > 0 && acts.size() < 10) {
                    acts.add(map("id", String.valueOf(a.id), "title", a.title, "city_name", a.city.name,
                            "deeplink", "dravoro://activity?id=" + a.id));
                }
            }
        }
        return map("countries", countries, "cities", cities, "activities", acts, "poi_items", new ArrayList<>());
    }

    /** One page of an activity's reviews, filtered by star ratings, languages and "only with images". */
    Object reviews(Store.Activity a, Req r) {
        String stars = r.p("star_num"), langs = r.p("lang");
        boolean onlyImage = "true".equals(r.p("only_image"));
        List<Store.Review> hits = new ArrayList<>();
        for (Store.Review v : a.reviews) {
            if (stars != null && !stars.isEmpty() && !Arrays.asList(stars.split(",")).contains(String.valueOf(v.rating))) continue;
            if (langs != null && !langs.isEmpty() && !Arrays.asList(langs.split(",")).contains(v.language)) continue;
            if (onlyImage && v.images.isEmpty()) continue;
            hits.add(v);
        }
        int limit = r.p("limit") == null ? 10 : Integer.parseInt(r.p("limit")), page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) {
            Store.Review v = hits.get(i);
            List<Object> images = new ArrayList<>();
            for (String url : v.images) images.add(map("img_url", url, "img_resize_url", url));
            // rating 0-100 (stars x 20) as the list reads it; no translator here: the "translation" is the review as written
            items.add(map("id", v.id, "activity_id", a.id, "activity_title", a.title, "author", v.author, "package_name", a.packages.get(0).name,
                    "avatar", "", "date", v.date, "content", v.content, "translate_content", v.content, "translate_language", v.language,
                    "rating", v.rating * 20, "language", v.language, "like_count", 0,
                    "has_liked", false, "has_reply", false, "reply", null, "need_translate_button", false, "review_image", images));
        }
        return map("total", hits.size(), "limit", limit, "current_page", page, "is_translate", false, "item", items);
    }

    Object reviewImages(Store.Activity a, Req r) {
        List<Store.Review> withImages = new ArrayList<>();
        int imageCount = 0;
        for (Store.Review v : a.reviews) {
            if (v.images.isEmpty()) continue;
            withImages.add(v);
            imageCount += v.images.size();
        }
        int limit = r.p("limit") == null ? 20 : Integer.parseInt(r.p("limit")), page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        List<Object> info = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(withImages.size(), page * limit); i++) {
            Store.Review v = withImages.get(i);
            List<Object> images = new ArrayList<>();
            for (String url : v.images) images.add(map("img_url", url, "img_resize_url", url));
            info.add(map("review_id", v.id, "avatar", "", "date", v.date, "author_name", v.author, "content", v.content,
                    "score", v.rating, "package_name", a.packages.get(0).name, "images", images, "has_liked", false, "like_count", 0));
        }
        return map("reviews_count", withImages.size(), "image_total_count", imageCount, "review_images_info", info);
    }

    Object activitySchedules(Store.Activity a, Req r) {
        String cur = currency(r);
        List<Object> pkgs = new ArrayList<>();
        Map<String, Map<String, Integer>> schedules = new LinkedHashMap<>();
        for (Store.Pkg p : a.packages) {
            BigDecimal max = BigDecimal.ZERO, market = BigDecimal.ZERO;
            for (Store.Unit u : p.units) {
                max = max.max(u.price);
                market = market.max(u.marketPrice);
            }
            boolean stock = false;
            for (Store.Arrangement arr : store.arrangements.values()) {
                if (arr.pkg != p) continue;
                schedules.computeIfAbsent(arr.date.toString(), k -> new LinkedHashMap<>()).put(String.valueOf(p.id), arr.stock);
                stock |= arr.stock > 0;
            }
            pkgs.add(map("package_id", String.valueOf(p.id), "package_name", p.name, "sell_price", store.money(p.fromPrice(), cur),
                    "from_price", store.money(p.fromPrice(), cur), "to_price", store.money(max, cur),
                    "market_price", store.money(market, cur), "min_pax", p.minPax, "max_pax", p.maxPax,
                    "has_stocks", stock, "instant", true));
        }
        return map("packages", pkgs, "schedules", schedules, "exist_sub_pkg", false);
    }

    /** Per date (ascending): the cheapest unit price among the packages in stock that day (else among all that day's
     *  packages) and each package's stock with its from/to/market prices. */
    private Object activitySchedulesV2(Store.Activity a, Req r) {
        String cur = currency(r);
        java.util.TreeMap<java.time.LocalDate, List<Store.Arrangement>> byDate = new java.util.TreeMap<>();
        for (Store.Arrangement arr : store.arrangements.values()) {
            if (arr.pkg.activity == a) byDate.computeIfAbsent(arr.date, k -> new ArrayList<>()).add(arr);
        }
        List<Object> schedules = new ArrayList<>();
        for (Map.Entry<java.time.LocalDate, List<Store.Arrangement>> e : byDate.entrySet()) {
            BigDecimal cheapest = null, cheapestInStock = null;
            List<Object> stocks = new ArrayList<>();
            for (Store.Arrangement arr : e.getValue()) {
                BigDecimal from = arr.pkg.fromPrice(), max = BigDecimal.ZERO, market = BigDecimal.ZERO;
                for (Store.Unit u : arr.pkg.units) {
                    max = max.max(u.price);
                    market = market.max(u.marketPrice);
                }
                cheapest = cheapest == null || from.compareTo(cheapest) < 0 ? from : cheapest;
                if (arr.stock > 0) cheapestInStock = cheapestInStock == null || from.compareTo(cheapestInStock) < 0 ? from : cheapestInStock;
                stocks.add(map("package_id", arr.pkg.id, "stock", arr.stock, "from_price", store.money(from, cur),
                        "to_price", store.money(max, cur), "market_price", store.money(market, cur)));
            }
            schedules.add(map("date", e.getKey().toString(),
                    "selling_price", store.money(cheapestInStock != null ? cheapestInStock : cheapest, cur), "stocks", stocks));
        }
        return map("currency", cur, "exist_sub_pkg", false, "schedules", schedules);
    }

    /** One package: per date (ascending) its price and its arrangements as time slots, plus its units (price name, sku id). */
    Object packageSchedulesAndUnits(Store.Pkg p, Req r) {
        String cur = currency(r);
        String price = store.money(p.fromPrice(), cur);
        java.util.TreeMap<java.time.LocalDate, List<Object>> byDate = new java.util.TreeMap<>();
        for (Store.Arrangement arr : store.arrangements.values()) {
            if (arr.pkg != p) continue;
            byDate.computeIfAbsent(arr.date, k -> new ArrayList<>()).add(map("arrangement_id", String.valueOf(arr.id),
                    "package_id", String.valueOf(p.id), "selling_price", price, "stock", arr.stock));
        }
        List<Object> schedules = new ArrayList<>();
        for (Map.Entry<java.time.LocalDate, List<Object>> e : byDate.entrySet()) {
            schedules.add(map("date", e.getKey().toString(), "selling_price", price, "time_slots", e.getValue()));
        }
        List<Object> units = new ArrayList<>();
        for (Store.Unit u : p.units) units.add(map("price_name", u.name, "sku_id", u.id));
        return map("currency", cur, "package_id", p.id, "schedules", schedules, "units", units, "is_nsw_package", false);
    }

    Object packageSchedules(Store.Pkg p) {
        List<Object> out = new ArrayList<>();
        for (Store.Arrangement arr : store.arrangements.values()) {
            if (arr.pkg == p) {
                out.add(map("date", arr.date + " 00:00:00", "package_id", String.valueOf(p.id),
                        "arrangement_id", String.valueOf(arr.id), "stock", arr.stock));
            }
        }
        return out;
    }

    Object packagesPublished(String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.Pkg p = pkg(id);
            out.add(map("id", p.id, "activity_id", p.activity.id, "package_name", p.name, "template_id", p.activity.templateId,
                    "published", 1, "instant", true));
        }
        return out;
    }

    Object units(String arrangementId, Req r) {
        Store.Arrangement arr = store.arrangements.get(Long.parseLong(arrangementId));
        if (arr == null) throw new Store.ApiError("020002", "Arrangement " + arrangementId + " does not exist");
        String cur = currency(r);
        List<Object> prices = new ArrayList<>();
        Map<String, Integer> inventories = new LinkedHashMap<>();
        for (Store.Unit u : arr.pkg.units) {
            prices.add(map("id", String.valueOf(u.id), "name", u.name, "price", store.money(u.price, cur),
                    "market_price", store.money(u.marketPrice, cur), "min_pax", 0, "max_pax", arr.pkg.maxPax,
                    "arrangement_id", String.valueOf(arr.id), "inventory_id", String.valueOf(arr.id), "sku_id", String.valueOf(u.id)));
        }
        inventories.put(String.valueOf(arr.id), arr.stock);
        return map("prices", prices, "inventories", inventories);
    }

    // ------------------------------------------------------------------ cart

    Object addBooking(Req r) {
        Store.User u = store.requireUser(r.token);
        Map<Long, Integer> counts = new LinkedHashMap<>();
        JsonElement items = r.json.get("price_items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                counts.merge(o.get("price_id").getAsLong(), o.get("count").getAsInt(), Integer::sum);
            }
        }
        Store.CartItem item = store.addToCart(u, r.json.get("package_id").getAsLong(), r.json.get("arrangement_id").getAsLong(), counts);
        return map("shoppingcart_id", String.valueOf(item.id), "shoppingcart_guid", item.guid, "total_count", u.cart.size(), "is_merge", 0);
    }

    List<Integer> cartIds(Req r) {
        List<Integer> ids = new ArrayList<>();
        JsonElement items = r.json.get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) ids.add(e.getAsJsonObject().get("shoppingcart_id").getAsInt());
        }
        return ids;
    }

    List<Object> priceItems(Store.CartItem i, String cur) {
        List<Object> out = new ArrayList<>();
        for (Store.CartLine l : i.lines) {
            out.add(map("id", String.valueOf(l.unit.id), "name", l.unit.name, "count", l.count,
                    "sell_price", store.money(l.unit.price, cur), "market_price", store.money(l.unit.marketPrice, cur)));
        }
        return out;
    }

    Map<String, Object> cartEntity(Store.CartItem i, String cur) {
        Store.Pkg p = i.arrangement.pkg;
        return map("id", i.id, "shoppingcart_id", i.id, "shoppingcart_guid", i.guid, "shoppingcart_type", 0,
                "activity_id", p.activity.id, "activity_template_id", p.activity.templateId, "package_id", p.id,
                "arrangement_id", i.arrangement.id, "activity_name", p.activity.title, "activity_image_url", "", "package_name", p.name,
                "package_subname", "", "selected_time", i.arrangement.date + " 00:00:00", "item_selected", i.selected ? 1 : 0,
                "published", 1, "status_desc", "", "ticket_sell_price", store.money(i.total(), cur),
                "ticket_market_price", store.money(i.marketTotal(), cur), "price_items", priceItems(i, cur),
                "package_min_pax", p.minPax, "package_max_pax", p.maxPax, "city_id", p.activity.city.id);
    }

    Object cart(Store.User u, Req r) {
        String cur = currency(r);
        List<Object> items = new ArrayList<>();
        if (u != null) for (Store.CartItem i : u.cart) items.add(cartEntity(i, cur));
        List<Object> groups = new ArrayList<>();
        if (!items.isEmpty()) groups.add(map("type", 0, "items", items));
        return map("currency", cur, "is_jump_old_settlement", false, "group", groups);
    }

    // ------------------------------------------------------------------ checkout

    static String discountCode(JsonObject json) {
        JsonObject pi = json.getAsJsonObject("price_info");
        JsonObject d = pi == null ? null : pi.getAsJsonObject("settlement_discount");
        JsonElement code = d == null ? null : d.get("coupon_code");
        return code == null || code.isJsonNull() ? "" : code.getAsString();
    }

    Map<String, Object> price(String name, String cur, String value, int minus) {
        return map("name", name, "desc", null, "price_1", map("currency", cur, "desc", null, "need_minus", minus,
                "need_strikethrough", 0, "value", value), "price_2", null);
    }

    /**
     * ShoppingCartItem: a cart item as the settlement lists it (activity, package, date, units and prices in cur, Flex cover
     * chosen when its guid is in covered); the cashier's order details list an order's bookings the same way.
     */
    Map<String, Object> settlementItem(Store.CartItem i, String cur, List<String> covered) {
        Store.Pkg p = i.arrangement.pkg;
        List<Object> lines = new ArrayList<>();
        for (Store.CartLine l : i.lines) {
            lines.add(map("id", l.unit.id, "name", l.unit.name, "count", l.count, "number_of_days", 1,
                    "sell_price", store.money(l.unit.price, cur), "market_price", store.money(l.unit.marketPrice, cur)));
        }
        return map("shoppingcart_guid", i.guid, "total_price", store.money(i.total(), cur), "price_items", lines,
                "commodity_info", map("activity_id", p.activity.id, "activity_name", p.activity.title, "activity_image_url", "",
                        "activity_template_id", p.activity.templateId, "activity_type", "", "city_id", p.activity.city.id,
                        "country_id", p.activity.city.country.id, "package_id", p.id, "package_name", p.name,
                        "schedule_id", i.arrangement.id, "schedule_time", i.arrangement.date.atStartOfDay(Store.zone(p.activity.city.country)).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                        "ticket_sell_price", store.money(i.total(), cur), "ticket_market_price", store.money(i.marketTotal(), cur),
                        "upgrade_ticket_sell_price", store.money(Store.coverable(i) ? i.total().add(Store.flexPrice(i)) : i.total(), cur),
                        "ticket_type", "", "sub_category_id", 0),
                "package_spec_list", new ArrayList<>(), "addition_info", new ArrayList<>(), "insurance_info", CashierOrderApi.itemCover(i, covered));
    }

    Object settlement(Req r) {
        Store.User u = store.requireUser(r.token);
        List<Store.CartItem> items = store.cartItems(u, r.s("shoppingcart_guid"));
        String cur = currency(r);
        List<String> covered = CashierOrderApi.coveredGuids(r);
        BigDecimal sum = Store.total(items);
        for (Store.CartItem i : items) if (covered.contains(i.guid) && Store.coverable(i)) sum = sum.add(Store.flexPrice(i));
        String total = store.money(sum, cur);
        List<Object> priceItems = new ArrayList<>();
        List<Object> carts = new ArrayList<>();
        for (Store.CartItem i : items) {
            Store.Pkg p = i.arrangement.pkg;
            priceItems.add(price(p.activity.title + " - " + p.name, cur, store.money(i.total(), cur), 0));
            if (covered.contains(i.guid) && Store.coverable(i)) priceItems.add(price("Flex cover - " + p.activity.title, cur, store.money(Store.flexPrice(i), cur), 0));
            carts.add(settlementItem(i, cur, covered));
        }
        String code = discountCode(r.json);
        Object coupon = code.isEmpty() ? null : map("coupon_code", code, "coupon_discount", store.money(BigDecimal.ZERO, cur),
                "message", "This promo code is not valid", "message_code", "invalid", "payment_restrict_desc", "");
        Map<String, Object> priceInfo = map("currency", cur, "price_items", priceItems, "total_amount", total,
                "total_payment_value", total, "coupon_info", coupon, "credit_info", null, "giftcard_info", null);
        return map("price_info", priceInfo, "shoppingcart_items", carts, "mobile_verify_status", 0, "sms_open", 0,
                "traveller_info", null, "tips", null, "insurance_info", CashierOrderApi.coverOffer(items));
    }

    Object generateOrder(Req r) {
        Store.User u = store.requireUser(r.token);
        JsonObject pi = r.json.getAsJsonObject("price_info");
        String amount = pi == null || pi.get("amount") == null || pi.get("amount").isJsonNull() ? null : pi.get("amount").getAsString();
        Store.Order o = store.createOrder(u, r.s("shoppingcart_guid"), currency(r), amount, CashierOrderApi.coveredGuids(r));
        JsonObject t = r.json.getAsJsonObject("traveller_info");
        if (t != null) {
            String email = field(t, "traveller_email");
            o.travellerEmail = email == null || email.isBlank() ? u.email : email.trim();
            o.travellerName = (t.has("first_name") ? t.get("first_name").getAsString() : "") + " "
                    + (t.has("family_name") ? t.get("family_name").getAsString() : "");
        }
        // 0 = unpaid, the app goes on to the cashier; the server never reports an order paid by itself.
        return map("order_no", o.no, "order_guid", o.guid, "payment_status", 0);
    }

    // ------------------------------------------------------------------ car rental checkout (outside the cart)

    static String field(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** CarRentalSettlement: the cached car priced for the driver, as the car_rental entry of the one cart item. */
    Object carSettlement(Req r) {
        Store.User u = store.requireUser(r.token);
        Store.CarOffer o = store.carOffer(r.s("cache_id"));
        JsonObject d = r.json.getAsJsonObject("settlement_discount");
        String code = field(d, "coupon_code");
        String age = r.s("driver_age");
        boolean applied = store.settleCar(u, o, currency(r), age == null ? null : Integer.valueOf(age), code);
        String cur = o.currency;
        BigDecimal discount = store.carDiscount(o);
        String online = store.money(o.online(), cur), actual = store.money(o.online().subtract(discount), cur);
        // local wall-clock times of the shops, as the car card parses them (no zone)
        java.time.format.DateTimeFormatter at = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        Map<String, Object> payment = map("order_total_amt", store.money(o.online().subtract(discount).add(o.atPickup()), cur),
                "order_total_amt_currency", cur, "has_online_amt", o.online().signum() > 0, "online_original_amt", online,
                "online_original_amt_raw", online, "online_original_amt_currency", cur, "has_offline_amt", o.atPickup().signum() > 0,
                "offline_amt", store.money(o.atPickup(), cur), "offline_amt_raw", store.money(o.atPickup(), cur), "offline_amt_currency", cur,
                "offline_local_amt", store.money(o.atPickup(), o.shopCurrency), "offfline_local_amt_raw", store.money(o.atPickup(), o.shopCurrency),
                "offline_local_amt_currency", o.shopCurrency, "instant_confirm", true);
        Map<String, Object> car = map("reference_id", o.cacheId, "age_for_pricing", o.driverAge, "activity_name", o.car,
                "car_name", o.car, "package_name", o.supplier, "supplier", o.supplier, "young_age", o.youngAge, "free_age", o.freeAge,
                "max_age", o.maxAge, "giftcard_info_list", new ArrayList<>(), "order_payment_info", payment,
                "traveling_info", map("pickup_shop_name", o.pickupShop, "return_shop_name", o.returnShop,
                        "pickup_date_time", o.pickup.format(at), "return_date_time", o.dropoff.format(at), "rental_days", o.days()));
        Object coupon = code == null || code.trim().isEmpty() ? null : map("coupon_code", o.couponCode,
                "coupon_discount", store.money(discount, cur), "message", applied ? "" : "This promo code is not valid",
                "message_code", applied ? "" : "invalid", "payment_restrict_desc", "");
        Map<String, Object> priceInfo = map("currency", cur, "amount", online, "sub_total", online, "actual_amount", actual,
                "discount", store.money(discount, cur), "marketPrice", online, "saving_amount", store.money(discount, cur),
                "coupon_info", coupon, "credit_info", null, "giftcard_info", null, "settlement_sub_price_items", null);
        String mobile = u.phone;
        return map("price_info", priceInfo, "shoppingcart_items", List.of(map("shoppingcart_guid", o.cacheId, "other_field", map("car_rental", car))),
                "mobile_verify_status", 0, "sms_open", 0, "traveller_info", map("title", "", "first_name", u.firstName,
                        "family_name", u.familyName, "traveller_email", u.email, "mobile", mobile, "travel_country", u.residence));
    }

    /** CarRentalOrderResBean: books the car as last settled, for the driver. */
    Object carOrder(Req r) {
        Store.User u = store.requireUser(r.token);
        Store.CarOffer o = store.carOffer(r.s("cache_id"));
        JsonObject driver = r.json.getAsJsonObject("driver_info");
        String name = ((field(driver, "first_name") == null ? "" : field(driver, "first_name")) + " "
                + (field(driver, "family_name") == null ? "" : field(driver, "family_name"))).trim();
        Store.Order order = store.createCarOrder(u, o, name, field(r.json.getAsJsonObject("contact_info"), "email_address"));
        // 0 = unpaid, the app goes on to the cashier; with nothing to pay online the app's 4 (no payment) opens the result page.
        return map("order_no", order.no, "payment_status", order.totalUsd.signum() > 0 ? 0 : 4, "ticket_list", new ArrayList<>());
    }

    // ------------------------------------------------------------------ orders

    Map<String, Object> orderJson(Store.Order o) {
        List<Object> tickets = new ArrayList<>();
        for (Store.CartItem i : o.items) {
            Store.Pkg p = i.arrangement.pkg;
            Map<String, Object> ticket = map("ticket_id", String.valueOf(i.id), "ticket_guid", i.guid, "booking_reference_no", o.bookingNos.get(i.id),
                    "activity_id", String.valueOf(p.activity.id), "activity_name", p.activity.title, "activity_img_url", "",
                    "activity_template_id", p.activity.templateId, "package_id", (int) p.id, "package_name", p.name,
                    "ticket_price", store.money(i.total(), o.currency), "pay_currency", o.currency, "prefer_currency", o.currency,
                    "ticket_status", store.expired(o) ? "Expired" : o.status, "selected_time", i.arrangement.date + " 00:00:00", "units", priceItems(i, o.currency),
                    "voucher_type", "Dravoro", "voucher_token", o.bookingNos.get(i.id), "voucher_get_method", 0,
                    "start_time", i.arrangement.date.atStartOfDay(Store.zone(p.activity.city.country)).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            CashierOrderApi.ticketState(this, o, i, ticket);
            tickets.add(ticket);
        }
        String total = store.money(o.totalUsd, o.currency);
        return map("order_no", o.no, "order_guid", o.guid, "order_status", store.expired(o) ? "Expired" : o.status, "order_type", "normal",
                "order_create_time", java.time.LocalDateTime.parse(o.created.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault())
                        .toOffsetDateTime().format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME), "total_amount", total, "total_pay_amount", total, "total_payment_amount", total,
                "user_total_pay_amount", total, "booking_actual_amount", total, "pay_currency", o.currency, "prefer_currency", o.currency,
                "user_email", o.travellerEmail, "tickets", tickets, "is_stick", false);
    }

    /** UnreviewBean.Result of a ticket of the user's orders: what the review page shows, whether it may be reviewed, the sub-scores it may rate. */
    Object unreview(String ticketId, Req r) {
        Store.User u = store.requireUser(r.token);
        Store.Order o = store.orderOfTicket(u, ticketId, r.s("booking_ref_no"));
        Store.CartItem i = Store.ticketOf(o, ticketId, r.s("booking_ref_no"));
        Store.Activity a = i.arrangement.pkg.activity;
        String start = i.arrangement.date + " 00:00:00";
        return map("allow_review", store.canReview(o, i), "activity_template_id", String.valueOf(a.templateId),
                "act_id", String.valueOf(a.id), "ticket_id", i.id, "name", a.title, "package_name", i.arrangement.pkg.name,
                "start_time", start, "participants", String.valueOf(i.pax()), "city_id", String.valueOf(a.city.id),
                "country_id", String.valueOf(a.city.country.id), "allow_image", false, "sum_score", 5,
                "sub_score_root_rule", map("is_required", false, "sub_score_rule_list", subScoreRules()),
                "booking_data", map("activity_name", a.title, "activity_img_url", "", "deep_link", null,
                        "data", List.of(i.arrangement.pkg.name, start)));
    }

    /** The store's review sub-scores as the review page's sub-score rules. */
    List<Object> subScoreRules() {
        List<Object> rules = new ArrayList<>();
        for (int k = 0; k < store.reviewSubScores.size(); k++) {
            rules.add(map("sub_rule_id", k + 1, "name", store.reviewSubScores.get(k), "value_type", "string", "value_min", 1, "value_max", 5));
        }
        return rules;
    }

    /** AddReviewEntity -> AddReviewBean.Result: the review is kept for the ticket (by booking number, else ticket id). */
    Object addReview(Req r) {
        Store.User u = store.requireUser(r.token);
        Map<Integer, Integer> subs = new LinkedHashMap<>();
        if (r.json.has("sub_score_list") && r.json.get("sub_score_list").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("sub_score_list")) {
                subs.put(e.getAsJsonObject().get("sub_rule_id").getAsInt(), e.getAsJsonObject().get("value").getAsInt());
            }
        }
        String bookingNo = r.s("booking_reference_no");
        Store.TicketReview v = store.addReview(u, r.s("ticket_id"), bookingNo, Float.parseFloat(r.s("score")), r.s("contents"), subs);
        Store.Order o = store.orderOfTicket(u, String.valueOf(v.ticketId), v.bookingNo);
        Store.Activity a = Store.ticketOf(o, String.valueOf(v.ticketId), v.bookingNo).arrangement.pkg.activity;
        return map("email", u.email, "template_id", String.valueOf(a.templateId), "country_id", String.valueOf(a.city.country.id),
                "city_id", String.valueOf(a.city.id), "booking_time", o.created, "credits", 0, "nps_deeplink", "");
    }

    Object orderList(Req r) {
        Store.User u = store.requireUser(r.token);
        String type = r.s("listType") == null ? "all" : r.s("listType");
        int page = r.s("page") == null ? 1 : Integer.parseInt(r.s("page"));
        int size = r.s("pageSize") == null ? 10 : Integer.parseInt(r.s("pageSize"));
        List<Store.Order> matched = new ArrayList<>();
        long valid = 0, invalid = 0;
        for (Store.Order o : u.orders) {
            boolean bad = Store.invalid(o) || store.expired(o);
            if (bad) invalid++; else valid++;
            if (type.equals("all") || (type.equals("valid") || type.equals("stickAndNormal")) && !bad
                    || (type.equals("invalid") || type.equals("invalidExceptArchive")) && bad) matched.add(o);
        }
        List<Object> orders = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) orders.add(orderJson(matched.get(i)));
        return map("orders", orders, "stick_orders", new ArrayList<>(), "num_page", (matched.size() + size - 1) / size,
                "list_types_count", map("all", (long) u.orders.size(), "valid", valid, "invalid", invalid, "archive", 0L,
                        "invalidExceptArchive", invalid, "stick", 0L));
    }

    Object orderDetail(Req r) {
        Store.User u = store.requireUser(r.token);
        Store.Order o = store.findOrder(u, r.s("orderGUID"));
        Map<String, Object> m = orderJson(o);
        String booking = r.s("bookingno");
        if (booking != null && !booking.isEmpty()) {
            List<?> all = (List<?>) m.get("tickets");
            List<Object> one = new ArrayList<>();
            for (Object t : all) if (booking.equals(((Map<?, ?>) t).get("booking_reference_no"))) one.add(t);
            m.put("tickets", one);
        }
        m.put("has_multiple_booking", o.items.size() > 1);
        m.put("elevy", CashierOrderApi.levyInfo(o));
        // unpaid past its time to pay: expired, by the rule of v1/order/check/expire
        String status = store.expired(o) ? "Expired" : o.status;
        m.put("order_status", status);
        m.put("booking_status", bookingStatus(status));
        if (status.equals("WaitPay")) {
            m.put("payment_deadline", store.paymentDeadline(o).atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime()
                    .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        }
        return m;
    }

    /** The detail's status line (OrderDetailBean.BookingStatus) from the order's status: its word, what it means, its colour. */
    static Map<String, Object> bookingStatus(String status) {
        switch (status) {
            case "WaitPay": return map("status_text", "Unpaid", "status_desc", "Pay before the time below runs out, or the booking is cancelled",
                    "status_text_color", "#FF6600");
            case "Paid": return map("status_text", "Paid", "status_desc", "Your payment is received; the booking awaits confirmation",
                    "status_text_color", "#1E88E5");
            case "Confirmed": return map("status_text", "Confirmed", "status_desc", "Your booking is confirmed", "status_text_color", "#2E7D32");
            case "Canceled": case "UserCanceled": case "Expired": return map("status_text", "Cancelled", "status_desc",
                    status.equals("Expired") ? "The booking was not paid in time" : "The booking is cancelled", "status_text_color", "#757575");
            case "Refunded": return map("status_text", "Refunded", "status_desc", "The amount paid is refunded", "status_text_color", "#8E24AA");
            default: return null;
        }
    }

    // ------------------------------------------------------------------ wishlist

    Object wishlist(Req r) {
        Store.User u = store.requireUser(r.token);
        String cur = currency(r);
        List<Object> mine = new ArrayList<>(), popular = new ArrayList<>();
        for (int id : u.wishlist) mine.add(card(store.activities.get(id), cur, u));
        List<Store.Activity> rest = new ArrayList<>();
        for (Store.Activity a : store.activities.values()) if (!u.wishlist.contains(a.id)) rest.add(a);
        rest.sort(Comparator.comparing((Store.Activity a) -> a.participants).reversed());
        for (int i = 0; i < Math.min(5, rest.size()); i++) popular.add(card(rest.get(i), cur, u));
        return map("my_wishlist_total", u.wishlist.size(), "my", mine, "popular", popular);
    }

    // ------------------------------------------------------------------ collections and scanned codes

    Object collection(Store.Collection c) {
        return map("favorites_id", c.id, "name", c.name, "is_full", c.links.size() >= Store.COLLECTION_MAX_LINKS,
                "named_mode", "custom", "cover_urls", new ArrayList<>());
    }

    Object collections(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Collection c : u.collections) list.add(collection(c));
        return map("list", list);
    }

    Object saveLink(Req r) {
        Store.User u = store.requireUser(r.token);
        String fav = r.s("favorites_id");
        int favoritesId = fav == null || fav.isBlank() ? 0 : Integer.parseInt(fav.trim());
        boolean saved = store.saveLink(u, favoritesId, r.s("deeplink"));
        return map("duplicate", !saved, "favorites_id", favoritesId);
    }

    /** Names offered for a new collection: the catalogue's city names the account has not used yet. */
    Object recommendNames(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.City c : store.cities.values()) {
            boolean used = false;
            for (Store.Collection col : u.collections) used |= col.name.equalsIgnoreCase(c.name);
            if (!used && list.size() < 6) list.add(map("name", c.name, "text_id", (long) c.id));
        }
        return map("list", list);
    }

    /** An http(s) address with a host. */
    static boolean webLink(String s) {
        if (s == null) return false;
        try {
            java.net.URI u = new java.net.URI(s.trim());
            return ("http".equalsIgnoreCase(u.getScheme()) || "https".equalsIgnoreCase(u.getScheme())) && u.getHost() != null;
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }

    /** The app's own scheme = a deep link, an http(s) address = a web page, anything else = unknown (shown with tips). */
    Object barCode(String code) {
        if (code == null || code.isBlank()) throw new Store.ApiError("400", "Missing codes");
        String value = code.trim();
        if (value.toLowerCase(Locale.ROOT).startsWith("dravoro://")) return map("type", "deep_link", "value", value, "tips", null);
        if (webLink(value)) return map("type", "web_url", "value", value, "tips", null);
        return map("type", "unknown", "value", value, "tips", "This code is not a link the app can open.");
    }

    Object wish(Req r, boolean add) {
        Store.User u = store.requireUser(r.token);
        String id = r.s("object_id");
        if (id == null) throw new Store.ApiError("400", "Missing object_id");
        boolean changed = store.wish(u, Integer.parseInt(id.trim()), add);
        return map("changed", changed, "total", u.wishlist.size());
    }

    // ------------------------------------------------------------------ hotels (IHotelRpcService; beans without
    // SerializedName are read by their Kotlin property names)

    /** The stay a hotel call names (IHotelRpcService.hotelStayParams / scheduleParams keys). */
    static final class Stay {
        final long nights; final int roomNum; final int adultNum; final String checkIn; final String checkOut;
        Stay(Store store, Req r) {
            checkIn = r.s("check_in"); checkOut = r.s("check_out");
            // the vertical page may send no dates (no schedule yet): its cards then price one night
            nights = checkIn == null || checkIn.isEmpty() ? 1 : store.nights(checkIn, checkOut);
            roomNum = r.s("room_num") == null ? 1 : Integer.parseInt(r.s("room_num"));
            adultNum = r.s("adult_num") == null ? 2 : Integer.parseInt(r.s("adult_num"));
        }
    }

    static Map<String, Object> hotelQuote(Store store, BigDecimal nightly, BigDecimal market, int inventory, String cur) {
        return map("original", market == null ? "" : store.money(market, cur), "discountType", "None",
                "floor", nightly == null ? "" : store.money(nightly, cur), "discountRatio", null, "currency", cur,
                "inventory", inventory, "supplierId", 0, "supplierIcon", "");
    }

    /** The hotel's lowest nightly price for the stay; no room takes the party = no price, inventory 0. */
    Map<String, Object> hotelQuote(Store.Hotel h, Stay stay, String cur) {
        Store.Rate best = Store.cheapest(h, stay.roomNum, stay.adultNum);
        return hotelQuote(store, best == null ? null : best.nightly, best == null ? null : best.marketNightly,
                Store.freeRooms(h, stay.roomNum, stay.adultNum), cur);
    }

    static Map<String, Object> hotelOutline(Store.Hotel h) {
        return map("total", 10f, "score", h.score, "display", String.valueOf(h.score), "reviewCount", h.reviewCount);
    }

    static Map<String, Object> hotelType(Store.Hotel h) {
        return map("categoryName", h.category, "star", h.star, "starDescription", h.star + "-star " + h.category.toLowerCase(Locale.ROOT));
    }

    static Map<String, Object> hotelPosition(Store.Hotel h) {
        return map("longitude", h.longitude, "latitude", h.latitude);
    }

    static Map<String, Object> hotelCity(Store.City c) {
        return map("id", c.id, "name", c.name, "countryName", c.country.name, "countryId", c.country.id, "stype", "city",
                "title", c.name, "subTitle", c.country.name);
    }

    static List<Object> hotelFacilities(List<String> names) {
        List<Object> out = new ArrayList<>();
        for (String n : names) out.add(map("name", n, "iconUrl", "", "value", null, "stress", 0));
        return out;
    }

    /** A hotel as HotelSimpleInfo (list and similar-hotel cards) with its quote for the stay. */
    Map<String, Object> hotelCard(Store.Hotel h, Stay stay, String cur) {
        return map("hotelId", h.id, "name", h.name, "icon", "", "picUrl", "", "type", hotelType(h),
                "estimateOutline", hotelOutline(h), "quote", hotelQuote(h, stay, cur), "srvTagList", null,
                "position", hotelPosition(h), "additional", null, "starDescUnit", null, "imageList", new ArrayList<>(),
                "tipType", "NONE", "specialOffer", null, "tagList", new ArrayList<>());
    }

    /** GET v1/hotelapiserv/hotel/detail: the hotel's sections (QueryHotelDetailRpcResponse.HotelDetailEntity). */
    Object hotelDetail(Req r) {
        Store.Hotel h = store.requireHotel(r.s("hotel_id"));
        Stay stay = new Stay(store, r);
        Map<String, Object> basic = map("id", h.id, "name", h.name, "icon", "", "recommendTag", null, "type", hotelType(h),
                "labelList", new ArrayList<>(), "facilityLabelList", hotelFacilities(h.facilities),
                "estimateOutline", hotelOutline(h), "bannerPics", VerticalApi.hotelBanner(this, r, h),
                "phone", "", "email", "", "city", hotelCity(h.city),
                "address", map("hotelName", h.name, "originHotelName", h.name, "address", h.address, "originAddress", h.address),
                "position", hotelPosition(h), "starDescUnit", null, "contentSupplierId", null, "contentSupplierHotelId", "");
        return map("quote", hotelQuote(h, stay, currency(r)), "basic_info", basic,
                "facility", map("facilityLabelList", hotelFacilities(h.facilities), "facilitySupplementList", new ArrayList<>(),
                        "facilityClassifyList", new ArrayList<>()),
                "near_by", VerticalApi.hotelNearByPart(store, h), "explore_more", hotelCity(h.city));
    }

    /** GET v1/hotelapiserv/hotel/room_prices: the room types that take the party, priced for the stay (HotelRoomPrices). */
    Object hotelRoomPrices(Req r) {
        Store.Hotel h = store.requireHotel(r.s("hotel_id"));
        Stay stay = new Stay(store, r);
        String cur = currency(r);
        boolean anyBreakfast = false, anyFreeCancel = false;
        List<Object> rooms = new ArrayList<>();
        for (Store.Room room : h.rooms) {
            if (!Store.fits(room, stay.roomNum, stay.adultNum)) continue;
            List<Object> packages = new ArrayList<>();
            Map<String, Object> base = null;
            BigDecimal lowest = null;
            for (Store.Rate rate : room.rates) {
                List<Object> contents = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                if (rate.breakfast) {
                    contents.add(map("name", "Breakfast included", "description", "Breakfast for the guests of the room", "contentList", new ArrayList<>()));
                    labels.add("breakfast");
                    anyBreakfast = true;
                }
                if (rate.freeCancel) {
                    contents.add(map("name", "Free cancellation", "description", "Cancel before check-in at no charge", "contentList", new ArrayList<>()));
                    labels.add("free_cancellation");
                    anyFreeCancel = true;
                }
                BigDecimal total = rate.nightly.multiply(BigDecimal.valueOf(stay.nights * stay.roomNum));
                Map<String, Object> price = map("quote", hotelQuote(store, rate.nightly, rate.marketNightly, room.free, cur),
                        "rateId", rate.code, "availableQuantity", room.free, "totalPrice", store.money(total, cur),
                        "rateContentList", contents, "basePopularFacilityList", new ArrayList<>(), "srvAllInfo", null, "specialOffer", null);
                if (lowest == null || rate.nightly.compareTo(lowest) < 0) { lowest = rate.nightly; base = price; }
                packages.add(map("rateCode", rate.code, "rateName", rate.name,
                        "rateToken", h.id + "-" + room.id + "-" + rate.code + "-" + stay.checkIn + "-" + stay.checkOut + "-" + stay.roomNum,
                        "hotelId", h.id, "roomId", room.id, "rateContentList", contents, "packageQuoteList", List.of(price),
                        "labelFilterList", labels));
            }
            List<Object> bed = hotelFacilities(List.of(room.bed, "Sleeps " + room.maxAdults));
            rooms.add(map("roomType", map("id", room.id, "displayName", room.name, "supplierId", null),
                    "picUrlList", new ArrayList<>(), "picCount", 0, "roomImageText", "", "hasReview", false,
                    "basePopularFacilityList", bed, "allPopularFacilityList", bed, "allFacilityList", bed, "serviceList", new ArrayList<>(),
                    "packageList", packages, "baseQuote", base, "lowestPrice", lowest == null ? "" : store.money(lowest, cur),
                    "roomUnionSpecialOffer", null));
        }
        List<Object> filterLabels = new ArrayList<>();
        if (anyBreakfast) filterLabels.add(map("name", "Breakfast included", "value", "breakfast", "nameEn", "Breakfast included", "type", "0", "iconURl", ""));
        if (anyFreeCancel) filterLabels.add(map("name", "Free cancellation", "value", "free_cancellation", "nameEn", "Free cancellation", "type", "0", "iconURl", ""));
        return map("filterLabels", filterLabels, "allRoomPrice", rooms, "specialOfferRoomPrice", new ArrayList<>(), "searchEvent", "");
    }

    /** GET v1/hotelapiserv/hotel/similar: the other hotels of the hotel's city, priced for the same stay. */
    Object hotelSimilar(Req r) {
        Store.Hotel h = store.requireHotel(r.s("hotel_id"));
        Stay stay = new Stay(store, r);
        String cur = currency(r);
        List<Object> out = new ArrayList<>();
        for (Store.Hotel o : store.similarHotels(h)) out.add(hotelCard(o, stay, cur));
        return out;
    }

    // ------------------------------------------------------------------ hotel booking (IHotelRpcService; HotelPreBookingInfo and
    // its beans are read by their Kotlin property names, the settlement's price_info by PriceInfo's names)

    /** A rate of one room type for one stay: rate_token and the bed type's check token are "hotel-room-rate-checkIn-checkOut-rooms". */
    private static final class HotelRateKey {
        final Store.Hotel hotel; final Store.Room room; final Store.Rate rate; final String checkIn; final String checkOut; final int roomNum;
        HotelRateKey(Store.Hotel hotel, Store.Room room, Store.Rate rate, String checkIn, String checkOut, int roomNum) {
            this.hotel = hotel; this.room = room; this.rate = rate; this.checkIn = checkIn; this.checkOut = checkOut; this.roomNum = roomNum;
        }
        String token() { return hotel.id + "-" + room.id + "-" + rate.code + "-" + checkIn + "-" + checkOut + "-" + roomNum; }
        /** The place-order page's supplier_hotel_id of the rate (these hotels are their own supplier): hotel, room type, rate plan. */
        String supplierKey() { return hotel.id + "-" + room.id + "-" + rate.code; }
    }

    /** Parses a rate token (or a supplier key, whose stay then comes from the request); null when it names no rate. */
    private HotelRateKey hotelRateKey(String token, String checkIn, String checkOut, int roomNum) {
        String[] p = token == null ? new String[0] : token.split("-");
        if (p.length < 3) return null;
        Store.Hotel h = store.hotels.get(p[0].matches("\\d+") ? Long.parseLong(p[0]) : -1L);
        Store.Room room = h == null ? null : Store.room(h, p[1]);
        Store.Rate rate = room == null ? null : Store.rate(room, p[2]);
        if (rate == null) return null;
        if (p.length >= 10) {   // hotel-room-rate-yyyy-MM-dd-yyyy-MM-dd-rooms
            checkIn = p[3] + "-" + p[4] + "-" + p[5];
            checkOut = p[6] + "-" + p[7] + "-" + p[8];
            roomNum = Integer.parseInt(p[9]);
        }
        return new HotelRateKey(h, room, rate, checkIn, checkOut, roomNum);
    }

    static Map<String, Object> hotelRoomFees(Store store, Store.Room room, Store.Rate rate, String checkIn, long nights, int roomNum, String cur) {
        List<Object> perNight = new ArrayList<>();
        java.time.LocalDate day = java.time.LocalDate.parse(checkIn);
        for (int i = 0; i < nights; i++) {
            perNight.add(map("date", day.plusDays(i).toString(), "roomDes", roomNum + " x " + room.name,
                    "price", store.money(rate.nightly.multiply(BigDecimal.valueOf(roomNum)), cur)));
        }
        List<Object> perRoom = new ArrayList<>();
        for (int i = 0; i < roomNum; i++) perRoom.add(store.money(rate.nightly.multiply(BigDecimal.valueOf(nights)), cur));
        return map("dayNum", String.valueOf(nights), "personNum", String.valueOf(room.maxAdults * roomNum), "roomNum", String.valueOf(roomNum),
                "totalPrice", store.money(rate.nightly.multiply(BigDecimal.valueOf(nights * roomNum)), cur),
                "roomFeesPerNightList", perNight, "roomTotalFeesList", perRoom);
    }

    /** One rate of the room priced for the stay (HotelRoomPricesInfo). */
    Map<String, Object> hotelRatePrice(HotelRateKey k, long nights, String cur) {
        Store.Room room = k.room; Store.Rate rate = k.rate;
        String total = store.money(rate.nightly.multiply(BigDecimal.valueOf(nights * k.roomNum)), cur);
        String zero = store.money(BigDecimal.ZERO, cur);
        Map<String, Object> roomFees = hotelRoomFees(store, room, rate, k.checkIn, nights, k.roomNum, cur);
        Map<String, Object> fees = map("currency", cur, "totalPrice", total, "roomFees", roomFees,
                "taxAndServiceFees", map("totalPrice", zero, "salesTax", null, "serviceFee", null, "surchargesFees", null, "taxFeeTips", null),
                "otherFees", new ArrayList<>(), "originalCurrency", cur, "originalTotalPrice", total, "taxes", new ArrayList<>(),
                "sumTax", null, "arrivalFees", new ArrayList<>());
        Map<String, Object> cancel = rate.freeCancel
                ? map("title", "Free cancellation", "des", "Cancel before " + k.checkIn + " at no charge", "details", new ArrayList<>(), "refundable", true)
                : map("title", "Non-refundable", "des", "This rate cannot be cancelled or changed", "details", new ArrayList<>(), "refundable", false);
        return map("rateId", rate.code, "supplierHotelId", k.supplierKey(), "subRoomId", room.id,
                "quote", hotelQuote(store, rate.nightly, rate.marketNightly, room.free, cur), "roomName", room.name,
                "maxGuest", room.maxAdults, "availableCount", room.free, "minBookingNum", 1, "totalPrice", total,
                "originalTotalPrice", store.money(rate.marketNightly.multiply(BigDecimal.valueOf(nights * k.roomNum)), cur),
                "totalTaxAndFee", zero, "totalRoomPrice", total, "totalFee", zero, "totalOtherFee", zero,
                "dailyPriceList", roomFees.get("roomFeesPerNightList"), "hotelBookingFees", fees,
                "bedTypeList", List.of(map("name", room.bed, "display", room.bed, "checkToken", k.token(), "bedGroupId", String.valueOf(room.id))),
                "specialRequestList", new ArrayList<>(), "cancelPolicy", cancel, "baseLabelList", new ArrayList<>(),
                "allLabelList", new ArrayList<>(), "terms", null, "identifierToken", k.token(), "hotelSrvInfo", null, "specialOffer", null,
                "importInfo", null, "supplierRateContentList", new ArrayList<>(), "certCardInfo", new ArrayList<>(), "ratePlanType", "");
    }

    /**
     * GET v1/hotelapiserv/hotel/pre_booking: the room of the asked rate (rate_token, else rate_id among the room types that take
     * the party) with all its rates priced for the stay (HotelPreBookingInfo), and the signed-in account's contact. No dates = one
     * night from tomorrow.
     */
    Object hotelPreBooking(Req r) {
        Store.Hotel h = store.requireHotel(r.s("hotel_id"));
        Stay stay = new Stay(store, r);
        String checkIn = stay.checkIn, checkOut = stay.checkOut;
        if (checkIn == null || checkIn.isEmpty()) {
            checkIn = java.time.LocalDate.now().plusDays(1).toString();
            checkOut = java.time.LocalDate.now().plusDays(2).toString();
        }
        HotelRateKey asked = hotelRateKey(r.s("rate_token"), checkIn, checkOut, stay.roomNum);
        if (asked == null || asked.hotel != h) {
            asked = null;
            for (Store.Room room : h.rooms) {
                Store.Rate rate = Store.fits(room, stay.roomNum, stay.adultNum) ? Store.rate(room, r.s("rate_id")) : null;
                if (rate != null && asked == null) asked = new HotelRateKey(h, room, rate, checkIn, checkOut, stay.roomNum);
            }
        }
        if (asked == null) throw new Store.ApiError("HOTEL_RATE_NOT_FOUND", "This room rate is no longer available");
        long nights = store.nights(asked.checkIn, asked.checkOut);
        String cur = currency(r);
        List<Object> rates = new ArrayList<>();
        if (Store.fits(asked.room, asked.roomNum, stay.adultNum)) {
            for (Store.Rate rate : asked.room.rates) {
                rates.add(hotelRatePrice(new HotelRateKey(h, asked.room, rate, asked.checkIn, asked.checkOut, asked.roomNum), nights, cur));
            }
        }
        List<Object> bed = hotelFacilities(List.of(asked.room.bed, "Sleeps " + asked.room.maxAdults));
        Map<String, Object> base = map("hotelId", h.id, "hotelName", h.name, "hotelImage", "", "roomId", String.valueOf(asked.room.id),
                "roomName", asked.room.name, "roomImageList", new ArrayList<>(), "roomImageCount", 0, "roomImageTip", "", "hotelImageTip", "",
                "supplierId", 0, "allPopularFacilityList", bed, "facilityList", bed, "serviceList", new ArrayList<>(), "policyInfo", null,
                "baseLabelList", new ArrayList<>());
        return map("baseRoomInfo", base, "hotelBookingRoomFees",
                hotelRoomFees(store, asked.room, asked.rate, asked.checkIn, nights, asked.roomNum, cur),
                "rateCode", asked.rate.code, "rateName", asked.rate.name, "roomRateList", rates, "accountInfo", hotelContact(store.user(r.token)),
                "discountPromotionList", new ArrayList<>());
    }

    /** The contact block (AccountInfosBean) of the signed-in account: what it holds, "" where it holds nothing; none signed out. */
    static Object hotelContact(Store.User u) {
        return u == null ? null : map("title", "", "firstName", u.firstName, "familyName", u.familyName, "travellerEmail", u.email,
                "mobile", u.phone, "country", u.residence, "city", "", "avatar_url", "", "smsOpen", false, "mobileVerifyStatus", "",
                "login_channel", "");
    }

    /**
     * GET v2/hotelapiserv/hotel/settlement: the booking (shoppingcart_guid, else a new one for supplier_hotel_id and the stay)
     * priced: room price less the promo code the account holds and the chosen gift card (the store holds no credits).
     */
    Object hotelSettlement(Req r) {
        Store.User u = store.requireUser(r.token);
        int roomNum = r.s("room_num") == null ? 1 : Integer.parseInt(r.s("room_num"));
        HotelRateKey k = hotelRateKey(r.s("supplier_hotel_id"), r.s("check_in"), r.s("check_out"), roomNum);
        String code = r.s("coupon_code");
        Store.HotelBooking b = store.settleHotel(u, r.s("shoppingcart_guid"), k == null ? null : k.hotel, k == null ? null : k.room,
                k == null ? null : k.rate, r.s("check_in"), r.s("check_out"), roomNum, currency(r), code, r.s("giftcard_guid"));
        String cur = store.currencyOr(currency(r));
        BigDecimal total = store.hotelTotal(b), discount = store.hotelDiscount(b), gift = store.hotelGiftCard(b);
        List<Object> items = new ArrayList<>();
        items.add(price(b.roomNum + " x " + b.room.name + ", " + b.nights + " night(s)", cur, total.toPlainString(), 0));
        if (discount.signum() > 0) items.add(price("Promo code", cur, discount.toPlainString(), 1));
        if (gift.signum() > 0) items.add(price("Gift card", cur, gift.toPlainString(), 1));
        boolean applied = code == null || code.trim().isEmpty() || !b.couponCode.isEmpty();
        Object coupon = code == null || code.trim().isEmpty() ? null : map("coupon_code", applied ? b.couponCode : code.trim(),
                "coupon_discount", discount.toPlainString(), "message", applied ? "" : "This promo code is not valid",
                "message_code", applied ? "" : "invalid", "payment_restrict_desc", "");
        String zero = store.money(BigDecimal.ZERO, cur);
        Map<String, Object> credit = map("applicable_credits", 0, "credit_add_amount", 0, "credit_discount", zero, "credit_use_amount", 0,
                "dialog_desc", "", "hint_desc", "", "is_enable", 0, "total_credits", 0);
        Store.GiftWallet usable = null;
        List<Object> wallets = new ArrayList<>();
        for (Store.GiftWallet w : u.giftWallets.values()) {
            if (w.currency.equals(cur) && w.balance.signum() > 0) usable = w;
            wallets.add(map("color_rgb", "", "currency", w.currency, "pending_total_money", zero,
                    "total_money", w.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "wallet_guid", w.guid));
        }
        Object giftInfo = usable == null ? null : map("amount", gift.toPlainString(),
                "current_amount", usable.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "dialog_desc", "",
                "giftcard_guid", usable.guid, "hint_desc", "", "is_enable", 1,
                "usable_amount", usable.balance.min(total.subtract(discount)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        Map<String, Object> priceInfo = map("coupon_info", coupon, "credit_info", credit, "currency", cur, "giftcard_info", giftInfo,
                "price_items", items, "total_amount", total.toPlainString(), "total_payment_value", store.hotelPayable(b).toPlainString(),
                "discount", discount.toPlainString());
        return map("price_info", priceInfo, "shoppingcart_guid", b.guid, "is_srv_activity", false, "hotel_discount_coupon", null,
                "event_coupon_detail", null, "gift_card_info_list", wallets);
    }

    /** GET v1/hotelapiserv/hotel/token_check: whether the bed type's rate can still be booked for its stay (the rooms are free). */
    Object hotelTokenCheck(Req r) {
        HotelRateKey k = hotelRateKey(r.s("check_token"), null, null, 1);
        if (k == null || k.checkIn == null) return false;
        try {
            store.nights(k.checkIn, k.checkOut);
        } catch (Store.ApiError e) {
            return false;
        }
        return k.roomNum >= 1 && k.roomNum <= k.room.free;
    }

    /** POST v2/hotelapiserv/hotel/order/create: orders the settled booking for the amount pay_content.amount (unpaid: status "0"). */
    Object hotelOrder(Req r) {
        Store.User u = store.requireUser(r.token);
        JsonObject contact = r.json.getAsJsonObject("contactor");
        String name = ((field(contact, "first_name") == null ? "" : field(contact, "first_name")) + " "
                + (field(contact, "last_name") == null ? "" : field(contact, "last_name"))).trim();
        Store.HotelBooking b = store.hotelBookings.get(String.valueOf(r.s("shoppingcart_guid")));
        HotelRateKey k = hotelRateKey(r.s("check_token"), null, null, 1);
        if (b != null && (k == null || k.room != b.room || !k.rate.code.equals(b.rate.code))) {
            throw new Store.ApiError("HOTEL_TOKEN_MISMATCH", "The bed type does not belong to this booking");
        }
        Store.Order o = store.createHotelOrder(u, r.s("shoppingcart_guid"), field(r.json.getAsJsonObject("pay_content"), "amount"),
                name, field(contact, "email"));
        // "0" = unpaid, the app goes on to the cashier; nothing left to pay = "4", the payment result page.
        return map("hotel_order_id", "H" + o.no, "dravoro_order_id", o.no, "order_status", o.totalUsd.signum() > 0 ? "0" : "4");
    }

    /** GET v1/hotelapiserv/hotel/booking_operation: a notice when few rooms of the type are left (none otherwise). */
    Object hotelBookingOperation(Req r) {
        Store.Room room = Store.room(store.requireHotel(r.s("hotel_id")), r.s("room_id"));
        if (room == null || room.free > 3) return null;
        return map("description", "Only " + room.free + " room(s) of this type left", "icon_url", "");
    }

    /** GET v1/hotelapiserv/hotel/check_important: what the rate includes and allows (BedsImportInfo). */
    Object hotelCheckImportant(Req r) {
        Store.Room room = Store.room(store.requireHotel(r.s("hotel_id")), r.s("room_id"));
        Store.Rate rate = room == null ? null : Store.rate(room, r.s("rate_id"));
        if (rate == null) throw new Store.ApiError("HOTEL_RATE_NOT_FOUND", "This room rate is no longer available");
        return map("title", "Important information", "contentList", List.of(
                rate.breakfast ? "Breakfast is included for the guests of the room" : "Breakfast is not included",
                rate.freeCancel ? "Free cancellation before check-in" : "This rate cannot be cancelled or refunded",
                room.name + ": " + room.bed + ", sleeps " + room.maxAdults));
    }

    /** Hotels within this distance of the user count as near by (near_recommend type 1, popular_city's location city). */
    private static final double HOTEL_NEAR_KM = 30;

    private static Double coordinate(String v) {
        return v == null || v.isBlank() ? null : Double.valueOf(v.trim());
    }

    /** GET v1/hotelapiserv/search/popular_city: the cities with hotels, and the city of the nearest hotel to the user (SearchPopularCity). */
    Object hotelPopularCities(Req r) {
        List<Object> cities = new ArrayList<>();
        for (Store.City c : store.hotelCities()) cities.add(hotelCity(c));
        Double lat = coordinate(r.s("latitude")), lng = coordinate(r.s("longitude"));
        List<Store.Hotel> near = lat == null || lng == null ? List.of() : store.hotelsNear(lat, lng, HOTEL_NEAR_KM);
        return map("cityList", cities, "locationCity", near.isEmpty() ? null : hotelCity(near.get(0).city));
    }

    /** GET v1/hotelapiserv/search/city_suggest: cities with hotels whose name or country contains the keyword ([CitySuggest]). */
    Object hotelCitySuggest(Req r) {
        String k = r.s("keyword") == null ? "" : r.s("keyword").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (Store.City c : store.hotelCities()) {
            if ((c.name + " " + c.country.name).toLowerCase(Locale.ROOT).contains(k)) out.add(map("searchAssociateInfo", hotelCity(c)));
        }
        return out;
    }

    /**
     * GET v1/hotelapiserv/vertical/near_recommend: hotels near the user (type 1, nearest first) when there are any,
     * else popular stays (type 2): the hotels of the schedule's city (hotel_id = the destination id), or all, best rated first.
     */
    Object hotelNearRecommend(Req r) {
        Stay stay = new Stay(store, r);
        String cur = currency(r);
        Double lat = coordinate(r.s("latitude")), lng = coordinate(r.s("longitude"));
        List<Store.Hotel> hotels = lat == null || lng == null ? List.of() : store.hotelsNear(lat, lng, HOTEL_NEAR_KM);
        int type = 1;
        if (hotels.isEmpty()) {
            type = 2;
            String dest = r.s("hotel_id");
            List<Store.Hotel> popular = new ArrayList<>();
            for (Store.Hotel h : store.hotels.values()) if (dest == null || dest.equals(String.valueOf(h.city.id))) popular.add(h);
            if (popular.isEmpty()) popular.addAll(store.hotels.values());
            popular.sort((a, b) -> Float.compare(b.score, a.score));
            hotels = popular;
        }
        List<Object> out = new ArrayList<>();
        for (Store.Hotel h : hotels) out.add(hotelCard(h, stay, cur));
        return map("type", type, "hotel_list", out);
    }

    /** The hotels of the schedule's destination (city_id = a city with hotels), else all hotels; star_N filter keys keep those stars. */
    List<Store.Hotel> destinationHotels(Req r) {
        String dest = r.s("city_id");
        List<Store.Hotel> out = new ArrayList<>();
        for (Store.Hotel h : store.hotels.values()) if (dest != null && dest.equals(String.valueOf(h.city.id))) out.add(h);
        if (out.isEmpty()) out.addAll(store.hotels.values());
        String filters = r.s("filter_list");
        List<String> stars = new ArrayList<>();
        if (filters != null) for (String f : filters.split(",")) if (f.trim().startsWith("star_")) stars.add(f.trim().substring(5));
        if (!stars.isEmpty()) out.removeIf(h -> !stars.contains(String.valueOf(h.star)));
        return out;
    }

    /**
     * GET v1/hotelapiserv/hotel/list: the destination's hotels priced for the stay, page start/limit, sorted by sort
     * (hotel_score or none: best rated first; price_low / price_high: by the cheapest room for the party, unpriced last).
     */
    Object hotelList(Req r) {
        Stay stay = new Stay(store, r);
        String cur = currency(r);
        List<Store.Hotel> hotels = destinationHotels(r);
        String sort = r.s("sort") == null ? "" : r.s("sort");
        sortHotels(hotels, stay, sort);
        int start = r.s("start") == null || r.s("start").isEmpty() ? 0 : Integer.parseInt(r.s("start"));
        int limit = r.s("limit") == null || r.s("limit").isEmpty() ? 20 : Integer.parseInt(r.s("limit"));
        List<Object> page = new ArrayList<>();
        for (int i = start; i < Math.min(hotels.size(), start + limit); i++) page.add(hotelCard(hotels.get(i), stay, cur));
        return map("search_id", "list-" + r.s("city_id") + "-" + stay.checkIn + "-" + stay.checkOut + "-" + sort,
                "hotel_count", hotels.size(), "hotel_list", page);
    }

    /** Sorts hotels as the list does (hotel_score or none: best rated first; price_low / price_high: by the cheapest room for the party, unpriced last). */
    static void sortHotels(List<Store.Hotel> hotels, Stay stay, String sort) {
        java.util.function.Function<Store.Hotel, BigDecimal> price = h -> {
            Store.Rate best = Store.cheapest(h, stay.roomNum, stay.adultNum);
            return best == null ? null : best.nightly;
        };
        if (sort.equals("price_low") || sort.equals("price_high")) {
            int sign = sort.equals("price_low") ? 1 : -1;
            hotels.sort((a, b) -> {
                BigDecimal pa = price.apply(a), pb = price.apply(b);
                if (pa == null || pb == null) return pa == null ? (pb == null ? 0 : 1) : -1;
                return sign * pa.compareTo(pb);
            });
        } else {
            hotels.sort((a, b) -> Float.compare(b.score, a.score));
        }
    }

    /**
     * GET v1/hotelapiserv/hotel/pre_filter: the stars the destination's hotels have (filter "star", multi choice as hotel/list keeps
     * every star named: selectType 0, as the filter page takes it; its single choice is 1) and the sort choices.
     */
    Object hotelPreFilter(Req r) {
        java.util.TreeSet<Integer> stars = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
        for (Store.Hotel h : destinationHotels(r)) stars.add(h.star);
        List<Object> starItems = new ArrayList<>();
        for (int star : stars) starItems.add(map("name", star + " stars", "value", "star_" + star, "nameEn", star + " stars", "isSelected", false));
        List<Object> filters = new ArrayList<>();
        if (!starItems.isEmpty()) filters.add(map("type", "star", "name", "Star rating", "notelist", starItems, "selectType", 0));
        List<Object> sorts = List.of(
                map("name", "Top rated", "value", "hotel_score", "nameEn", "Top rated", "isSelected", true),
                map("name", "Price: low to high", "value", "price_low", "nameEn", "Price: low to high", "isSelected", false),
                map("name", "Price: high to low", "value", "price_high", "nameEn", "Price: high to low", "isSelected", false));
        return map("filter_list", filters, "sort_by", map("type", "sortList", "name", "Sort by", "notelist", sorts, "selectType", 0));
    }

    /**
     * GET v1/hotelapiserv/hotel/detail_map: the hotel's position ("lat,lng") and one "hotel_card" tab of the other hotels
     * within HOTEL_NEAR_KM, nearest first, each priced for one night for 1 room and 2 adults (the map page names no stay).
     * The Store holds no places, so there is no "poi" tab; no near-by hotel = no tab (the page shows the hotel alone).
     */
    Object hotelDetailMap(Req r) {
        Store.Hotel h = store.requireHotel(r.s("hotel_id"));
        String cur = currency(r);
        List<Object> near = new ArrayList<>();
        for (Store.Hotel o : store.hotelsNear(Double.parseDouble(h.latitude), Double.parseDouble(h.longitude), HOTEL_NEAR_KM)) {
            if (o.id == h.id) continue;
            Store.Rate best = Store.cheapest(o, 1, 2);
            Map<String, Object> info = map("imageList", new ArrayList<>(), "localName", o.name, "star", o.star,
                    "avgScore", String.valueOf(o.score), "maxScore", "10", "scoreDesc", "", "reviewNumDesc", o.reviewCount + " reviews",
                    "location", null, "hotelId", o.id, "name", o.name, "longitude", o.longitude, "latitude", o.latitude,
                    "desc", o.star + "-star " + o.category.toLowerCase(Locale.ROOT), "starIconUrl", "", "cmsDescPlaceholder", "");
            String price = best == null ? "" : store.money(best.nightly, cur);
            Map<String, Object> pricing = map("taxDesc", "", "price", price, "currencySymbol", cur, "formatPrice", price,
                    "originalPriceDesc", best == null || best.marketNightly == null ? "" : store.money(best.marketNightly, cur),
                    "hasStock", Store.freeRooms(o, 1, 2) > 0, "discountType", "None", "postFormatTaxPrice", price);
            near.add(map("promotion_tags", new ArrayList<>(), "book_tag", null, "hotel_info", info, "pricing", pricing,
                    "deep_link", "dravoro://hotels/detail/" + o.id));
        }
        List<Object> tabs = new ArrayList<>();
        if (!near.isEmpty()) tabs.add(map("type", "hotel_card", "type_name", "Nearby hotels", "type_name_en", "Nearby hotels", "data_list", near));
        return map("hotel_id", String.valueOf(h.id), "sub_category_id", "", "hotel_name", h.name,
                "latlng", h.latitude + "," + h.longitude, "data", tabs);
    }
}
