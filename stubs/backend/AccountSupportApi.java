// Part of the replacement for the app's backend (not the real API): the start, account and support pages' further calls, computed from the request
// and the Store, in the envelope Backend writes.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import static backend.Backend.NONE;
import static backend.Backend.map;

public final class AccountSupportApi {

    private AccountSupportApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        Store store = b.store;
        Data d = store.support;
        switch (r.path) {
            // ---- start and background
            case "v1/usrcsrv/publish/deeplink/parse": return d.parseShortLink(r.s("content"));
            case "v1/platformbffsrv/kit/short_url_service/create_share_short_url": {
                String days = r.s("valid_date");
                return map("url", d.shortLink(r.s("target_url"), days == null || days.isEmpty() ? 0 : Integer.parseInt(days)));
            }
            case "v1/appsrv/public/splash_video/config": return map("splash_video", d.currentSplashAd());
            case "rest/config/sync.json": return d.appConfig(r.headers.getFirst("Dravoro-App-Version-Code"), r.headers.getFirst("Accept-Language"));
            case "v1/usrcsrv/push_track/arrival":
                d.pushArrived(r.s("history_id"), r.s("global_id"), r.s("title"), r.s("source"));
                return NONE;
            case "v1/userserv/public/member/pushtoken/update":
                d.pushTokens.put(store.requireUser(r.token), r.s("uuid") + "|" + r.s("type"));
                return NONE;
            case "v3/userserv/user/term_service/get_term_by_scene": return map("terms", d.terms(r.s("scene"), null));
            case "v3/userserv/user/term_service/get_user_uncheck_term_by_scene": return map("terms", d.terms(r.s("scene"), store.user(r.token)));
            case "v3/userserv/user/term_service/authorize_terms": {
                Store.User u = store.requireUser(r.token);
                d.agree(u, r.s("scene"), r.s("term_ids"));
                return map("terms", d.terms(r.s("scene"), u));
            }
            case "v3/userserv/user/bff_service/get_user_prefs": {
                // A guest has no saved preferences (the app keeps its own switch for guests).
                Store.User u = store.user(r.token);
                List<Object> prefs = new ArrayList<>();
                if (u != null) for (Map.Entry<String, String> e : d.prefs(u).entrySet()) prefs.add(map("key", e.getKey(), "value", e.getValue()));
                return map("prefs", prefs);
            }
            // ---- account
            case "v3/userserv/user/register_service/register_email_with_captcha": {
                // No captcha is asked for here (captcha_init says so), so its fields are not checked; an invite code must be a member's.
                Store.User inviter = d.inviter(r.s("invite_code"));
                Store.User u = store.register(r.s("email"), r.s("password"));
                if (inviter != null) d.referrals.put(u, inviter);
                return b.loginResult(r, u);
            }
            case "v3/userserv/user/otp_service/ways": return map("ways", d.otpWays(r.s("area_code")));
            case "v3/userserv/user/otp_service/send_code_with_captcha": {
                String area = d.areaCode(r.s("area_code"));
                boolean offered = false;
                for (Object w : d.otpWays(area)) offered |= ((Map<?, ?>) w).get("type").equals(r.s("type"));
                if (!offered) throw new Store.ApiError("010013", "Codes cannot be sent this way to +" + area);
                store.sendSmsCode(area + "-" + (r.s("phone") == null ? "" : r.s("phone").trim()));
                return NONE;
            }
            case "v1/order/trades": return trades(b, store.requireUser(r.token), r);
            case "v1/usrcsrv/user/refer_link": return d.referLink(store.requireUser(r.token), b.currency(r));
            case "v1/usrcsrv/ksim/card/home": return d.simHome(store.requireUser(r.token));
            case "v1/usrcsrv/ksim/card/topup/history": {
                int page = r.s("page") == null ? 1 : Integer.parseInt(r.s("page"));
                int limit = r.s("limit") == null ? 10 : Integer.parseInt(r.s("limit"));
                return d.topUpHistory(store.requireUser(r.token), page, limit);
            }
            // ---- support
            case "v1/faqchatcommsrv/unifiedentrance/config": return d.chatConfig();
            case "v1/userserv/public/user/feedback/categories": return d.feedbackCategories(r.headers.getFirst("Accept-Language"));
            case "v1/userserv/public/user/feedback/subcategories": return d.subcategories(r.s("type"));
            case "v1/userserv/public/user/feedback/email": return map("feedback_id", d.feedback(store.user(r.token), r.json));
            case "v1/usrcsrv/recently/viewed": return d.recentlyViewed(b, store.requireUser(r.token), r);
            case "v1/usrcsrv/app_issue/whitelist/check": {
                Store.User u = store.user(r.token);
                return map("in_whitelist", u != null && d.issueTesters.contains(u.email));
            }
            case "v1/usrcsrv/app_issue/img/upload":
                return map("location_uri", "http://" + r.headers.getFirst("Host") + "/v1/usrcsrv/app_issue/img/"
                        + d.saveIssueImage(store.requireUser(r.token), r.headers.getFirst("Content-Type"), r.body));
            case "v1/usrcsrv/app_issue/report":
                d.report(store.requireUser(r.token), r.json);
                return NONE;
            default:
                return null;
        }
    }

    /** One page (from 1) of a wallet's movements, newest first (CashTradeBean.Result). */
    static Object trades(Backend b, Store.User u, Backend.Req r) {
        Store.GiftWallet w = null;
        for (Store.GiftWallet x : u.giftWallets.values()) if (x.guid.equals(r.s("wallet_guid"))) w = x;
        if (w == null) throw new Store.ApiError("080003", "This gift card wallet was not found");
        int page = r.s("page") == null ? 1 : Integer.parseInt(r.s("page"));
        int size = r.s("page_size") == null ? 10 : Integer.parseInt(r.s("page_size"));
        List<Store.GiftTrade> all = new ArrayList<>(w.trades);
        java.util.Collections.reverse(all);
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Store.GiftTrade t = all.get(i);
            out.add(map("trade_no", t.no, "tradeable_type", t.type, "tradeable_type_status", t.status, "tradeable_desc", t.desc,
                    "total_money", t.amount.setScale(2, RoundingMode.HALF_UP).doubleValue(), "tradeable_name", t.name,
                    "created_at", t.created, "currency", w.currency));
        }
        return map("currency", w.currency, "total_wallet_money", w.balance.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "pending_total_money", "0.00", "total_count", all.size(), "trades", out);
    }

    /** An app version published to the store: versions below a forced one must update, below a newer one are asked to. */
    public static final class Release {
        final int versionCode; final String versionName; final boolean forced; final String title; final String message; final String apkUrl;

        public Release(int versionCode, String versionName, boolean forced, String title, String message, String apkUrl) {
            this.versionCode = versionCode; this.versionName = versionName; this.forced = forced; this.title = title;
            this.message = message; this.apkUrl = apkUrl;
        }
    }

    /** A splash-screen advert, shown while now is within [start, end). */
    public static final class SplashAd {
        final String id; final String videoUrl; final String imageUrl; final String deepLink; final String buttonText;
        final Instant start; final Instant end;

        public SplashAd(String id, String videoUrl, String imageUrl, String deepLink, String buttonText, Instant start, Instant end) {
            this.id = id; this.videoUrl = videoUrl; this.imageUrl = imageUrl; this.deepLink = deepLink; this.buttonText = buttonText;
            this.start = start; this.end = end;
        }
    }

    /** A term the user is asked to accept in a scene (register, checkout, cashier_page). */
    static final class Term {
        final int id; final String scene; final String content; final boolean required; final boolean marketing;

        Term(int id, String scene, String content, boolean required, boolean marketing) {
            this.id = id; this.scene = scene; this.content = content; this.required = required; this.marketing = marketing;
        }
    }

    /** Data bought for a travel SIM card: a package of flowMb megabytes for days days, bought at a time (UTC). */
    public static final class TopUp {
        final String guid; final String iccid; final String packageId; final String name; final int flowMb; final int days;
        final BigDecimal priceUsd; final LocalDateTime time; final String orderNo;

        TopUp(String guid, String iccid, String packageId, String name, int flowMb, int days, BigDecimal priceUsd, LocalDateTime time, String orderNo) {
            this.guid = guid; this.iccid = iccid; this.packageId = packageId; this.name = name; this.flowMb = flowMb; this.days = days;
            this.priceUsd = priceUsd; this.time = time; this.orderNo = orderNo;
        }
    }

    /** A feedback category of the "ask us" page: its code, name and type (0 about a booking, 1 general, 2 app problem, 3 chat). */
    static final class Category {
        final String code; final String name; final int type; final List<String[]> subcategories = new ArrayList<>();

        Category(String code, String name, int type, String... subcategories) {
            this.code = code; this.name = name; this.type = type;
            for (String s : subcategories) this.subcategories.add(new String[] {code + "_" + s.toLowerCase(Locale.ROOT).replace(' ', '_'), s});
        }
    }

    /** The start, account and support pages' state, held by the Store. */
    public static final class Data {
        private final Store store;
        private final AtomicLong seq = new AtomicLong(1);

        // remote settings (rest/config/sync.json)
        static final int RAIL_EUROPE_TEMPLATE = 11; // ActivityTemplateIdConstants.TEMPLATE_ID_RAIL_EUROPE
        public final List<Release> releases = new ArrayList<>();
        final List<String> webviewCookieHosts = List.of("www.dravoro.com", ".dravoro.com", "www.dravoro.cn", ".dravoro.cn");
        // the hosts of the app's own links (matched exactly): the web hosts its router serves, the trusted and short-link hosts
        public List<String> webviewDeeplinkWhiteList = List.of("www.dravoro.com", "www.dravoro.cn", "dravoro.com", "dravoro.cn",
                "live.dravoro.com", "s.dravoro.com", "s.dravoro.cn", "s.dravoro.io", "www.site-one.example", "www.site-two.example",
                "www.travel-app.example", "www.travel-app-cn.example", "www.travel-booking.example", "www.travel-booking-cn.example",
                "www.travel.example", "www.travel-cn.example", "www.travel-site.example", "www.travel-site-cn.example",
                "www.travelapp.example", "www.travelapp-cn.example", "cn.travelapp.example", "www.travelshop.example",
                "www.tripsite.example", "www.tripsite-cn.example", "www.market-global.example", "www.market-cn.example");
        final List<String> externalUrlsWhitelist = List.of("www.dravoro.com", "m.dravoro.com");
        public final List<SplashAd> splashAds = new ArrayList<>();
        // short links: code -> target, expiry (null = none)
        public final Map<String, String> shortLinks = new LinkedHashMap<>();
        final Map<String, Instant> shortLinkExpiry = new LinkedHashMap<>();
        // push: account -> "token|type"; arrivals reported by the app (history id or title, source); account -> opened pushes
        // ("type|push id|action", StartApi)
        public final Map<Store.User, String> pushTokens = new LinkedHashMap<>();
        public final List<String> pushArrivals = new ArrayList<>();
        public final Map<Store.User, List<String>> pushOpens = new LinkedHashMap<>();
        // terms and who agreed to which (the shop asks for terms at sign-up only; checkout and cashier_page have none)
        final List<Term> terms = new ArrayList<>();
        public final Map<Store.User, Set<Integer>> agreedTerms = new LinkedHashMap<>();
        final Map<Store.User, Map<String, String>> prefs = new LinkedHashMap<>();
        // referral: invitee -> inviter; what each side gets, in USD
        public final Map<Store.User, Store.User> referrals = new LinkedHashMap<>();
        final BigDecimal inviterBonusUsd = new BigDecimal("10"), friendBonusUsd = new BigDecimal("10");
        // calling codes of the countries the shop serves: codes go there by text or voice call, elsewhere by text only
        final Map<String, String> callingCodes = Map.of("81", "JP", "65", "SG", "852", "HK", "33", "FR");
        // travel SIM top-ups, oldest first
        public final List<TopUp> topUps = new ArrayList<>();
        // customer support
        final List<String> chatPages = List.of("BookingDetail", "Activity", "Payment");
        final List<String> chatLanguages = List.of("en_US", "en", "en_GB", "en_AU", "en_SG", "en_HK", "zh_HK", "zh_TW", "ja_JP", "ko_KR");
        final List<Category> categories = new ArrayList<>();
        public final List<Map<String, String>> feedbacks = new ArrayList<>();
        // activities each account opened, newest first
        final Map<Store.User, List<Integer>> viewed = new LinkedHashMap<>();
        // screenshot problem reports: accounts allowed to send them (emails), uploaded images, reports
        public final Set<String> issueTesters = new LinkedHashSet<>();
        public final Map<String, byte[]> issueImages = new LinkedHashMap<>();
        public final List<Map<String, Object>> issueReports = new ArrayList<>();

        Data(Store store) {
            this.store = store;
            terms.add(new Term(1, "register", "I agree to the Terms of Use and the Privacy Policy", true, false));
            terms.add(new Term(2, "register", "Send me deals and travel ideas by email", false, true));
            categories.add(new Category("check_booking_status", "Check my booking status", 0));
            categories.add(new Category("amend_booking", "Change my booking", 0));
            categories.add(new Category("cancel_booking", "Cancel my booking", 0));
            categories.add(new Category("normal", "Ask a question", 1, "Before booking", "Payment", "My account"));
            categories.add(new Category("complaint", "Make a complaint", 1, "Service", "Activity provider", "Refund"));
            categories.add(new Category("report_app_bug", "Report an app problem", 2, "Page does not load", "Wrong information", "Other"));
            categories.add(new Category("chat", "Chat with us", 3));
        }

        // ---- short links

        /** A short link (s.dravoro.com/c/<code>) to target, valid for days days (0 = always); one target keeps one link. */
        public synchronized String shortLink(String target, int days) {
            if (target == null || target.isBlank()) throw new Store.ApiError("090001", "Nothing to shorten");
            String code = null;
            for (Map.Entry<String, String> e : shortLinks.entrySet()) if (e.getValue().equals(target.trim())) code = e.getKey();
            if (code == null) {
                code = Long.toString(1000 + seq.getAndIncrement(), 36);
                shortLinks.put(code, target.trim());
            }
            shortLinkExpiry.put(code, days > 0 ? Instant.now().plusSeconds(days * 86400L) : null);
            return "https://s.dravoro.com/c/" + code;
        }

        /** What a short link stands for: an app link ("deeplink") or a web page ("weburl"). */
        synchronized Object parseShortLink(String link) {
            java.net.URI uri = java.net.URI.create(link == null ? "" : link.trim());
            String path = uri.getPath() == null ? "" : uri.getPath();
            String code = path.startsWith("/c/") ? path.substring(3) : "";
            String target = shortLinks.get(code);
            Instant expiry = shortLinkExpiry.get(code);
            if (target == null || expiry != null && Instant.now().isAfter(expiry)) throw new Store.ApiError("090002", "This link does not exist or has expired");
            boolean web = target.startsWith("http://") || target.startsWith("https://");
            return map("action", web ? "weburl" : "deeplink", "result", target);
        }

        // ---- start

        /** The advert running now that ends first, as SplashVideo; null when none runs. */
        synchronized Object currentSplashAd() {
            Instant now = Instant.now();
            SplashAd ad = null;
            for (SplashAd a : splashAds) {
                if (!now.isBefore(a.start) && now.isBefore(a.end) && (ad == null || a.end.isBefore(ad.end))) ad = a;
            }
            if (ad == null) return null;
            return map("id", ad.id, "video_url", ad.videoUrl, "volume", 0, "static_image_url", ad.imageUrl, "deep_link", ad.deepLink,
                    "button_text", ad.buttonText, "start_time_second", String.valueOf(ad.start.getEpochSecond()),
                    "expiration_time_second", String.valueOf(ad.end.getEpochSecond()), "interval", 0, "image_countdown_time", 5,
                    "tracking_info", null);
        }

        /**
         * AppConfigInfos: rates against HKD, the prompt for the caller's version (header Dravoro-App-Version-Code), the hosts lists and
         * the access switches: a feature opens where the store sells it (the per-language ones in the caller's language, Accept-Language;
         * the chat where the desk answers).
         */
        synchronized Object appConfig(String versionCode, String language) {
            int mine = versionCode == null || !versionCode.trim().matches("\\d+") ? 0 : Integer.parseInt(versionCode.trim());
            Release newest = null;
            boolean forced = false;
            for (Release x : releases) {
                if (x.versionCode <= mine) continue;
                forced |= x.forced;
                if (newest == null || x.versionCode > newest.versionCode) newest = x;
            }
            Object update = null;
            if (newest != null) {
                Release shown = newest;
                // A forced update shows the newest forced release's words when the newest one is not forced itself.
                if (forced && !newest.forced) for (Release x : releases) if (x.forced && x.versionCode > mine) shown = x;
                update = map("prompt", forced ? "force" : "recommend", "apk_url", newest.apkUrl,
                        "updatetitle", map("en", shown.title), "updatemsg", map("en", shown.message));
            }
            Map<String, Double> rates = new LinkedHashMap<>();
            BigDecimal hkd = store.rates.get("HKD");
            for (Map.Entry<String, BigDecimal> e : store.rates.entrySet()) {
                rates.put(e.getKey() + "HKD", hkd.divide(e.getValue(), 6, RoundingMode.HALF_UP).doubleValue());
            }
            Set<Integer> sold = new LinkedHashSet<>();
            for (Store.Activity a : store.activities.values()) sold.add(a.templateId);
            boolean rentals = sold.contains(Store.WIFI_TEMPLATE) || sold.contains(Store.SIM_TEMPLATE);
            List<String> langs = language == null || language.isEmpty() ? List.of() : List.of(language);
            return map("currency_rate", rates, "updateinfos", update, "google_login_open", false,
                    "wifi_open", rentals, "is_erp_open", rentals, "rail_europe_open", sold.contains(RAIL_EUROPE_TEMPLATE),
                    "gift_card_open", sold.contains(Store.GIFT_CARD_TEMPLATE) ? langs : List.of(),
                    "ysim_card_open", store.simCards.isEmpty() ? List.of() : langs, "chat_bot_open2", chatLanguages,
                    "webview_cookie_hosts", webviewCookieHosts, "webview_deeplink_white_list", webviewDeeplinkWhiteList,
                    "external_urls_whitelist", externalUrlsWhitelist, "deeplink_fulllink_enabled", true);
        }

        /** The app reports a push it received: the history id when the push has one, else its title, with its source. */
        synchronized void pushArrived(String historyId, String globalId, String title, String source) {
            String what = historyId == null || historyId.isEmpty() ? title : historyId;
            if (what == null || what.isEmpty()) throw new Store.ApiError("100001", "Nothing to record");
            pushArrivals.add(what + "|" + (globalId == null ? "" : globalId) + "|" + (source == null ? "" : source));
        }

        /** A scene's terms (Trems); for an account, only those it has not agreed to yet. */
        synchronized List<Object> terms(String scene, Store.User u) {
            Set<Integer> agreed = u == null ? Set.of() : agreedTerms.getOrDefault(u, Set.of());
            List<Object> out = new ArrayList<>();
            for (Term t : terms) {
                if (!t.scene.equals(scene) || agreed.contains(t.id)) continue;
                out.add(map("term_id", t.id, "content", t.content, "content_md", t.content, "content_link", null, "pre_consent_hint", null,
                        "required", t.required, "is_edm", t.marketing, "default_check_status", false, "display_only", false,
                        "is_authorized", false, "pre_consent_display_term_ids", new ArrayList<>()));
            }
            return out;
        }

        /** The account agrees to terms of a scene ("1,2"); each must be one of the scene's. */
        synchronized void agree(Store.User u, String scene, String ids) {
            Set<Integer> agreed = agreedTerms.computeIfAbsent(u, k -> new LinkedHashSet<>());
            for (String id : (ids == null ? "" : ids).split(",")) {
                if (id.isBlank()) continue;
                boolean known = false;
                for (Term t : terms) known |= t.scene.equals(scene) && String.valueOf(t.id).equals(id.trim());
                if (!known) throw new Store.ApiError("110001", "Term " + id.trim() + " is not a term of " + scene);
                agreed.add(Integer.parseInt(id.trim()));
            }
        }

        /** An account's preferences; personalised recommendations (ps_recom) are on until it turns them off. */
        synchronized Map<String, String> prefs(Store.User u) {
            return prefs.computeIfAbsent(u, k -> new LinkedHashMap<>(Map.of("ps_recom", "1")));
        }

        // ---- account

        /** An account's invite code. */
        static String inviteCode(Store.User u) {
            return "INV" + u.id;
        }

        /** The member whose invite code this is; null for none given. */
        synchronized Store.User inviter(String code) {
            if (code == null || code.isBlank()) return null;
            for (Store.User u : store.usersByEmail.values()) if (inviteCode(u).equalsIgnoreCase(code.trim())) return u;
            throw new Store.ApiError("010014", "This invite code does not exist");
        }

        /** ReferLinkBean.mResult: the account's code and link, the friends who signed up with it and what that earned. */
        synchronized Object referLink(Store.User u, String cur) {
            int friends = 0;
            for (Store.User inviter : referrals.values()) if (inviter == u) friends++;
            String give = store.money(friendBonusUsd, cur), get = store.money(inviterBonusUsd, cur);
            String earned = store.money(inviterBonusUsd.multiply(BigDecimal.valueOf(friends)), cur);
            String url = "https://www.dravoro.com/invite?code=" + inviteCode(u);
            String body = "Sign up with my code " + inviteCode(u) + " and get " + cur + " " + give + " off your first booking";
            Map<String, Object> share = map("facebook", body, "messenger", body, "wechat", body, "twitter", body, "line", body, "sms", body + " " + url,
                    "email", body + " " + url, "whatsapp", body + " " + url, "instagram", body, "kakaotalk", body, "other", body + " " + url);
            return map("share_info", share, "rewards", List.of(map("description", "Friends signed up", "currency", "", "number", String.valueOf(friends)),
                            map("description", "Credits earned", "currency", cur, "number", earned)),
                    "refer_image", "", "refer_url", url, "bonus_get", get, "bonus_give", give, "code", inviteCode(u),
                    "title", "Invite friends", "body", body, "detail", null, "currency_display", cur, "special_clause", null,
                    "available_awards", earned, "total_awards", earned, "invite_count", String.valueOf(friends),
                    "referral_get_desc", "You get " + cur + " " + get + " in credits for each friend who signs up",
                    "bonus", give, "has_used_code", referrals.containsKey(u),
                    "referral_give_desc", "Your friends get " + cur + " " + give + " off their first booking");
        }

        /** The area code as the app may send it ("+852" or "852"). */
        String areaCode(String areaCode) {
            return areaCode == null ? "" : areaCode.replace("+", "").trim();
        }

        /** OTPWay list: codes go by text everywhere, and by voice call to the countries the shop serves. */
        List<Object> otpWays(String areaCode) {
            List<Object> ways = new ArrayList<>(List.of(map("type", "sms", "name", "SMS")));
            if (callingCodes.containsKey(areaCode(areaCode))) ways.add(map("type", "voice", "name", "Voice call"));
            return ways;
        }

        /** Records a top-up of data on a card (they come from paid orders: only a test's own call records one). */
        public synchronized TopUp topUp(String iccid, String name, int flowMb, int days, String priceUsd, LocalDateTime boughtUtc) {
            Store.SimCard c = store.simCards.get(iccid);
            if (c == null) throw new Store.ApiError("041001", "This SIM card number does not exist");
            TopUp t = new TopUp("TU" + seq.getAndIncrement(), iccid, "PK" + flowMb + "-" + days, name, flowMb, days,
                    new BigDecimal(priceUsd), boughtUtc, String.valueOf(30000000L + seq.getAndIncrement()));
            topUps.add(t);
            return t;
        }

        private static String utc(LocalDateTime t) {
            return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        }

        /** PackageInfo: the package's name and its details (spec), each a title over one paragraph: its data and how long it lasts. */
        private static Map<String, Object> packageInfo(TopUp t) {
            String data = t.flowMb % 1024 == 0 ? t.flowMb / 1024 + " GB" : t.flowMb + " MB";
            return map("package_id", t.packageId, "name", t.name, "spec", List.of(
                    map("name", "Data", "tips_render_obj", List.of(map("type", "paragraph", "content", data + " of data"))),
                    map("name", "Validity", "tips_render_obj", List.of(map("type", "paragraph", "content", t.days + " days from the day it starts")))));
        }

        /** MyYsimHomeBean.Result: the account's cards, each with its packages (used one after another, times in RFC 3339) and their state. */
        synchronized Object simHome(Store.User u) {
            List<Object> cards = new ArrayList<>();
            int history = 0;
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            for (Store.SimCard c : store.simCards.values()) {
                if (c.owner != u) continue;
                List<Object> packs = new ArrayList<>(), active = new ArrayList<>(), waiting = new ArrayList<>();
                LocalDateTime free = null, last = null;
                for (TopUp t : topUps) {
                    if (!t.iccid.equals(c.iccid)) continue;
                    history++;
                    LocalDateTime from = free == null || t.time.isAfter(free) ? t.time : free, to = from.plusDays(t.days);
                    free = to;
                    last = t.time;
                    int state = now.isBefore(from) ? 0 : now.isBefore(to) ? 1 : 2;
                    Map<String, Object> p = map("unlimited", 0, "effect_time", utc(from), "flow", (float) t.flowMb, "package_id", t.packageId,
                            "package_info", packageInfo(t), "expire_time", utc(to),
                            "used_flow", 0f, "days", t.days, "area_code", new ArrayList<>(),
                            "ast_enable_time", state == 2 ? "-1" : String.valueOf(java.time.Duration.between(now.isAfter(from) ? now : from, to).toDays()),
                            "package_state", state);
                    packs.add(p);
                    if (state == 1) active.add(p);
                    if (state == 0) waiting.add(p);
                }
                // bind_status 0: bound to this account; card_status 2 while a package is in use, else 1 (waiting to be activated)
                cards.add(map("bind_status", 0, "iccid", c.iccid, "pack_list", packs, "active_pack_list", active, "inactive_pack_list", waiting,
                        "card_status", active.isEmpty() ? 1 : 2, "create_time_utc", null, "last_update_time_utc", last == null ? null : utc(last),
                        "package_load_status", 1, "sim_expire_time_utc", free == null ? null : utc(free), "topup_activity_id", null));
            }
            return map("top_up_history_count", history, "iccid_cards", cards, "how_do_work", null, "activity_card", null, "topup_activity_id", null);
        }

        /** TopUpHistoryBean.Result: one page (from 1) of the top-ups of the account's cards, newest first; each was bought (status 0, successful). */
        synchronized Object topUpHistory(Store.User u, int page, int limit) {
            List<TopUp> mine = new ArrayList<>();
            for (TopUp t : topUps) if (store.simCards.get(t.iccid).owner == u) mine.add(0, t);
            String cur = store.currencyOr(u.currency);
            List<Object> out = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
                TopUp t = mine.get(i);
                out.add(map("guid", t.guid, "iccid", t.iccid, "unit_count", 1, "unit_name", t.name, "pay_amount", store.money(t.priceUsd, cur),
                        "currency", cur, "top_up_status", 0, "top_up_time_utc", utc(t.time), "order_no", t.orderNo,
                        "package_info", packageInfo(t)));
            }
            return map("count", mine.size(), "history", out);
        }

        // ---- support

        /** ChatBean.Result: the pages that offer a chat with support, in the languages the desk answers. */
        Object chatConfig() {
            Map<String, String> text = new LinkedHashMap<>(), bubble = new LinkedHashMap<>();
            for (String l : chatLanguages) {
                text.put(l, "Chat with us");
                bubble.put(l, "Questions? We are here to help");
            }
            Map<String, Object> config = map("action_link", "https://www.dravoro.com/kconnect-chat", "bubble_switch", false, "bubble_text", bubble,
                    "bubble_trigger_duration", 0, "double_check", false, "icon", "", "text", text, "id", 1);
            List<Object> pages = new ArrayList<>();
            for (String page : chatPages) {
                List<Object> locales = new ArrayList<>();
                for (String l : chatLanguages) locales.add(map("locale", l, "double_check", false));
                pages.add(map("locales", locales, "page_name", page, "config", null));
            }
            return map("default_config", config, "page_list", pages);
        }

        /** The "ask us" categories; the chat one only where the desk answers the app's language (Accept-Language). */
        Object feedbackCategories(String language) {
            List<Object> out = new ArrayList<>();
            for (Category c : categories) {
                if (c.type == 3 && !chatLanguages.contains(language)) continue;
                out.add(map("category", c.code, "category_name", c.name, "type", c.type));
            }
            return out;
        }

        Object subcategories(String category) {
            for (Category c : categories) {
                if (!c.code.equals(category)) continue;
                List<Object> out = new ArrayList<>();
                for (String[] s : c.subcategories) out.add(map("subcategory_name", s[1], "type", s[0]));
                return out;
            }
            throw new Store.ApiError("120001", "No such category: " + category);
        }

        /**
         * FeedbackBean: a question for support, answered by email; the booking named must be the account's. Returns its number.
         * The app's own feedback form (About page, account/feedback) sends no category: taken as a note about the app.
         */
        synchronized String feedback(Store.User u, JsonObject f) {
            String type = Backend.field(f, "type"), contact = Backend.field(f, "contact"), content = Backend.field(f, "content");
            Category cat = null;
            for (Category c : categories) if (c.code.equals(type) && c.type != 3) cat = c;
            if (cat == null && type != null && !type.isEmpty()) throw new Store.ApiError("120001", "No such category: " + type);
            if (content == null || content.isBlank()) throw new Store.ApiError("120002", "Tell us what happened");
            if (contact == null || contact.isBlank()) contact = u == null ? "" : u.email;
            if (!contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Store.ApiError("120003", "Enter an email address we can answer to");
            String sub = Backend.field(f, "subcategory_type");
            if (sub != null && !sub.isEmpty()) {
                boolean known = false;
                for (String[] s : cat == null ? List.<String[]>of() : cat.subcategories) known |= s[0].equals(sub);
                if (!known) throw new Store.ApiError("120004", "No such topic: " + sub);
            }
            String booking = Backend.field(f, "booking_number");
            if (booking != null && !booking.isEmpty()) {
                if (u == null) throw new Store.ApiError(Store.NOT_LOGGED_IN, "Please log in first");
                store.findOrder(u, booking);
            }
            Map<String, String> saved = new LinkedHashMap<>();
            for (String k : List.of("type", "subcategory_type", "content", "demand", "booking_number", "booking_reference_no", "ticket_id",
                    "user_name", "destination_id", "recently_act_id", "other_act_name")) saved.put(k, Backend.field(f, k));
            saved.put("contact", contact);
            saved.put("feedback_id", "F" + (1000 + seq.getAndIncrement()));
            feedbacks.add(saved);
            return saved.get("feedback_id");
        }

        /** Records that an account opened an activity (newest first, once each); returns the activity. */
        public synchronized Store.Activity viewed(Store.User u, Store.Activity a) {
            if (u != null) {
                List<Integer> ids = viewed.computeIfAbsent(u, k -> new ArrayList<>());
                ids.remove(Integer.valueOf(a.id));
                ids.add(0, a.id);
            }
            return a;
        }

        /** RecentlyViewed cards of the activities the account opened, newest first. */
        synchronized Object recentlyViewed(Backend b, Store.User u, Backend.Req r) {
            String cur = b.currency(r);
            List<Object> out = new ArrayList<>();
            for (int id : viewed.getOrDefault(u, List.of())) {
                Store.Activity a = store.activities.get(id);
                BigDecimal market = BigDecimal.ZERO;
                for (Store.Pkg p : a.packages) for (Store.Unit x : p.units) if (x.price.compareTo(a.fromPrice()) == 0) market = market.max(x.marketPrice);
                out.add(map("city_id", a.city.id, "city_name", a.city.name, "currency", cur, "discount", 0, "hot_state", "", "id", a.id,
                        "image_url", "", "image_url_host", "", "instance", 0, "market_price", store.money(market, cur),
                        "participants_format", String.valueOf(a.participants), "participate", (int) a.participants, "published", true,
                        "review_total", a.reviews.size(), "score", a.score, "sell_price", store.money(a.fromPrice(), cur), "sold_out", false,
                        "spec_price", map("desc", "", "type", 0), "start_time", "", "subtitle", a.subtitle, "title", a.title,
                        "url_seo", "", "video_url", ""));
            }
            return out;
        }

        /** Keeps the image of a multipart upload (its first part); returns its name. Only testers may upload. */
        synchronized String saveIssueImage(Store.User u, String contentType, byte[] body) {
            if (!issueTesters.contains(u.email)) throw new Store.ApiError("130001", "This account cannot report problems");
            String boundary = contentType == null || !contentType.contains("boundary=") ? null
                    : contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            String raw = new String(body == null ? new byte[0] : body, StandardCharsets.ISO_8859_1);
            int start = boundary == null ? -1 : raw.indexOf("\r\n\r\n", raw.indexOf("--" + boundary));
            int end = start < 0 ? -1 : raw.indexOf("\r\n--" + boundary, start + 4);
            if (end <= start + 4) throw new Store.ApiError("130002", "No image was sent");
            byte[] image = Arrays.copyOfRange(body, start + 4, end);
            String name = "issue-" + seq.getAndIncrement() + ".jpg";
            issueImages.put(name, image);
            return name;
        }

        /** Issue: a tester's problem report, of one of the app's four types, with screenshots uploaded here. */
        synchronized void report(Store.User u, JsonObject issue) {
            if (!issueTesters.contains(u.email)) throw new Store.ApiError("130001", "This account cannot report problems");
            String type = Backend.field(issue, "issue_type");
            if (!List.of("100541", "100542", "100543", "100544").contains(type)) throw new Store.ApiError("130003", "No such problem type: " + type);
            JsonObject detail = issue.getAsJsonObject("detail");
            String content = Backend.field(detail, "content");
            List<String> shots = new ArrayList<>();
            JsonElement list = detail == null ? null : detail.get("screenshots");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) shots.add(e.getAsString());
            for (String s : shots) {
                if (!issueImages.containsKey(s.substring(s.lastIndexOf('/') + 1))) throw new Store.ApiError("130004", "Screenshot " + s + " was not uploaded");
            }
            if ((content == null || content.isBlank()) && shots.isEmpty()) throw new Store.ApiError("130005", "Describe the problem or add a screenshot");
            issueReports.add(map("user", u.email, "issue_type", Integer.parseInt(type), "timestamp", Backend.field(issue, "timestamp"),
                    "content", content, "screenshots", shots));
        }
    }
}
