// Replacement for the app's backend (not the real API): the in-memory state of the local test server.
// It holds a small catalogue (countries, cities, activities, packages, units, dated arrangements with
// stock), users and sessions, carts, orders, wishlists and per-user settings, and computes every answer
// from them. Nothing here marks an order paid: orders stay "WaitPay" until a test changes them itself.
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

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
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
        Activity a;
        a = activity(1001, "Tokyo Disneyland Ticket", "One-day admission", tokyo, 1, "theme park disney tickets", 4.7f, 120000);
        pkg(a, 10011, "1-Day Passport", 1, 10, new Unit(100111, "Adult", "62.00", "70.00"), new Unit(100112, "Child", "40.00", "45.00"));
        pkg(a, 10012, "Afternoon Passport", 1, 10, new Unit(100121, "Adult", "50.00", "55.00"));
        a.reviews.add(new Review(90011, "Aiko", 5, "en_US", "Great day, short queues.", "2026-11-02 10:15:00", "https://img.example/r1.jpg"));
        a.reviews.add(new Review(90012, "Ben", 4, "en_US", "Fun but crowded.", "2026-10-21 18:40:00"));
        a.reviews.add(new Review(90013, "Chen", 2, "zh_CN", "Too many people.", "2026-09-30 09:05:00"));
        a = activity(1002, "Mount Fuji Day Tour from Tokyo", "Lake Kawaguchi and Oshino Hakkai", tokyo, 2, "day tour fuji bus", 4.5f, 56000);
        pkg(a, 10021, "Shared bus tour", 1, 8, new Unit(100211, "Adult", "79.00", "89.00"), new Unit(100212, "Child", "59.00", "69.00"));
        a = activity(1003, "Universal Studios Japan Ticket", "Studio pass", osaka, 1, "theme park tickets usj", 4.6f, 98000);
        pkg(a, 10031, "1-Day Studio Pass", 1, 10, new Unit(100311, "Adult", "68.00", "72.00"), new Unit(100312, "Child", "45.00", "48.00"));
        a = activity(2001, "Gardens by the Bay Ticket", "Flower Dome and Cloud Forest", singapore, 1, "garden attraction tickets", 4.6f, 87000);
        pkg(a, 20011, "Both conservatories", 1, 10, new Unit(200111, "Adult", "39.00", "42.00"), new Unit(200112, "Child", "22.00", "25.00"));
        a = activity(2002, "Singapore Zoo Admission", "Wildlife park", singapore, 1, "zoo animals tickets", 4.5f, 64000);
        pkg(a, 20021, "Zoo admission", 1, 10, new Unit(200211, "Adult", "35.00", "38.00"), new Unit(200212, "Child", "24.00", "26.00"));
        a = activity(3001, "Hong Kong Disneyland Ticket", "One-day admission", hongKong, 1, "theme park disney tickets", 4.6f, 110000);
        pkg(a, 30011, "1-Day Ticket", 1, 10, new Unit(300111, "Adult", "82.00", "90.00"), new Unit(300112, "Child", "61.00", "67.00"));
        a = activity(3002, "Victoria Harbour Night Cruise", "Symphony of Lights", hongKong, 2, "cruise harbour night tour", 4.3f, 21000);
        pkg(a, 30021, "Night cruise", 1, 20, new Unit(300211, "Person", "25.00", "30.00"));
        a = activity(4001, "Louvre Museum Timed Entry", "Skip the ticket line", paris, 1, "museum art tickets", 4.4f, 45000);
        pkg(a, 40011, "Timed entry", 1, 6, new Unit(400111, "Adult", "22.00", "22.00"));
        for (Pkg p : packages.values()) {
            for (int d = 0; d < SCHEDULE_DAYS; d++) {
                long id = p.id * 1000 + d;
                arrangements.put(id, new Arrangement(id, p, firstDay.plusDays(d), 20));
            }
        }
        features.put("new_settlement", true);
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

    public Unit unit(Pkg p, long unitId) {
        for (Unit u : p.units) if (u.id == unitId) return u;
        return null;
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
        final String id; final String email; final String salt; final String passwordHash; final String created;
        String currency = "USD"; String language = "en_US"; String residence = ""; String firstName = ""; String familyName = "";
        int logins;
        final List<CartItem> cart = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Integer> wishlist = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final Map<String, GiftWallet> giftWallets = new LinkedHashMap<>();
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
        GiftWallet(String guid, String currency) { this.guid = guid; this.currency = currency; }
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

    public synchronized String openSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        u.logins++;
        return token;
    }

    public synchronized void closeSession(String token) {
        if (token != null) sessions.remove(token);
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
        List<CartItem> items = cartItems(u, guids);
        String cur = currencyOr(currency);
        BigDecimal total = total(items);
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
        u.cart.removeAll(items);
        u.orders.add(0, o);
        return o;
    }

    public synchronized Order findOrder(User u, String key) {
        for (Order o : u.orders) if (o.guid.equals(key) || o.no.equals(key)) return o;
        throw new ApiError("040001", "Order " + key + " was not found");
    }

    public static boolean invalid(Order o) {
        return o.status.equals("Canceled") || o.status.equals("Expired") || o.status.equals("UserCanceled");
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
