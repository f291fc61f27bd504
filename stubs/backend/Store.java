// Replacement for the app's backend (not the real API): the in-memory state of the local test server.
// It holds a small catalogue (countries, cities, activities, packages, units, dated arrangements with
// stock), users and sessions, carts, orders, wishlists and per-user settings, and computes every answer
// from them. Nothing here marks an order paid: orders stay "WaitPay" until a test changes them itself; nor does the card
// gateway bind a card: it declines every card until a test accepts them (cardGatewayAccepts).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** Error raised by a store operation; the server answers it in the envelope's error form. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;
        /** Extra error content the app reads (Resource.errorData), null for none. */
        public final Object data;

        public ApiError(String code, String message) {
            this(code, message, null);
        }

        public ApiError(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public static final String NOT_LOGGED_IN = "4001";

    // ------------------------------------------------------------------ catalogue

    public static class Country {
        final int id; final String code; final String name;
        Country(int id, String code, String name) { this.id = id; this.code = code; this.name = name; }
    }

    public static class City {
        final int id; final String name; final Country country;
        /** Where the city centre is, "lat,lng" (WGS84). */
        String latlng = "";
        /** Its seasons' weather, each {first month, last month, average low, average high} (°C). */
        int[][] seasons = {};
        City(int id, String name, Country country) { this.id = id; this.name = name; this.country = country; }
    }

    public static class Unit {
        final long id; final String name; final BigDecimal price; final BigDecimal marketPrice;
        Unit(long id, String name, String price, String marketPrice) {
            this.id = id; this.name = name; this.price = new BigDecimal(price); this.marketPrice = new BigDecimal(marketPrice);
        }
    }

    public static class Pkg {
        final long id; final String name; final Activity activity; final int minPax; final int maxPax;
        final List<Unit> units = new ArrayList<>();
        Pkg(long id, String name, Activity activity, int minPax, int maxPax) {
            this.id = id; this.name = name; this.activity = activity; this.minPax = minPax; this.maxPax = maxPax;
        }
        BigDecimal fromPrice() {
            BigDecimal min = null;
            for (Unit u : units) min = min == null || u.price.compareTo(min) < 0 ? u.price : min;
            return min == null ? BigDecimal.ZERO : min;
        }
    }

    public static class Activity {
        final int id; final String title; final String subtitle; final City city; final int templateId;
        final String keywords; final float score; final long participants;
        final List<Pkg> packages = new ArrayList<>();
        final List<Review> reviews = new ArrayList<>();
        /** Where the activity takes place, "lat,lng" (WGS84). */
        String latlng = "";
        Activity(int id, String title, String subtitle, City city, int templateId, String keywords, float score, long participants) {
            this.id = id; this.title = title; this.subtitle = subtitle; this.city = city; this.templateId = templateId;
            this.keywords = keywords; this.score = score; this.participants = participants;
        }
        BigDecimal fromPrice() {
            BigDecimal min = null;
            for (Pkg p : packages) min = min == null || p.fromPrice().compareTo(min) < 0 ? p.fromPrice() : min;
            return min == null ? BigDecimal.ZERO : min;
        }
    }

    public static class Review {
        final long id; final String author; final int rating; final String language; final String content; final String date;
        final List<String> images;
        Review(long id, String author, int rating, String language, String content, String date, String... images) {
            this.id = id; this.author = author; this.rating = rating; this.language = language; this.content = content;
            this.date = date; this.images = Arrays.asList(images);
        }
    }

    /** A package on one date: its id is package id * 1000 + day offset from the server's start date. */
    public static class Arrangement {
        final long id; final Pkg pkg; final LocalDate date; int stock;
        Arrangement(long id, Pkg pkg, LocalDate date, int stock) { this.id = id; this.pkg = pkg; this.date = date; this.stock = stock; }
    }

    public final Map<Integer, Country> countries = new LinkedHashMap<>();
    public final Map<Integer, City> cities = new LinkedHashMap<>();
    public final Map<Integer, Activity> activities = new LinkedHashMap<>();
    public final Map<Long, Pkg> packages = new LinkedHashMap<>();
    public final Map<Long, Arrangement> arrangements = new LinkedHashMap<>();
    /** Units of currency per US dollar; prices are held in USD. */
    public final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    /** Feature switches and experiment groups that grayscale/experiment calls answer from. */
    public final Map<String, Boolean> features = new LinkedHashMap<>();
    public final Map<String, String> experiments = new LinkedHashMap<>();
    /** A remote string resource as published: the app fetches those newer than its last timestamp. */
    public static class Text {
        public final int textId; public final int publishId; public final int systemId; public final String locale;
        public final String content; public final long timestamp;
        public Text(int textId, int publishId, int systemId, String locale, String content, long timestamp) {
            this.textId = textId; this.publishId = publishId; this.systemId = systemId; this.locale = locale;
            this.content = content; this.timestamp = timestamp;
        }
    }

    public final List<Text> texts = new ArrayList<>();
    /** What the start, account and support pages' further calls answer from (AccountSupportApi). */
    public final AccountSupportApi.Data support = new AccountSupportApi.Data(this);

    static final int SCHEDULE_DAYS = 14;
    final LocalDate firstDay = LocalDate.now();

    public Store() {
        rates.put("USD", BigDecimal.ONE);
        rates.put("EUR", new BigDecimal("0.92"));
        rates.put("GBP", new BigDecimal("0.79"));
        rates.put("HKD", new BigDecimal("7.80"));
        rates.put("SGD", new BigDecimal("1.34"));
        rates.put("JPY", new BigDecimal("150"));
        rates.put("TWD", new BigDecimal("32"));
        rates.put("KRW", new BigDecimal("1350"));
        Country jp = country(1, "JP", "Japan"), sg = country(2, "SG", "Singapore"), hk = country(3, "HK", "Hong Kong"),
                fr = country(4, "FR", "France");
        City tokyo = city(11, "Tokyo", jp), osaka = city(12, "Osaka", jp), singapore = city(21, "Singapore", sg),
                hongKong = city(31, "Hong Kong", hk), paris = city(41, "Paris", fr);
        tokyo.latlng = "35.6812,139.7671";
        osaka.latlng = "34.6937,135.5023";
        singapore.latlng = "1.2903,103.8520";
        hongKong.latlng = "22.2800,114.1588";
        paris.latlng = "48.8566,2.3522";
        tokyo.seasons = new int[][] {{3, 5, 9, 19}, {6, 8, 21, 29}, {9, 11, 14, 22}, {12, 2, 2, 10}};
        osaka.seasons = new int[][] {{3, 5, 9, 20}, {6, 8, 23, 31}, {9, 11, 15, 24}, {12, 2, 3, 10}};
        singapore.seasons = new int[][] {{12, 3, 24, 30}, {4, 5, 25, 32}, {6, 9, 26, 31}, {10, 11, 25, 31}};
        hongKong.seasons = new int[][] {{3, 5, 19, 25}, {6, 8, 27, 31}, {9, 11, 21, 27}, {12, 2, 14, 19}};
        paris.seasons = new int[][] {{3, 5, 7, 17}, {6, 8, 15, 25}, {9, 11, 9, 16}, {12, 2, 3, 8}};
        Activity a;
        a = activity(1001, "Tokyo Disneyland Ticket", "One-day admission", tokyo, 1, "theme park disney tickets", 4.7f, 120000);
        a.latlng = "35.6329,139.8804";
        pkg(a, 10011, "1-Day Passport", 1, 10, new Unit(100111, "Adult", "62.00", "70.00"), new Unit(100112, "Child", "40.00", "45.00"));
        pkg(a, 10012, "Afternoon Passport", 1, 10, new Unit(100121, "Adult", "50.00", "55.00"));
        a.reviews.add(new Review(90011, "Aiko", 5, "en_US", "Great day, short queues.", "2026-11-02 10:15:00", "https://img.example/r1.jpg"));
        a.reviews.add(new Review(90012, "Ben", 4, "en_US", "Fun but crowded.", "2026-10-21 18:40:00"));
        a.reviews.add(new Review(90013, "Chen", 2, "zh_CN", "Too many people.", "2026-09-30 09:05:00"));
        a = activity(1002, "Mount Fuji Day Tour from Tokyo", "Lake Kawaguchi and Oshino Hakkai", tokyo, 2, "day tour fuji bus", 4.5f, 56000);
        a.latlng = "35.6896,139.7006";
        pkg(a, 10021, "Shared bus tour", 1, 8, new Unit(100211, "Adult", "79.00", "89.00"), new Unit(100212, "Child", "59.00", "69.00"));
        a = activity(1003, "Universal Studios Japan Ticket", "Studio pass", osaka, 1, "theme park tickets usj", 4.6f, 98000);
        a.latlng = "34.6654,135.4323";
        pkg(a, 10031, "1-Day Studio Pass", 1, 10, new Unit(100311, "Adult", "68.00", "72.00"), new Unit(100312, "Child", "45.00", "48.00"));
        a = activity(2001, "Gardens by the Bay Ticket", "Flower Dome and Cloud Forest", singapore, 1, "garden attraction tickets", 4.6f, 87000);
        a.latlng = "1.2816,103.8636";
        pkg(a, 20011, "Both conservatories", 1, 10, new Unit(200111, "Adult", "39.00", "42.00"), new Unit(200112, "Child", "22.00", "25.00"));
        a.reviews.add(new Review(90021, "Dana", 5, "en_US", "The Cloud Forest waterfall is stunning.", "2026-11-10 16:20:00", "https://img.example/r21.jpg"));
        a.reviews.add(new Review(90022, "Eli", 3, "en_US", "Nice, but the Flower Dome was busy.", "2026-10-05 11:00:00"));
        a = activity(2002, "Singapore Zoo Admission", "Wildlife park", singapore, 1, "zoo animals tickets", 4.5f, 64000);
        a.latlng = "1.4043,103.7930";
        pkg(a, 20021, "Zoo admission", 1, 10, new Unit(200211, "Adult", "35.00", "38.00"), new Unit(200212, "Child", "24.00", "26.00"));
        // A gift card (template 19): each unit booked is one card of that value, issued once the order is paid.
        a = activity(2003, "Travel Gift Card", "An e-gift card for any booking", singapore, GIFT_CARD_TEMPLATE, "gift card present", 4.2f, 3200);
        pkg(a, 20031, "E-gift card", 1, 10, new Unit(200311, "USD 50 gift card", "50.00", "50.00"), new Unit(200312, "USD 100 gift card", "100.00", "100.00"));
        a = activity(3001, "Hong Kong Disneyland Ticket", "One-day admission", hongKong, 1, "theme park disney tickets", 4.6f, 110000);
        a.latlng = "22.3130,114.0413";
        pkg(a, 30011, "1-Day Ticket", 1, 10, new Unit(300111, "Adult", "82.00", "90.00"), new Unit(300112, "Child", "61.00", "67.00"));
        a = activity(3002, "Victoria Harbour Night Cruise", "Symphony of Lights", hongKong, 2, "cruise harbour night tour", 4.3f, 21000);
        a.latlng = "22.2936,114.1685";
        pkg(a, 30021, "Night cruise", 1, 20, new Unit(300211, "Person", "25.00", "30.00"));
        a = activity(4001, "Louvre Museum Timed Entry", "Skip the ticket line", paris, 1, "museum art tickets", 4.4f, 45000);
        a.latlng = "48.8606,2.3376";
        pkg(a, 40011, "Timed entry", 1, 6, new Unit(400111, "Adult", "22.00", "22.00"));
        restaurantCatalogue();
        rentalCatalogue();
        railPassCatalogue();
        for (Pkg p : packages.values()) {
            for (int d = 0; d < SCHEDULE_DAYS; d++) {
                long id = p.id * 1000 + d;
                arrangements.put(id, new Arrangement(id, p, firstDay.plusDays(d), 20));
            }
        }
        features.put("new_settlement", true);
        features.put("feature_insurance", true); // the checkout sells Flex cover
        hotelCatalogue();
    }

    private Country country(int id, String code, String name) { Country c = new Country(id, code, name); countries.put(id, c); return c; }
    private City city(int id, String name, Country co) { City c = new City(id, name, co); cities.put(id, c); return c; }
    private Activity activity(int id, String t, String s, City c, int tpl, String kw, float score, long part) {
        Activity a = new Activity(id, t, s, c, tpl, kw, score, part); activities.put(id, a); return a;
    }
    private void pkg(Activity a, long id, String name, int min, int max, Unit... units) {
        Pkg p = new Pkg(id, name, a, min, max);
        for (Unit u : units) p.units.add(u);
        a.packages.add(p);
        packages.put(id, p);
    }

    public Country countryByCode(String code) {
        for (Country c : countries.values()) if (c.code.equalsIgnoreCase(code)) return c;
        return null;
    }

    /** The time zone an activity's dates are local to: its country's. */
    public static java.time.ZoneId zone(Country c) {
        switch (c.code) {
            case "JP": return java.time.ZoneId.of("Asia/Tokyo");
            case "SG": return java.time.ZoneId.of("Asia/Singapore");
            case "HK": return java.time.ZoneId.of("Asia/Hong_Kong");
            default: return java.time.ZoneId.of("Europe/Paris");
        }
    }

    public Unit unit(Pkg p, long unitId) {
        for (Unit u : p.units) if (u.id == unitId) return u;
        return null;
    }

    /** The first day on which one of the activity's packages still has stock, or null when it is sold out. */
    public LocalDate firstBookableDay(Activity a) {
        LocalDate first = null;
        for (Arrangement arr : arrangements.values()) {
            if (arr.pkg.activity == a && arr.stock > 0 && (first == null || arr.date.isBefore(first))) first = arr.date;
        }
        return first;
    }

    // ------------------------------------------------------------------ money

    public String currencyOr(String currency) {
        return currency != null && rates.containsKey(currency.toUpperCase(Locale.ROOT)) ? currency.toUpperCase(Locale.ROOT) : "USD";
    }

    /** A USD amount in the given currency, two decimals. */
    public String money(BigDecimal usd, String currency) {
        return usd.multiply(rates.get(currencyOr(currency))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ users and sessions

    public static class User {
        public final String id; final String email; final String salt; final String passwordHash; final String created;
        String currency = "USD"; String language = "en_US"; String residence = ""; String firstName = ""; String familyName = "";
        int logins;
        /** Phone bound as a sign-in way ("code-number"), "" = none. */
        public String phone = "";
        final List<CartItem> cart = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Integer> wishlist = new ArrayList<>();
        /** Collections of links shared into the app (share receiver), newest first; savedLinks = all favourites (favorites id 0). */
        public final List<Collection> collections = new ArrayList<>();
        public final List<String> savedLinks = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final Map<String, GiftWallet> giftWallets = new LinkedHashMap<>();
        /** Cards bound through a zero-amount bind that the card gateway accepted ("MasterCard ending in 4444"). */
        public final List<String> boundCards = new ArrayList<>();
        /** Notification channels the account allows (UpdateNotificationPreferenceBean's names); a new account allows all. */
        public final Map<String, Boolean> notificationPrefs = new LinkedHashMap<>();
        {
            for (String k : NOTIFICATION_PREFS) notificationPrefs.put(k, true);
        }
        User(String id, String email, String salt, String hash) {
            this.id = id; this.email = email; this.salt = salt; this.passwordHash = hash; this.created = LocalDateTime.now().toString();
        }
    }

    /** A gift card the shop has sold: code, currency and value; redeemer is the account that redeemed it (null = not yet). */
    public static class GiftCard {
        public final String code; final String currency; final BigDecimal amount; public User redeemer;
        GiftCard(String code, String currency, BigDecimal amount) { this.code = code; this.currency = currency; this.amount = amount; }
    }

    /** An account's gift-card balance in one currency. */
    public static class GiftWallet {
        public final String guid; public final String currency; public BigDecimal balance = BigDecimal.ZERO;
        /** What went in and out of the wallet, oldest first. */
        public final List<GiftTrade> trades = new ArrayList<>();
        GiftWallet(String guid, String currency) { this.guid = guid; this.currency = currency; }
    }

    /** One movement of a gift-card wallet (CashTradeBean.TradeBean): type 1 cash (a redeemed card, named by its code), 2 paid for an
     *  order (named by its number); status 0 in, 1 out. */
    public static class GiftTrade {
        public final String no; final int type; final int status; final String name; final String desc; final BigDecimal amount; final String created;
        GiftTrade(String no, int type, int status, String name, String desc, BigDecimal amount) {
            this.no = no; this.type = type; this.status = status; this.name = name; this.desc = desc; this.amount = amount;
            this.created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
    }

    public final Map<String, GiftCard> giftCards = new LinkedHashMap<>();

    public synchronized GiftCard sellGiftCard(String code, String currency, String amount) {
        GiftCard g = new GiftCard(code, currency, new BigDecimal(amount));
        giftCards.put(code.toUpperCase(Locale.ROOT), g);
        return g;
    }

    /** Adds a gift card's value to the account's wallet in the card's currency. */
    public synchronized GiftWallet redeemGiftCard(User u, String code) {
        GiftCard g = code == null ? null : giftCards.get(code.replace(" ", "").replace("-", "").toUpperCase(Locale.ROOT));
        if (g == null) throw new ApiError("080001", "This gift card code does not exist");
        if (g.redeemer != null) throw new ApiError("080002", "This gift card has already been redeemed");
        g.redeemer = u;
        GiftWallet w = u.giftWallets.computeIfAbsent(g.currency, c -> new GiftWallet(UUID.randomUUID().toString(), c));
        w.balance = w.balance.add(g.amount);
        w.trades.add(new GiftTrade("T" + seq.getAndIncrement(), 1, 0, g.code, "Gift card redeemed", g.amount));
        return w;
    }

    /** A promo code the shop has issued: percent off, valid up to its end date (inclusive). */
    public static class Coupon {
        public final String code; final String id; final String batchId; final int percentOff; final LocalDate endDate;
        Coupon(String id, String code, String batchId, int percentOff, LocalDate endDate) {
            this.id = id; this.code = code; this.batchId = batchId; this.percentOff = percentOff; this.endDate = endDate;
        }
        boolean usable() { return !LocalDate.now().isAfter(endDate); }
    }

    public final Map<String, Coupon> couponCodes = new LinkedHashMap<>();

    public synchronized Coupon issueCoupon(String code, int percentOff, LocalDate endDate) {
        Coupon c = new Coupon(String.valueOf(seq.getAndIncrement()), code, "batch-" + code.toLowerCase(Locale.ROOT), percentOff, endDate);
        couponCodes.put(code.toLowerCase(Locale.ROOT), c);
        return c;
    }

    /** Puts an issued code in the account's wallet (codes match without regard to case, as the app compares them). */
    public synchronized Coupon redeemCoupon(User u, String code) {
        Coupon c = code == null ? null : couponCodes.get(code.trim().toLowerCase(Locale.ROOT));
        if (c == null) throw new ApiError("070001", "This promo code does not exist");
        if (!c.usable()) throw new ApiError("070002", "This promo code has expired");
        if (u.coupons.contains(c)) throw new ApiError("070003", "This promo code is already in your account");
        u.coupons.add(c);
        return c;
    }

    /** A travel SIM card the shop has issued: its ICCID, PUK and the account it is bound to (null = not bound). */
    public static class SimCard {
        public final String iccid; final String puk; public User owner;
        SimCard(String iccid, String puk) { this.iccid = iccid; this.puk = puk; }
    }

    public final Map<String, SimCard> simCards = new LinkedHashMap<>();

    public synchronized SimCard issueSimCard(String iccid, String puk) {
        SimCard c = new SimCard(iccid, puk);
        simCards.put(iccid, c);
        return c;
    }

    /** Binds a card to an account; the codes are among the app's bind error codes (YSimCardConstant.BIND_ERROR_CODES). */
    public synchronized SimCard bindSimCard(User u, String iccid, String puk) {
        SimCard c = iccid == null ? null : simCards.get(iccid.replace(" ", ""));
        if (c == null) throw new ApiError("041001", "This SIM card number does not exist");
        if (puk == null || !c.puk.equals(puk.replace(" ", ""))) throw new ApiError("041002", "The PUK code does not match the SIM card");
        if (c.owner != null && c.owner != u) throw new ApiError("041003", "This SIM card is bound to another account");
        c.owner = u;
        return c;
    }

    public synchronized void unbindSimCard(User u, String iccid) {
        SimCard c = iccid == null ? null : simCards.get(iccid.replace(" ", ""));
        if (c == null || c.owner != u) throw new ApiError("041001", "This SIM card is not bound to your account");
        c.owner = null;
    }

    /** A saved traveller of an account. */
    public static class Contact {
        final String id; final String firstName; final String lastName; final int idType; final String idNumber; final String birthday;
        Contact(String id, String firstName, String lastName, int idType, String idNumber, String birthday) {
            this.id = id; this.firstName = firstName; this.lastName = lastName; this.idType = idType; this.idNumber = idNumber; this.birthday = birthday;
        }
    }

    public synchronized Contact addContact(User u, String firstName, String lastName, int idType, String idNumber, String birthday) {
        if (firstName == null || firstName.isBlank() || lastName == null || lastName.isBlank()) throw new ApiError("060002", "Enter the traveller's name");
        if (idNumber == null || idNumber.isBlank()) throw new ApiError("060003", "Enter the ID number");
        Contact c = new Contact(String.valueOf(seq.getAndIncrement()), firstName.trim(), lastName.trim(), idType, idNumber.trim(), birthday);
        u.contacts.add(c);
        return c;
    }

    public synchronized void removeContact(User u, String contactId) {
        if (!u.contacts.removeIf(c -> c.id.equals(contactId))) throw new ApiError("060004", "Traveller " + contactId + " was not found");
    }

    public static final List<String> NOTIFICATION_PREFS =
            List.of("push_promo", "email_promo", "sms_promo", "push_remind", "email_remind", "sms_remind", "push_ticket");

    public final Map<String, User> usersByEmail = new LinkedHashMap<>();
    public final Map<String, User> sessions = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(1);

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized User register(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("010001", "Invalid email address");
        if (password == null || password.length() < 8) throw new ApiError("010002", "Password must have at least 8 characters");
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (usersByEmail.containsKey(key)) throw new ApiError("010003", "This email is already registered");
        String salt = UUID.randomUUID().toString();
        User u = new User(String.valueOf(100000 + seq.getAndIncrement()), key, salt, hash(salt, password));
        usersByEmail.put(key, u);
        return u;
    }

    public synchronized User checkPassword(String email, String password) {
        User u = email == null ? null : usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (u == null || password == null || !u.passwordHash.equals(hash(u.salt, password))) {
            throw new ApiError("010004", "Email or password is incorrect");
        }
        return u;
    }

    /** Password-reset links sent by email (the mail goes nowhere): link token -> account. */
    public final Map<String, User> passwordResets = new LinkedHashMap<>();

    public synchronized String requestPasswordReset(String email) {
        User u = email == null ? null : usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (u == null) throw new ApiError("010005", "No account uses this email");
        String token = UUID.randomUUID().toString().replace("-", "");
        passwordResets.put(token, u);
        return token;
    }

    /** Sign-in codes sent by SMS (the message goes nowhere): phone as the app sends it ("code-number") -> the last code. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();

    public synchronized String sendSmsCode(String phone) {
        if (phone == null || !phone.matches("\\d{1,4}-\\d{4,15}")) throw new ApiError("010006", "Phone number is not valid");
        String code = String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Links sent by email to add an email sign-in way (the mail goes nowhere): link token -> {account, email}. */
    public final Map<String, Object[]> emailBindLinks = new LinkedHashMap<>();

    public synchronized String requestEmailBind(User u, String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("010001", "Invalid email address");
        User other = usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (other != null && other != u) throw new ApiError("010003", "This email is already registered");
        String token = UUID.randomUUID().toString().replace("-", "");
        emailBindLinks.put(token, new Object[] {u, email.trim().toLowerCase(Locale.ROOT)});
        return token;
    }

    /** Phones whose last SMS code a signed-in account entered correctly: account -> phone ("code-number"). */
    public final Map<User, String> verifiedPhones = new LinkedHashMap<>();

    public synchronized void checkSmsCode(User u, String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new ApiError("010008", "Verification code is incorrect");
        smsCodes.remove(phone);
        verifiedPhones.put(u, phone);
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : usersByEmail.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** Phone sign-in: a correct SMS code gives a one-use token for that phone (user_id_token -> phone). */
    public final Map<String, String> phoneSignInTokens = new LinkedHashMap<>();

    public synchronized String checkSignInCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new ApiError("010008", "Verification code is incorrect");
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        phoneSignInTokens.put(token, phone);
        return token;
    }

    /** Signs in the account bound to the token's phone; this store makes no account from a phone alone (an account needs an email). */
    public synchronized User phoneSignIn(String phone, String userIdToken) {
        String checked = userIdToken == null ? null : phoneSignInTokens.remove(userIdToken);
        if (checked == null || !checked.equals(phone)) throw new ApiError("010009", "Please verify this phone number first");
        User u = userByPhone(phone);
        if (u == null) throw new ApiError("010011", "No account uses this phone number");
        return u;
    }

    /** Binds a phone the account has just verified; a phone bound to another account moves only when forced. */
    public synchronized void bindPhone(User u, String phone, boolean force) {
        if (phone == null || !phone.equals(verifiedPhones.get(u))) throw new ApiError("010009", "Please verify this phone number first");
        for (User other : usersByEmail.values()) {
            if (other != u && phone.equals(other.phone)) {
                if (!force) throw new ApiError("010010", "This phone number is used by another account");
                other.phone = "";
            }
        }
        verifiedPhones.remove(u);
        u.phone = phone;
    }

    public synchronized String openSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        u.logins++;
        return token;
    }

    public synchronized void closeSession(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Re-authentications for a sensitive step (login_verify): verify token -> account; each token serves one request. */
    public final Map<String, User> verifyTokens = new LinkedHashMap<>();

    public synchronized String verifyPassword(User u, String password) {
        if (password == null || !u.passwordHash.equals(hash(u.salt, password))) throw new ApiError("010004", "Password is incorrect");
        String token = UUID.randomUUID().toString().replace("-", "");
        verifyTokens.put(token, u);
        return token;
    }

    /** Days between a close request and the account's removal (AccountCloseInfo.waiting_days; the app's own example is 7). */
    public static final int CLOSE_WAITING_DAYS = 7;

    /** Terms shown before an account is closed (MarkdownBean items: a title, then one item a term). */
    public final List<Object> closeAccountTerms = new ArrayList<>(List.of(
            Backend.map("type", "title", "content", "Before you close your account"),
            Backend.map("type", "item", "content", "Your account closes " + CLOSE_WAITING_DAYS + " days after you confirm. Until then, sign in to restore it."),
            Backend.map("type", "item", "content", "Once it is closed, you can no longer sign in or see its bookings, wishlist, gift cards and promo codes."),
            Backend.map("type", "item", "content", "Closing the account does not cancel or refund bookings you have paid for.")));

    /** Close requests: account -> restore token; the account's sessions end. */
    public final Map<User, String> closeRequests = new LinkedHashMap<>();

    public synchronized String requestClose(User u, String verifyToken) {
        if (verifyToken == null || verifyTokens.get(verifyToken) != u) throw new ApiError("010007", "Please verify your identity again");
        verifyTokens.remove(verifyToken);
        sessions.values().removeIf(x -> x == u);
        String restore = UUID.randomUUID().toString().replace("-", "");
        closeRequests.put(u, restore);
        closeRequestTimes.put(u, LocalDateTime.now());
        return restore;
    }

    public final Map<User, LocalDateTime> closeRequestTimes = new LinkedHashMap<>();

    /** Seconds left before a requested close takes effect (0 = due). */
    public synchronized long closeSecondsLeft(User u) {
        LocalDateTime at = closeRequestTimes.get(u);
        if (at == null) return 0;
        long left = java.time.Duration.between(LocalDateTime.now(), at.plusDays(CLOSE_WAITING_DAYS)).getSeconds();
        return Math.max(0, left);
    }

    /** Restores an account whose close is pending, by the restore token the close request gave. */
    public synchronized User cancelClose(String restoreToken) {
        for (Map.Entry<User, String> e : closeRequests.entrySet()) {
            if (e.getValue().equals(restoreToken)) {
                User u = e.getKey();
                closeRequests.remove(u);
                closeRequestTimes.remove(u);
                return u;
            }
        }
        throw new ApiError("010012", "This account cannot be restored");
    }

    public synchronized User user(String token) {
        return token == null ? null : sessions.get(token);
    }

    public User requireUser(String token) {
        User u = user(token);
        if (u == null) throw new ApiError(NOT_LOGGED_IN, "Please log in first");
        return u;
    }

    // ------------------------------------------------------------------ cart

    public static class CartLine {
        final Unit unit; final int count;
        CartLine(Unit unit, int count) { this.unit = unit; this.count = count; }
    }

    public static class CartItem {
        final int id; final String guid; final Arrangement arrangement; final List<CartLine> lines = new ArrayList<>();
        boolean selected = true;
        CartItem(int id, String guid, Arrangement arrangement) { this.id = id; this.guid = guid; this.arrangement = arrangement; }
        BigDecimal total() {
            BigDecimal t = BigDecimal.ZERO;
            for (CartLine l : lines) t = t.add(l.unit.price.multiply(BigDecimal.valueOf(l.count)));
            return t;
        }
        BigDecimal marketTotal() {
            BigDecimal t = BigDecimal.ZERO;
            for (CartLine l : lines) t = t.add(l.unit.marketPrice.multiply(BigDecimal.valueOf(l.count)));
            return t;
        }
        int pax() {
            int n = 0;
            for (CartLine l : lines) n += l.count;
            return n;
        }
    }

    /** Adds a booking (package on a date, with unit counts) to the user's cart after checking it against the catalogue. */
    public synchronized CartItem addToCart(User u, long packageId, long arrangementId, Map<Long, Integer> counts) {
        Pkg p = packages.get(packageId);
        if (p == null) throw new ApiError("020001", "Package " + packageId + " does not exist");
        Arrangement arr = arrangements.get(arrangementId);
        if (arr == null || arr.pkg != p) throw new ApiError("020002", "This date is not available for the package");
        CartItem item = new CartItem((int) seq.getAndIncrement(), UUID.randomUUID().toString(), arr);
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            if (e.getValue() == null || e.getValue() <= 0) continue;
            Unit unit = unit(p, e.getKey());
            if (unit == null) throw new ApiError("020003", "Unit " + e.getKey() + " does not belong to the package");
            item.lines.add(new CartLine(unit, e.getValue()));
        }
        int pax = item.pax();
        if (pax < p.minPax || pax > p.maxPax) {
            throw new ApiError("020004", "Choose between " + p.minPax + " and " + p.maxPax + " units");
        }
        if (pax > arr.stock) throw new ApiError("020005", "Only " + arr.stock + " left on " + arr.date);
        u.cart.add(item);
        return item;
    }

    public synchronized int removeFromCart(User u, List<Integer> ids) {
        int before = u.cart.size();
        u.cart.removeIf(i -> ids.contains(i.id));
        return before - u.cart.size();
    }

    public synchronized void selectInCart(User u, List<Integer> ids) {
        for (CartItem i : u.cart) i.selected = ids.contains(i.id);
    }

    /** Cart items named by a comma-separated guid list; every guid must be in the user's cart. */
    public synchronized List<CartItem> cartItems(User u, String guids) {
        List<CartItem> out = new ArrayList<>();
        if (guids == null || guids.trim().isEmpty()) throw new ApiError("030001", "No cart items were given");
        for (String g : guids.split(",")) {
            CartItem found = null;
            for (CartItem i : u.cart) if (i.guid.equals(g.trim())) found = i;
            if (found == null) throw new ApiError("030002", "Cart item " + g.trim() + " is not in your cart");
            out.add(found);
        }
        return out;
    }

    public static BigDecimal total(List<CartItem> items) {
        BigDecimal t = BigDecimal.ZERO;
        for (CartItem i : items) t = t.add(i.total());
        return t;
    }

    // ------------------------------------------------------------------ orders

    public static class Order {
        final String no; final String guid; final String created; final String currency; final BigDecimal totalUsd;
        final List<CartItem> items; final Map<Integer, String> bookingNos = new LinkedHashMap<>();
        String status = "WaitPay"; String travellerName = ""; String travellerEmail = "";
        /** The rented car of a car-rental order (null for cart orders). */
        CarOffer car;
        /** The hotel booking of a hotel order (null for other orders). */
        HotelBooking hotel;
        /** The bookings (ticket ids) bought with Flex cover, with the cover's insurance order number. */
        final Map<Integer, String> covers = new LinkedHashMap<>();
        Order(String no, String guid, String currency, BigDecimal totalUsd, List<CartItem> items) {
            this.no = no; this.guid = guid; this.currency = currency; this.totalUsd = totalUsd; this.items = items;
            this.created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Creates an unpaid order from cart items. The amount the app shows must equal the amount computed
     * from the cart; stock is taken and the items leave the cart.
     */
    public synchronized Order createOrder(User u, String guids, String currency, String amount) {
        return createOrder(u, guids, currency, amount, List.of());
    }

    /** The same, with Flex cover bought for the items of the covered guids that take it (the cover's price is part of the order). */
    public synchronized Order createOrder(User u, String guids, String currency, String amount, java.util.Collection<String> covered) {
        List<CartItem> items = cartItems(u, guids);
        String cur = currencyOr(currency);
        BigDecimal total = total(items);
        for (CartItem i : items) if (covered.contains(i.guid) && coverable(i)) total = total.add(flexPrice(i));
        String expected = money(total, cur);
        if (amount != null && !amount.isEmpty() && new BigDecimal(amount).compareTo(new BigDecimal(expected)) != 0) {
            throw new ApiError("030003", "The price has changed to " + cur + " " + expected + ", please check again");
        }
        for (CartItem i : items) {
            if (i.pax() > i.arrangement.stock) throw new ApiError("020005", "Only " + i.arrangement.stock + " left on " + i.arrangement.date);
        }
        for (CartItem i : items) i.arrangement.stock -= i.pax();
        Order o = new Order(String.valueOf(20000000L + seq.getAndIncrement()), UUID.randomUUID().toString(), cur, total, items);
        for (CartItem i : items) o.bookingNos.put(i.id, "B" + o.no + "-" + (o.bookingNos.size() + 1));
        for (CartItem i : items) if (covered.contains(i.guid) && coverable(i)) o.covers.put(i.id, "INS" + o.bookingNos.get(i.id));
        u.cart.removeAll(items);
        u.orders.add(0, o);
        return o;
    }

    public synchronized Order findOrder(User u, String key) {
        for (Order o : u.orders) if (o.guid.equals(key) || o.no.equals(key)) return o;
        throw new ApiError("040001", "Order " + key + " was not found");
    }

    /** How long an order may wait for payment from its creation. */
    public java.time.Duration timeToPay = java.time.Duration.ofMinutes(30);

    /** When an unpaid order must be paid by: its creation time plus the time to pay. */
    public LocalDateTime paymentDeadline(Order o) {
        return LocalDateTime.parse(o.created, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).plus(timeToPay);
    }

    /** An order marked expired, or one still unpaid past its payment deadline. */
    public boolean expired(Order o) {
        return o.status.equals("Expired") || o.status.equals("WaitPay") && LocalDateTime.now().isAfter(paymentDeadline(o));
    }

    public static boolean invalid(Order o) {
        return o.status.equals("Canceled") || o.status.equals("Expired") || o.status.equals("UserCanceled");
    }

    /**
     * Payment and fulfilment are outside this store: only a test's own call moves an order on (e.g. to "Confirmed").
     * An order moved on from waiting for payment (and not cancelled) is paid: its gift-card bookings issue their cards.
     */
    public synchronized void setOrderStatus(Order o, String status) {
        boolean paid = o.status.equals("WaitPay") && !status.equals("WaitPay");
        o.status = status;
        if (paid && !invalid(o)) issueGiftCards(o);
    }

    /** The user cancels an unpaid order (else 02005001000): it becomes UserCanceled and its bookings' places go back on sale. */
    public synchronized Order cancelOrder(Order o) {
        if (!o.status.equals("WaitPay")) throw new ApiError("02005001000", "This order can no longer be cancelled");
        o.status = "UserCanceled";
        for (CartItem i : o.items) i.arrangement.stock += i.pax();
        return o;
    }

    /**
     * The card gateway of the zero-amount bind is a payment stand-in: it declines every card unless a test's own call sets
     * this (as only a test marks an order paid).
     */
    public volatile boolean cardGatewayAccepts;

    /** Card binds the gateway accepted, waiting for their execute: transaction number -> account and card. */
    final Map<String, Map.Entry<User, String>> cardBinds = new LinkedHashMap<>();

    /** The card's bind, accepted only where a test set cardGatewayAccepts; its transaction number. */
    public synchronized String holdCardBind(User u, String card) {
        if (!cardGatewayAccepts) throw new ApiError("0222E0007", "Your " + card + " was declined. Try another card.");
        String transaction = UUID.randomUUID().toString();
        cardBinds.put(transaction, Map.entry(u, card));
        return transaction;
    }

    /** Executes an accepted bind of the account: its card is bound. */
    public synchronized String bindCard(User u, String transaction) {
        Map.Entry<User, String> bind = transaction == null ? null : cardBinds.get(transaction);
        if (bind == null || bind.getKey() != u) throw new ApiError("0222E0009", "This card bind was not found");
        cardBinds.remove(transaction);
        u.boundCards.add(bind.getValue());
        return bind.getValue();
    }

    /** Flex cover (the app's insurance type 1): a booking can take it, except a gift card, for a tenth of its price (USD). */
    public static final int FLEX = 1;

    public static boolean coverable(CartItem i) {
        return i.arrangement.pkg.activity.templateId != GIFT_CARD_TEMPLATE;
    }

    public static BigDecimal flexPrice(CartItem i) {
        return i.total().divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
    }

    /** The gift-card template (ActivityTemplateIdConstants.TEMPLATE_ID_GIFT_CARD). */
    public static final int GIFT_CARD_TEMPLATE = 19;

    /** Unit number n (from 1) of a booked ticket: its booking number, then n. */
    public static String unitNo(Order o, CartItem i, int n) {
        return o.bookingNos.get(i.id) + "-" + n;
    }

    /** The code of the gift card a unit issues (the gift-card page redeems codes without dashes). */
    public static String giftCardCode(String unitNo) {
        return "GC" + unitNo.replace("-", "N");
    }

    /** One card per booked gift-card unit, of the unit's value in US dollars (the catalogue's prices). */
    private void issueGiftCards(Order o) {
        for (CartItem i : o.items) {
            if (i.arrangement.pkg.activity.templateId != GIFT_CARD_TEMPLATE) continue;
            int n = 0;
            for (CartLine l : i.lines) {
                for (int k = 0; k < l.count; k++) sellGiftCard(giftCardCode(unitNo(o, i, ++n)), "USD", l.unit.price.toPlainString());
            }
        }
    }

    // ------------------------------------------------------------------ reviews of booked tickets

    /** A traveller's review of one booked ticket (a cart item of an order): score, text and sub-scores by rule id. */
    public static class TicketReview {
        public final int ticketId; public final String bookingNo; public final float score; public final String content;
        public final Map<Integer, Integer> subScores;
        TicketReview(int ticketId, String bookingNo, float score, String content, Map<Integer, Integer> subScores) {
            this.ticketId = ticketId; this.bookingNo = bookingNo; this.score = score; this.content = content; this.subScores = subScores;
        }
    }

    /** Reviews by ticket id. */
    public final Map<Integer, TicketReview> ticketReviews = new LinkedHashMap<>();

    /** What a review may rate besides the stars, each from 1 to 5 and optional: sub-score rule id = place in the list + 1. */
    public final List<String> reviewSubScores = List.of("Value for money", "Service", "Experience");

    /** The user's order holding the ticket: by its booking number when one is given, else by the ticket id. */
    public synchronized Order orderOfTicket(User u, String ticketId, String bookingNo) {
        for (Order o : u.orders) if (ticketOf(o, ticketId, bookingNo) != null) return o;
        throw new ApiError("070001", "Booking " + (bookingNo == null || bookingNo.isEmpty() ? ticketId : bookingNo) + " was not found");
    }

    public static CartItem ticketOf(Order o, String ticketId, String bookingNo) {
        for (CartItem i : o.items) {
            if (bookingNo != null && !bookingNo.isEmpty() ? bookingNo.equals(o.bookingNos.get(i.id)) : String.valueOf(i.id).equals(ticketId)) return i;
        }
        return null;
    }

    /** A ticket can be reviewed once, after its order is confirmed (neither waiting for payment nor cancelled). */
    public synchronized boolean canReview(Order o, CartItem i) {
        return !o.status.equals("WaitPay") && !invalid(o) && !ticketReviews.containsKey(i.id);
    }

    public synchronized TicketReview addReview(User u, String ticketId, String bookingNo, float score, String content,
                                               Map<Integer, Integer> subScores) {
        Order o = orderOfTicket(u, ticketId, bookingNo);
        CartItem i = ticketOf(o, ticketId, bookingNo);
        if (!canReview(o, i)) throw new ApiError("070002", "This booking cannot be reviewed");
        if (score < 1 || score > 5) throw new ApiError("070003", "Rate the booking from 1 to 5 stars");
        TicketReview r = new TicketReview(i.id, o.bookingNos.get(i.id), score, content == null ? "" : content.trim(), subScores);
        ticketReviews.put(i.id, r);
        return r;
    }

    // ------------------------------------------------------------------ car rental (checkout outside the cart)

    /**
     * A car as a car-rental search priced and cached it (the search runs in the app's Flutter part): the checkout page
     * posts the cache id back. Per-day prices are in USD: the part paid online and the part paid at the pick-up shop,
     * which charges in its own currency. Drivers from youngAge to maxAge may rent it.
     */
    public static class CarOffer {
        public final String cacheId; final String car; final String supplier; final String pickupShop; final String returnShop;
        final LocalDateTime pickup; final LocalDateTime dropoff; final BigDecimal onlinePerDay; final BigDecimal atPickupPerDay;
        final String shopCurrency;
        public int youngAge = 21; public int freeAge = 25; public int maxAge = 75;
        /** What the last settlement priced: its currency, the promo code it applied ("" = none) and the driver's age. */
        String currency = "USD"; String couponCode = ""; int driverAge = 30;
        CarOffer(String cacheId, String car, String supplier, String pickupShop, String returnShop, LocalDateTime pickup,
                 LocalDateTime dropoff, String onlinePerDay, String atPickupPerDay, String shopCurrency) {
            this.cacheId = cacheId; this.car = car; this.supplier = supplier; this.pickupShop = pickupShop; this.returnShop = returnShop;
            this.pickup = pickup; this.dropoff = dropoff; this.onlinePerDay = new BigDecimal(onlinePerDay);
            this.atPickupPerDay = new BigDecimal(atPickupPerDay); this.shopCurrency = shopCurrency;
        }
        /** Started 24 hours count as a day. */
        int days() { return (int) Math.max(1, (java.time.Duration.between(pickup, dropoff).toMinutes() + 1439) / 1440); }
        BigDecimal online() { return onlinePerDay.multiply(BigDecimal.valueOf(days())); }
        BigDecimal atPickup() { return atPickupPerDay.multiply(BigDecimal.valueOf(days())); }
    }

    public final Map<String, CarOffer> carOffers = new LinkedHashMap<>();

    public synchronized CarOffer cacheCarOffer(String car, String supplier, String pickupShop, String returnShop, LocalDateTime pickup,
                                               LocalDateTime dropoff, String onlinePerDay, String atPickupPerDay, String shopCurrency) {
        if (!dropoff.isAfter(pickup)) throw new ApiError("400", "Drop-off must come after pick-up");
        CarOffer o = new CarOffer(UUID.randomUUID().toString(), car, supplier, pickupShop, returnShop, pickup, dropoff,
                onlinePerDay, atPickupPerDay, currencyOr(shopCurrency));
        carOffers.put(o.cacheId, o);
        return o;
    }

    /** The cached car; 29112001 is the code the checkout page reads as "no option available" (back to search). */
    public synchronized CarOffer carOffer(String cacheId) {
        CarOffer o = cacheId == null ? null : carOffers.get(cacheId);
        if (o == null) throw new ApiError("29112001", "This car is no longer available, please search again");
        return o;
    }

    /** Prices the car for a settlement: currency, driver age (null = keep) and a promo code the account holds (else none applies). */
    public synchronized boolean settleCar(User u, CarOffer o, String currency, Integer driverAge, String code) {
        if (driverAge != null) {
            if (driverAge < o.youngAge || driverAge > o.maxAge) {
                throw new ApiError("29112001", "This car needs a driver aged " + o.youngAge + " to " + o.maxAge);
            }
            o.driverAge = driverAge;
        }
        o.currency = currencyOr(currency);
        o.couponCode = "";
        for (Coupon c : u.coupons) if (code != null && c.usable() && c.code.equalsIgnoreCase(code.trim())) o.couponCode = c.code;
        return code == null || code.trim().isEmpty() || !o.couponCode.isEmpty();
    }

    /** USD off the online part by the applied promo code. */
    public synchronized BigDecimal carDiscount(CarOffer o) {
        Coupon c = o.couponCode.isEmpty() ? null : couponCodes.get(o.couponCode.toLowerCase(Locale.ROOT));
        return c == null ? BigDecimal.ZERO : o.online().multiply(BigDecimal.valueOf(c.percentOff)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** Books the car as last settled: an unpaid order for the online part (the rest is paid at the shop); the offer leaves the cache. */
    public synchronized Order createCarOrder(User u, CarOffer o, String driverName, String email) {
        if (driverName == null || driverName.isBlank()) throw new ApiError("060002", "Enter the driver's name");
        Order order = new Order(String.valueOf(20000000L + seq.getAndIncrement()), UUID.randomUUID().toString(), o.currency,
                o.online().subtract(carDiscount(o)), new ArrayList<>());
        order.car = o;
        order.travellerName = driverName.trim();
        order.travellerEmail = email == null || email.isBlank() ? u.email : email.trim();
        carOffers.remove(o.cacheId);
        u.orders.add(0, order);
        return order;
    }

    // ------------------------------------------------------------------ wishlist

    public synchronized boolean wish(User u, int activityId, boolean add) {
        if (!activities.containsKey(activityId)) throw new ApiError("050001", "Activity " + activityId + " does not exist");
        if (add) {
            if (u.wishlist.contains(activityId)) return false;
            u.wishlist.add(0, activityId);
            return true;
        }
        return u.wishlist.remove(Integer.valueOf(activityId));
    }

    // ------------------------------------------------------------------ collections (links shared from other apps)

    /** A named collection of saved links; a full one takes no more. */
    public static class Collection {
        public final int id; public final String name; public final List<String> links = new ArrayList<>();
        Collection(int id, String name) { this.id = id; this.name = name; }
        boolean full() { return links.size() >= COLLECTION_MAX_LINKS; }
    }

    public static final int COLLECTION_MAX_LINKS = 200;
    private final AtomicLong collectionIds = new AtomicLong(1);

    public synchronized Collection createCollection(User u, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) throw new ApiError("400", "Missing name");
        for (Collection c : u.collections) {
            if (c.name.equalsIgnoreCase(n)) throw new ApiError("DUPLICATE_NAME", "A collection named " + n + " exists");
        }
        Collection c = new Collection((int) collectionIds.getAndIncrement(), n);
        u.collections.add(0, c);
        return c;
    }

    /** Saves a link into a collection (0 = all favourites only; every saved link is also in all favourites). False = it was there already. */
    public synchronized boolean saveLink(User u, int favoritesId, String link) {
        if (link == null || link.isBlank()) throw new ApiError("400", "Missing deeplink");
        List<String> into = u.savedLinks;
        if (favoritesId != 0) {
            Collection target = null;
            for (Collection c : u.collections) if (c.id == favoritesId) target = c;
            if (target == null) throw new ApiError("404", "Collection " + favoritesId + " was not found");
            if (target.links.contains(link)) return false;
            if (target.full()) throw new ApiError("COLLECTION_FULL", "Collection " + target.name + " is full");
            into = target.links;
        }
        if (into.contains(link)) return false;
        into.add(0, link);
        if (into != u.savedLinks && !u.savedLinks.contains(link)) u.savedLinks.add(0, link);
        return true;
    }

    // ------------------------------------------------------------------ hotels
    // Kept in their own collection: the activity catalogue (search, city/country pages, wishlist) does not see them.

    /** A rate plan of a room type: price per room and night in USD, what it includes. */
    public static class Rate {
        final String code; final String name; final BigDecimal nightly; final BigDecimal marketNightly;
        final boolean breakfast; final boolean freeCancel;
        Rate(String code, String name, String nightly, String marketNightly, boolean breakfast, boolean freeCancel) {
            this.code = code; this.name = name; this.nightly = new BigDecimal(nightly); this.marketNightly = new BigDecimal(marketNightly);
            this.breakfast = breakfast; this.freeCancel = freeCancel;
        }
    }

    /** A room type: how many adults one room sleeps, how many rooms are free per night, its rate plans. */
    public static class Room {
        final long id; final String name; final String bed; final int maxAdults; final int free;
        final List<Rate> rates = new ArrayList<>();
        Room(long id, String name, String bed, int maxAdults, int free, Rate... rates) {
            this.id = id; this.name = name; this.bed = bed; this.maxAdults = maxAdults; this.free = free;
            this.rates.addAll(Arrays.asList(rates));
        }
    }

    public static class Hotel {
        final long id; final String name; final City city; final String category; final int star; final String address;
        final String latitude; final String longitude; final float score; final int reviewCount; final List<String> facilities;
        final List<Room> rooms = new ArrayList<>();
        /** Its photo album: picture paths on the backend's own host, by category. */
        final Map<String, List<String>> pictures = new LinkedHashMap<>();
        Hotel(long id, String name, City city, String category, int star, String address, String latitude, String longitude,
              float score, int reviewCount, String... facilities) {
            this.id = id; this.name = name; this.city = city; this.category = category; this.star = star; this.address = address;
            this.latitude = latitude; this.longitude = longitude; this.score = score; this.reviewCount = reviewCount;
            this.facilities = Arrays.asList(facilities);
        }
    }

    public final Map<Long, Hotel> hotels = new LinkedHashMap<>();

    private void hotelCatalogue() {
        Hotel h;
        h = hotel(new Hotel(501, "Shinjuku Garden Hotel", cities.get(11), "Hotel", 4, "3-2-1 Nishi-Shinjuku, Tokyo",
                "35.6896", "139.6921", 8.6f, 1240, "Free Wi-Fi", "Restaurant", "Fitness centre"));
        h.rooms.add(new Room(50101, "Superior Double Room", "1 double bed", 2, 5,
                new Rate("RO", "Room only", "120.00", "140.00", false, false),
                new Rate("BB", "Breakfast included", "138.00", "160.00", true, true)));
        h.rooms.add(new Room(50102, "Family Room", "2 double beds", 4, 2,
                new Rate("RO", "Room only", "210.00", "240.00", false, true)));
        album(h, "Exterior", 2); album(h, "Rooms", 3); album(h, "Lobby", 1);
        h = hotel(new Hotel(502, "Asakusa River Inn", cities.get(11), "Inn", 3, "2-6-4 Kaminarimon, Tokyo",
                "35.7110", "139.7966", 8.1f, 530, "Free Wi-Fi", "Public bath"));
        h.rooms.add(new Room(50201, "Standard Twin Room", "2 single beds", 2, 4,
                new Rate("RO", "Room only", "85.00", "95.00", false, true)));
        album(h, "Exterior", 1); album(h, "Rooms", 2);
        h = hotel(new Hotel(503, "Ginza Central Tower Hotel", cities.get(11), "Hotel", 5, "6-10-1 Ginza, Tokyo",
                "35.6697", "139.7640", 9.1f, 860, "Free Wi-Fi", "Spa", "Pool", "Restaurant"));
        h.rooms.add(new Room(50301, "Deluxe King Room", "1 king bed", 2, 3,
                new Rate("BB", "Breakfast included", "320.00", "360.00", true, true)));
        album(h, "Exterior", 1); album(h, "Rooms", 2); album(h, "Spa and pool", 2);
        h = hotel(new Hotel(511, "Namba Sky Hotel", cities.get(12), "Hotel", 4, "1-1-5 Namba, Osaka",
                "34.6654", "135.5010", 8.4f, 410, "Free Wi-Fi", "Restaurant"));
        h.rooms.add(new Room(51101, "Moderate Double Room", "1 double bed", 2, 6,
                new Rate("RO", "Room only", "95.00", "110.00", false, false)));
        album(h, "Exterior", 1); album(h, "Rooms", 1);
        h = hotel(new Hotel(521, "Marina Bay View Hotel", cities.get(21), "Hotel", 5, "10 Bayfront Avenue, Singapore",
                "1.2834", "103.8607", 9.0f, 2100, "Free Wi-Fi", "Pool", "Spa"));
        h.rooms.add(new Room(52101, "Premier Room", "1 king bed", 2, 4,
                new Rate("RO", "Room only", "280.00", "300.00", false, true),
                new Rate("BB", "Breakfast included", "310.00", "340.00", true, true)));
        album(h, "Exterior", 2); album(h, "Rooms", 2); album(h, "Pool", 1);
        h = hotel(new Hotel(522, "Chinatown Heritage Hotel", cities.get(21), "Boutique hotel", 3, "50 Pagoda Street, Singapore",
                "1.2838", "103.8443", 8.2f, 760, "Free Wi-Fi"));
        h.rooms.add(new Room(52201, "Heritage Double Room", "1 double bed", 2, 5,
                new Rate("RO", "Room only", "110.00", "125.00", false, false)));
        album(h, "Exterior", 1);
    }

    private Hotel hotel(Hotel h) { hotels.put(h.id, h); return h; }

    /** Puts n pictures of a category into the hotel's album ("images/hotels/501/rooms-1.jpg"...). */
    private static void album(Hotel h, String category, int n) {
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= n; i++) paths.add("images/hotels/" + h.id + "/" + category.toLowerCase(Locale.ROOT).replace(' ', '-') + "-" + i + ".jpg");
        h.pictures.put(category, paths);
    }

    public Hotel requireHotel(String id) {
        Hotel h = id == null || !id.trim().matches("\\d+") ? null : hotels.get(Long.parseLong(id.trim()));
        if (h == null) throw new ApiError("HOTEL_NOT_FOUND", "Hotel " + id + " does not exist");
        return h;
    }

    /** Nights between the two "yyyy-MM-dd" dates; the stay has to start today or later and last 1 to 28 nights. */
    public long nights(String checkIn, String checkOut) {
        LocalDate in, out;
        try {
            in = LocalDate.parse(checkIn);
            out = LocalDate.parse(checkOut);
        } catch (RuntimeException e) {
            throw new ApiError("400", "Bad stay dates " + checkIn + " - " + checkOut);
        }
        long n = java.time.temporal.ChronoUnit.DAYS.between(in, out);
        if (in.isBefore(LocalDate.now()) || n < 1 || n > 28) throw new ApiError("400", "Bad stay dates " + checkIn + " - " + checkOut);
        return n;
    }

    /** Whether a room type can take the party: enough free rooms, and the adults fit in that many rooms. */
    public static boolean fits(Room room, int roomNum, int adultNum) {
        return roomNum >= 1 && roomNum <= room.free && adultNum <= room.maxAdults * roomNum;
    }

    /** The cheapest rate of the hotel's rooms that take the party, or null when none does. */
    public static Rate cheapest(Hotel h, int roomNum, int adultNum) {
        Rate best = null;
        for (Room room : h.rooms) {
            if (!fits(room, roomNum, adultNum)) continue;
            for (Rate rate : room.rates) if (best == null || rate.nightly.compareTo(best.nightly) < 0) best = rate;
        }
        return best;
    }

    /** Free rooms of the types that take the party. */
    public static int freeRooms(Hotel h, int roomNum, int adultNum) {
        int n = 0;
        for (Room room : h.rooms) if (fits(room, roomNum, adultNum)) n += room.free;
        return n;
    }

    /** The hotel's room type of this id, or null. */
    public static Room room(Hotel h, String roomId) {
        for (Room room : h.rooms) if (String.valueOf(room.id).equals(roomId == null ? null : roomId.trim())) return room;
        return null;
    }

    /** The room's rate plan of this code, or null. */
    public static Rate rate(Room room, String code) {
        for (Rate rate : room.rates) if (rate.code.equals(code)) return rate;
        return null;
    }

    /**
     * A hotel booking being settled (the place-order page's cart): rooms of one rate plan for a stay, priced in the
     * currency of its last settlement with the promo code the account holds and the gift-card wallet it chose.
     */
    public static class HotelBooking {
        public final String guid; final User user; final Hotel hotel; final Room room; final Rate rate;
        final String checkIn; final String checkOut; final long nights; final int roomNum;
        String currency = "USD"; String couponCode = ""; GiftWallet wallet; boolean ordered;
        HotelBooking(String guid, User user, Hotel hotel, Room room, Rate rate, String checkIn, String checkOut, long nights, int roomNum) {
            this.guid = guid; this.user = user; this.hotel = hotel; this.room = room; this.rate = rate;
            this.checkIn = checkIn; this.checkOut = checkOut; this.nights = nights; this.roomNum = roomNum;
        }
        /** The room price in USD: nightly rate x nights x rooms. */
        public BigDecimal roomsUsd() { return rate.nightly.multiply(BigDecimal.valueOf(nights * roomNum)); }
    }

    public final Map<String, HotelBooking> hotelBookings = new LinkedHashMap<>();

    /**
     * Settles a hotel booking: the account's open booking of that guid, else a new one for the rate and stay. Applies
     * the promo code when the account holds it (usable), and the gift-card wallet of that guid when it is in the
     * settlement's currency. Returns whether a given promo code applied.
     */
    public synchronized HotelBooking settleHotel(User u, String guid, Hotel h, Room room, Rate rate, String checkIn, String checkOut,
                                                 int roomNum, String currency, String code, String walletGuid) {
        HotelBooking b = guid == null ? null : hotelBookings.get(guid);
        if (b == null || b.user != u || b.ordered) {
            if (h == null || room == null || rate == null) throw new ApiError("HOTEL_RATE_NOT_FOUND", "This room rate is no longer available");
            long n = nights(checkIn, checkOut);
            if (roomNum < 1 || roomNum > room.free) throw new ApiError("HOTEL_SOLD_OUT", "Only " + room.free + " rooms of this type are left");
            b = new HotelBooking(UUID.randomUUID().toString(), u, h, room, rate, checkIn, checkOut, n, roomNum);
            hotelBookings.put(b.guid, b);
        }
        b.currency = currencyOr(currency);
        b.couponCode = "";
        for (Coupon c : u.coupons) if (code != null && c.usable() && c.code.equalsIgnoreCase(code.trim())) b.couponCode = c.code;
        b.wallet = null;
        for (GiftWallet w : u.giftWallets.values()) {
            if (w.guid.equals(walletGuid) && w.currency.equals(b.currency) && w.balance.signum() > 0) b.wallet = w;
        }
        return b;
    }

    /** The booking's room price in its currency. */
    public BigDecimal hotelTotal(HotelBooking b) {
        return new BigDecimal(money(b.roomsUsd(), b.currency));
    }

    /** What the applied promo code takes off, in the booking's currency. */
    public synchronized BigDecimal hotelDiscount(HotelBooking b) {
        Coupon c = b.couponCode.isEmpty() ? null : couponCodes.get(b.couponCode.toLowerCase(Locale.ROOT));
        return c == null ? BigDecimal.ZERO.setScale(2)
                : hotelTotal(b).multiply(BigDecimal.valueOf(c.percentOff)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** What the chosen gift card pays: its balance, up to what is left after the discount. */
    public synchronized BigDecimal hotelGiftCard(HotelBooking b) {
        if (b.wallet == null) return BigDecimal.ZERO;
        return b.wallet.balance.min(hotelTotal(b).subtract(hotelDiscount(b))).setScale(2, RoundingMode.HALF_UP);
    }

    /** What is left to pay: room price less discount and gift card. */
    public synchronized BigDecimal hotelPayable(HotelBooking b) {
        return hotelTotal(b).subtract(hotelDiscount(b)).subtract(hotelGiftCard(b));
    }

    /**
     * Orders the settled booking: the amount the app shows must equal what is left to pay, the rooms must still be free;
     * the gift card pays its part, the booking becomes an unpaid order of the account.
     */
    public synchronized Order createHotelOrder(User u, String guid, String amount, String guestName, String email) {
        HotelBooking b = guid == null ? null : hotelBookings.get(guid);
        if (b == null || b.user != u) throw new ApiError("030002", "This booking was not found, please settle it again");
        if (b.ordered) throw new ApiError("030004", "This booking has already been ordered");
        if (b.roomNum > b.room.free) throw new ApiError("HOTEL_SOLD_OUT", "Only " + b.room.free + " rooms of this type are left");
        BigDecimal payable = hotelPayable(b);
        if (amount != null && !amount.isEmpty() && new BigDecimal(amount).compareTo(payable) != 0) {
            throw new ApiError("030003", "The price has changed to " + b.currency + " " + payable.toPlainString() + ", please check again");
        }
        BigDecimal gift = hotelGiftCard(b);
        if (b.wallet != null) b.wallet.balance = b.wallet.balance.subtract(gift);
        BigDecimal paidUsd = b.roomsUsd().multiply(payable).divide(hotelTotal(b).signum() == 0 ? BigDecimal.ONE : hotelTotal(b), 2, RoundingMode.HALF_UP);
        Order o = new Order(String.valueOf(20000000L + seq.getAndIncrement()), UUID.randomUUID().toString(), b.currency, paidUsd, new ArrayList<>());
        o.hotel = b;
        if (b.wallet != null && gift.signum() > 0) b.wallet.trades.add(new GiftTrade("T" + seq.getAndIncrement(), 2, 1, o.no, b.hotel.name, gift));
        o.travellerName = guestName == null ? "" : guestName.trim();
        o.travellerEmail = email == null || email.isBlank() ? u.email : email.trim();
        b.ordered = true;
        u.orders.add(0, o);
        return o;
    }

    /** The cities that have hotels, the most reviewed (summed over their hotels) first. */
    public List<City> hotelCities() {
        Map<City, Integer> reviews = new LinkedHashMap<>();
        for (Hotel h : hotels.values()) reviews.merge(h.city, h.reviewCount, Integer::sum);
        List<City> out = new ArrayList<>(reviews.keySet());
        out.sort((a, b) -> Integer.compare(reviews.get(b), reviews.get(a)));
        return out;
    }

    /** Great-circle distance in km from the hotel to a point. */
    public static double distanceKm(Hotel h, double latitude, double longitude) {
        double la1 = Math.toRadians(Double.parseDouble(h.latitude)), la2 = Math.toRadians(latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(longitude - Double.parseDouble(h.longitude));
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Hotels within radiusKm of a point, nearest first. */
    public List<Hotel> hotelsNear(double latitude, double longitude, double radiusKm) {
        List<Hotel> out = new ArrayList<>();
        for (Hotel h : hotels.values()) if (distanceKm(h, latitude, longitude) <= radiusKm) out.add(h);
        out.sort((a, b) -> Double.compare(distanceKm(a, latitude, longitude), distanceKm(b, latitude, longitude)));
        return out;
    }

    /** Hotels like this one: the other hotels of its city, nearest in stars first. */
    public List<Hotel> similarHotels(Hotel h) {
        List<Hotel> out = new ArrayList<>();
        for (Hotel o : hotels.values()) if (o != h && o.city == h.city) out.add(o);
        out.sort((a, b) -> Integer.compare(Math.abs(a.star - h.star), Math.abs(b.star - h.star)));
        return out;
    }

    // ------------------------------------------------------------------ food and dining (restaurants are F&B activities, template 4)

    public static final int FNB_TEMPLATE = 4;

    /** A branch of a restaurant where its vouchers can be used. */
    public static class Branch {
        final int id; final String name; final String address;
        Branch(int id, String name, String address) { this.id = id; this.name = name; this.address = address; }
    }

    /**
     * A restaurant: the F&B activity, its cuisines, its area of the city, its position, its branches and the times of day
     * its tables can be reserved, each time with this many seats; timezone is its UTC offset in hours ("+9").
     */
    public static class Restaurant {
        final Activity activity; final List<String> cuisines; final String area; final String latitude; final String longitude;
        final String timezone; final int seatsPerTime; final List<String> times; final List<Branch> branches = new ArrayList<>();
        /** Its pictures ("images/restaurants/5001/1.jpg"...). */
        final List<String> photos = new ArrayList<>();
        Restaurant(Activity activity, List<String> cuisines, String area, String latitude, String longitude, String timezone,
                   int seatsPerTime, String... times) {
            this.activity = activity; this.cuisines = cuisines; this.area = area; this.latitude = latitude; this.longitude = longitude;
            this.timezone = timezone; this.seatsPerTime = seatsPerTime; this.times = Arrays.asList(times);
        }
    }

    public final Map<Integer, Restaurant> restaurants = new LinkedHashMap<>();

    private Restaurant restaurant(int id, String title, String subtitle, City city, float score, long participants, String area,
                                  String latitude, String longitude, String timezone, int seats, List<String> cuisines, String... times) {
        Activity a = activity(id, title, subtitle, city, FNB_TEMPLATE,
                "restaurant food dining " + String.join(" ", cuisines) + " " + area, score, participants);
        Restaurant r = new Restaurant(a, cuisines, area, latitude, longitude, timezone, seats, times);
        restaurants.put(id, r);
        photos(r, 1);
        return r;
    }

    /** Gives the restaurant n pictures. */
    private static void photos(Restaurant r, int n) {
        for (int i = r.photos.size() + 1; i <= n; i++) r.photos.add("images/restaurants/" + r.activity.id + "/" + i + ".jpg");
    }

    private void restaurantCatalogue() {
        Restaurant r;
        r = restaurant(5001, "Sushi Kanda Omakase", "Counter omakase by the chef", cities.get(11), 4.8f, 3200, "Ginza",
                "35.6717", "139.7650", "+9", 8, List.of("Japanese", "Sushi"), "12:00", "13:30", "18:00", "20:00");
        pkg(r.activity, 50011, "Omakase lunch", 1, 6, new Unit(500111, "Person", "80.00", "100.00"));
        pkg(r.activity, 50012, "Omakase dinner", 1, 6, new Unit(500121, "Person", "150.00", "160.00"));
        r.branches.add(new Branch(90501, "Sushi Kanda Ginza", "6-4-1 Ginza, Chuo, Tokyo"));
        photos(r, 3);
        r = restaurant(5002, "Shinjuku Ramen Yokocho", "Rich pork-bone ramen", cities.get(11), 4.5f, 8700, "Shinjuku",
                "35.6938", "139.7034", "+9", 6, List.of("Japanese", "Ramen"), "11:00", "12:00", "18:00", "19:00");
        pkg(r.activity, 50021, "Ramen and gyoza set", 1, 4, new Unit(500211, "Person", "12.00", "15.00"));
        r.branches.add(new Branch(90502, "Ramen Yokocho Shinjuku", "1-2-3 Nishi-Shinjuku, Tokyo"));
        r.branches.add(new Branch(90503, "Ramen Yokocho Shibuya", "2-21-1 Shibuya, Tokyo"));
        r.branches.add(new Branch(90504, "Ramen Yokocho Ikebukuro", "1-28-2 Minami-Ikebukuro, Tokyo"));
        photos(r, 2);
        r = restaurant(5003, "Asakusa Tempura Tsunahachi", "Tempura fried at the counter", cities.get(11), 4.3f, 2100, "Asakusa",
                "35.7119", "139.7967", "+9", 10, List.of("Japanese", "Tempura"), "11:30", "17:30", "19:30");
        pkg(r.activity, 50031, "Tempura course", 1, 8, new Unit(500311, "Person", "45.00", "45.00"));
        r.branches.add(new Branch(90505, "Tsunahachi Asakusa", "1-1-1 Asakusa, Taito, Tokyo"));
        r = restaurant(5101, "Dotonbori Okonomiyaki House", "Griddle pancakes by the canal", cities.get(12), 4.4f, 1900, "Namba",
                "34.6687", "135.5013", "+9", 8, List.of("Japanese", "Okonomiyaki"), "12:00", "18:00", "20:00");
        pkg(r.activity, 51011, "Okonomiyaki for two", 2, 2, new Unit(510111, "Set", "18.00", "22.00"));
        r.branches.add(new Branch(90511, "Okonomiyaki House Dotonbori", "1-6-4 Dotonbori, Chuo, Osaka"));
        r = restaurant(5201, "Marina Chilli Crab", "Chilli crab on the bay", cities.get(21), 4.6f, 5400, "Marina Bay",
                "1.2816", "103.8636", "+8", 12, List.of("Seafood", "Singaporean"), "18:00", "19:30", "21:00");
        pkg(r.activity, 52011, "Chilli crab dinner", 2, 10, new Unit(520111, "Person", "60.00", "75.00"));
        r.branches.add(new Branch(90521, "Marina Chilli Crab Bayfront", "8 Raffles Avenue, Singapore"));
        r = restaurant(5202, "Chinatown Dim Sum House", "Handmade dim sum", cities.get(21), 4.2f, 2600, "Chinatown",
                "1.2822", "103.8447", "+8", 10, List.of("Chinese", "Dim sum"), "10:00", "11:30", "13:00");
        pkg(r.activity, 52021, "Dim sum brunch", 1, 8, new Unit(520211, "Person", "25.00", "25.00"));
        r.branches.add(new Branch(90522, "Dim Sum House Pagoda Street", "48 Pagoda Street, Singapore"));
        r.branches.add(new Branch(90523, "Dim Sum House Tanjong Pagar", "7 Tanjong Pagar Road, Singapore"));
    }

    /** A reserved table: the restaurant package, date and time, the party and the guest. */
    public static class TableReservation {
        public final String no; public final String ticketGuid; public final String orderGuid; final User user; final Pkg pkg;
        final Arrangement arrangement; final String time; final int people; final String guestName; final String email;
        final String mobile; final String additional;
        TableReservation(String no, User user, Pkg pkg, Arrangement arrangement, String time, int people, String guestName,
                         String email, String mobile, String additional) {
            this.no = no; this.ticketGuid = UUID.randomUUID().toString(); this.orderGuid = UUID.randomUUID().toString();
            this.user = user; this.pkg = pkg; this.arrangement = arrangement; this.time = time; this.people = people;
            this.guestName = guestName; this.email = email; this.mobile = mobile; this.additional = additional;
        }
    }

    /** Reservations by ticket guid. */
    public final Map<String, TableReservation> tableReservations = new LinkedHashMap<>();

    /** The restaurant a package belongs to, or null when it is no restaurant's. */
    public Restaurant restaurantOf(Pkg p) {
        return p == null ? null : restaurants.get(p.activity.id);
    }

    /** Seats still free at one time of a date (the restaurant's seats less the people of its reservations then). */
    public synchronized int freeSeats(Arrangement arr, String time) {
        Restaurant r = restaurantOf(arr.pkg);
        if (r == null || !r.times.contains(time)) return 0;
        int taken = 0;
        for (TableReservation t : tableReservations.values()) {
            if (t.arrangement.pkg.activity == arr.pkg.activity && t.arrangement.date.equals(arr.date) && t.time.equals(time)) taken += t.people;
        }
        return Math.max(0, r.seatsPerTime - taken);
    }

    /**
     * Reserves a table of a restaurant package at a time of one of its dates. Codes as the reservation page reads them:
     * 040024 = party size outside the package's range, 040019 = no such date or time, 61015 = not enough seats left
     * then, 11001 = phone number not valid.
     */
    public synchronized TableReservation reserveTable(User u, Pkg p, String arrangementId, String date, String time, int people,
                                                      String firstName, String familyName, String email, String mobile, String additional) {
        Restaurant r = restaurantOf(p);
        if (r == null) throw new ApiError("040019", "This package cannot be reserved");
        if (people < p.minPax || people > p.maxPax) throw new ApiError("040024", "Choose " + p.minPax + " to " + p.maxPax + " people");
        Arrangement arr = arrangementId == null || !arrangementId.matches("\\d+") ? null : arrangements.get(Long.parseLong(arrangementId));
        if (arr == null || arr.pkg != p || !arr.date.toString().equals(date) || !r.times.contains(time)) {
            throw new ApiError("040019", "This time is not available, please choose another");
        }
        int free = freeSeats(arr, time);
        if (free < people) throw new ApiError("61015", "Only " + free + " seat(s) left at " + time + " on " + date);
        if (firstName == null || firstName.isBlank() || familyName == null || familyName.isBlank()) {
            throw new ApiError("060002", "Enter the guest's name");
        }
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("010001", "Invalid email address");
        if (mobile == null || !mobile.trim().matches("\\+?\\d{1,4}-\\d{4,15}")) throw new ApiError("11001", "Phone number is not valid");
        TableReservation t = new TableReservation("R" + (30000000L + seq.getAndIncrement()), u, p, arr, time, people,
                firstName.trim() + " " + familyName.trim(), email.trim(), mobile.trim(), additional == null ? "" : additional.trim());
        tableReservations.put(t.ticketGuid, t);
        return t;
    }

    // ------------------------------------------------------------------ Wi-Fi and SIM rental (activities of template 7 / 8)

    public static final int WIFI_TEMPLATE = 7, SIM_TEMPLATE = 8;
    /** Rental kinds (act_type) and ways to get the device (pickup_type), by id. */
    public static final Map<Integer, String> RENTAL_KINDS = Map.of(1, "Pocket Wi-Fi", 2, "SIM card");
    public static final Map<Integer, String> HANDOVER_WAYS = Map.of(1, "Airport pick-up", 2, "Delivery to your hotel");

    /** A Wi-Fi router or SIM card for rent: the countries it works in, how it is handed over and the cities where it can be picked up. */
    public static class Rental {
        final Activity activity; final int kind; final List<Integer> countries; final List<Integer> handover; final List<Integer> pickupCities;
        Rental(Activity activity, int kind, List<Integer> countries, List<Integer> handover, List<Integer> pickupCities) {
            this.activity = activity; this.kind = kind; this.countries = countries; this.handover = handover; this.pickupCities = pickupCities;
        }
    }

    public final Map<Integer, Rental> rentals = new LinkedHashMap<>();
    /** The region of each country, as the rental page groups destinations. */
    public final Map<Integer, String> regions = new LinkedHashMap<>();

    private void rental(int id, String title, String subtitle, City city, int kind, float score, long participants, String perDay,
                        String marketPerDay, List<Integer> countries, List<Integer> handover, List<Integer> pickupCities) {
        Activity a = activity(id, title, subtitle, city, kind == 1 ? WIFI_TEMPLATE : SIM_TEMPLATE,
                (kind == 1 ? "wifi router internet" : "sim card data internet"), score, participants);
        // a router is rented for 2 to 30 days, a card is bought 1 to 5 at a time
        pkg(a, id * 10L + 1, kind == 1 ? "Rental per day" : "Card", kind == 1 ? 2 : 1, kind == 1 ? 30 : 5,
                new Unit(id * 100L + 11, kind == 1 ? "Day" : "Card", perDay, marketPerDay));
        rentals.put(id, new Rental(a, kind, countries, handover, pickupCities));
    }

    private void rentalCatalogue() {
        regions.put(1, "Asia");
        regions.put(2, "Asia");
        regions.put(3, "Asia");
        regions.put(4, "Europe");
        rental(7001, "Japan 4G Pocket Wi-Fi", "Unlimited data for up to 5 devices", cities.get(11), 1, 4.6f, 9100, "5.00", "6.00",
                List.of(1), List.of(1, 2), List.of(11, 12));
        rental(7002, "Japan Unlimited Data SIM Card", "8 days of 4G data", cities.get(11), 2, 4.4f, 6300, "18.00", "20.00",
                List.of(1), List.of(1), List.of(11, 12));
        rental(7003, "Singapore 4G SIM Card", "100 GB for 7 days", cities.get(21), 2, 4.5f, 4200, "9.00", "12.00",
                List.of(2), List.of(1), List.of(21));
        rental(7004, "Asia Multi-country Pocket Wi-Fi", "Japan, Singapore and Hong Kong", cities.get(31), 1, 4.3f, 2800, "7.00", "8.00",
                List.of(1, 2, 3), List.of(1, 2), List.of(31, 21));
    }

    // ------------------------------------------------------------------ rail passes (the app's pass city 100)

    /** A rail pass: the railway companies it runs on, the cities it reaches, its days in a row and where it is picked up. */
    public static class RailPass {
        final Activity activity; final int days; final List<Integer> companies; final List<Integer> cities; final List<Integer> pickups;
        RailPass(Activity activity, int days, List<Integer> companies, List<Integer> cities, List<Integer> pickups) {
            this.activity = activity; this.days = days; this.companies = companies; this.cities = cities; this.pickups = pickups;
        }
    }

    public static final int RAIL_PASS_CITY = 100;
    public final Map<Integer, RailPass> railPasses = new LinkedHashMap<>();
    /** Railway companies and pass pick-up places by id; the regions of the pass cities, region name -> city ids. */
    public final Map<Integer, String> railCompanies = new LinkedHashMap<>(), passPickups = new LinkedHashMap<>();
    public final Map<String, List<Integer>> passRegions = new LinkedHashMap<>();

    private void railPass(int id, String title, String subtitle, int days, String price, String market, float score, long participants,
                          List<Integer> companies, List<Integer> reach, List<Integer> pickups) {
        StringBuilder kw = new StringBuilder("rail pass train jr");
        for (int c : companies) kw.append(' ').append(railCompanies.get(c));
        Activity a = activity(id, title, subtitle, cities.get(RAIL_PASS_CITY), 1, kw.toString(), score, participants);
        pkg(a, id * 10L + 1, days + "-day pass", 1, 9, new Unit(id * 100L + 11, "Adult", price, market));
        railPasses.put(id, new RailPass(a, days, companies, reach, pickups));
    }

    private void railPassCatalogue() {
        city(RAIL_PASS_CITY, "Japan Rail Pass", countries.get(1));
        railCompanies.put(1, "JR East");
        railCompanies.put(2, "JR Central");
        railCompanies.put(3, "JR West");
        railCompanies.put(4, "JR Kyushu");
        passPickups.put(1, "Narita Airport JR office");
        passPickups.put(2, "Kansai Airport JR office");
        passPickups.put(3, "Tokyo Station JR office");
        passRegions.put("Kanto", List.of(11));
        passRegions.put("Kansai", List.of(12));
        railPass(8001, "Japan Rail Pass 7 Days", "All JR lines nationwide", 7, "210.00", "230.00", 4.8f, 15000, List.of(1, 2, 3, 4),
                List.of(11, 12), List.of(1, 2, 3));
        railPass(8002, "Japan Rail Pass 14 Days", "All JR lines nationwide", 14, "335.00", "360.00", 4.7f, 7200, List.of(1, 2, 3, 4),
                List.of(11, 12), List.of(1, 2, 3));
        railPass(8003, "JR East Tokyo Wide Pass", "Tokyo and the Kanto region", 3, "70.00", "75.00", 4.5f, 5100, List.of(1),
                List.of(11), List.of(1, 3));
        railPass(8004, "JR West Kansai Area Pass", "Osaka, Kyoto, Kobe and Nara", 2, "20.00", "22.00", 4.4f, 3900, List.of(3),
                List.of(12), List.of(2));
    }

    // ------------------------------------------------------------------ search

    /** How well an activity matches the words of a query: 0 means no match. An empty query matches all. */
    public static int relevance(Activity a, String query) {
        if (query == null || query.trim().isEmpty()) return 1;
        String hay = (a.title + " " + a.subtitle + " " + a.city.name + " " + a.city.country.name + " " + a.keywords).toLowerCase(Locale.ROOT);
        int score = 0;
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!hay.contains(w)) return 0;
            score += a.title.toLowerCase(Locale.ROOT).contains(w) ? 3 : 1;
        }
        return score;
    }
}
