// Part of the replacement for the app's backend (not the real API): the discovery pages' further calls, computed from the request
// and the Store, in the envelope Backend writes.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DiscoveryApi {

    /** The native activity detail page's call (ActivityDetailModelImpl.requestActivityDetail). */
    private static final Pattern ACTIVITY_DETAIL = Pattern.compile("v1/usrcsrv/activity/(\\d+)/detail");

    private DiscoveryApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        Matcher detail = ACTIVITY_DETAIL.matcher(r.path);
        if (detail.matches()) return activityDetail(b, b.activity(detail.group(1)), r);
        switch (r.path) {
            default:
                return null;
        }
    }

    /**
     * GET v1/usrcsrv/activity/{id}/detail: the activity as the detail page's ResultBean (SpecifcActivityBean2): what it is,
     * where, its template (which picks the page's layout), whether the signed-in user wished it, and its packages with their
     * prices in the request's currency and their first day with stock, each as an option of the page's one spec.
     */
    static Object activityDetail(Backend b, Store.Activity a, Backend.Req r) {
        String cur = b.currency(r);
        Store.User u = b.store.user(r.token);
        List<Object> packages = new ArrayList<>();
        // one spec, "Package", whose options are the packages: each package carries its own option's id
        List<Object> options = new ArrayList<>();
        for (Store.Pkg p : a.packages) {
            // the cheapest unit gives the "from" and market price, the dearest the "to" price
            Store.Unit low = null, high = null;
            for (Store.Unit unit : p.units) {
                if (low == null || unit.price.compareTo(low.price) < 0) low = unit;
                if (high == null || unit.price.compareTo(high.price) > 0) high = unit;
            }
            if (low == null) continue;
            // the first day that still has stock
            java.time.LocalDate first = null;
            for (Store.Arrangement day : b.store.arrangements.values()) {
                if (day.pkg == p && day.stock > 0 && (first == null || day.date.isBefore(first))) first = day.date;
            }
            packages.add(Backend.map("package_id", String.valueOf(p.id), "package_name", p.name, "min_pax", p.minPax, "max_pax", p.maxPax,
                    "from_price", b.store.money(low.price, cur), "to_price", b.store.money(high.price, cur), "sell_price",
                    b.store.money(low.price, cur), "market_price", b.store.money(low.marketPrice, cur), "has_stocks", first != null,
                    "available_date", first == null ? null : first.toString(), "spec_attr_id", List.of(p.id)));
            options.add(Backend.map("id", p.id, "name", p.name));
        }
        List<Object> spec = List.of(Backend.map("id", 1, "name", "Package", "attr", options));
        return Backend.map("id", a.id, "title", a.title, "subtitle", a.subtitle, "template_id", a.templateId,
                "city_id", a.city.id, "city_name", a.city.name, "country_id", a.city.country.id, "country_name", a.city.country.name,
                "published", true, "favorite", u != null && u.wishlist.contains(a.id), "score", a.score,
                "participate", a.participants, "review_count", a.reviews.size(), "currency", cur,
                "selling_price", b.store.money(a.fromPrice(), cur), "images", new ArrayList<>(), "packages", packages,
                "spec", spec);
    }
}
