// Part of the replacement for the app's backend (not the real API): the native activity detail's wish button and the trip
// plan map's bookings and areas, computed from the request and the Store, in the envelope Backend writes.
package backend;

import static backend.Backend.map;

import java.util.ArrayList;
import java.util.List;

final class DiscoveryWishPlanApi {

    private DiscoveryWishPlanApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            // the native activity detail's wish button (ActivityApi.requestAddWish: WishesUpdateEntity)
            case "v1/usrcsrv/wishlist/update": return updateWish(b, r);
            // the trip plan map (PlanMapApis): the account's bookings, and the area the map is in
            case "v2/usrcsrv/trip/explore/bookings": return map("bookings", bookings(b, b.store.requireUser(r.token), null));
            case "v2/usrcsrv/trip/explore/area": return area(b, r);
            default: return null;
        }
    }

    /** POST v1/usrcsrv/wishlist/update: add_activity_id joins the signed-in user's wishlist, cancel_activity_id leaves it (0 = none). */
    static Object updateWish(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        int add = id(r.s("add_activity_id")), cancel = id(r.s("cancel_activity_id"));
        if (add == 0 && cancel == 0) throw new Store.ApiError("400", "Missing add_activity_id or cancel_activity_id");
        if (add != 0) b.store.wish(u, add, true);
        if (cancel != 0) b.store.wish(u, cancel, false);
        return map("total", u.wishlist.size());
    }

    private static int id(String s) {
        return s == null || s.isBlank() ? 0 : Integer.parseInt(s.trim());
    }

    /**
     * The bookings (Booking) of the user's orders that are not cancelled or expired, in one city or all (city null): what was
     * booked, where it takes place, when and for whom, and the order page it opens.
     */
    static List<Object> bookings(Backend b, Store.User u, Store.City city) {
        List<Object> out = new ArrayList<>();
        for (Store.Order o : u.orders) {
            if (Store.invalid(o)) continue;
            for (Store.CartItem i : o.items) {
                Store.Activity a = i.arrangement.pkg.activity;
                if (city != null && a.city != city) continue;
                StringBuilder units = new StringBuilder();
                for (Store.CartLine l : i.lines) units.append(units.length() == 0 ? "" : ", ").append(l.count).append(" x ").append(l.unit.name);
                List<Object> address = a.latlng.isEmpty() ? new ArrayList<>()
                        : List.of(map("address_description", a.city.name + ", " + a.city.country.name, "icon_img_url", "", "location", a.latlng));
                out.add(map("activity_img_url", "", "activity_name", a.title, "address_info", address, "area_id", a.city.id,
                        "city_id", a.city.id, "booking_detail_deep_link", "dravoro://order_detail_redirect?order_no=" + o.no,
                        "booking_reference_no", o.bookingNos.get(i.id), "booking_trip_index", String.valueOf(out.size() + 1),
                        "booking_summary", List.of(i.arrangement.pkg.name, i.arrangement.date.toString(), units.toString()),
                        "buttons", new ArrayList<>(), "icon_img_url", "", "order_no", o.no, "leaf_category_id", a.templateId,
                        "activity_id", a.id, "is_open_ticket", false, "status", map("status", o.status), "booking_source", "",
                        "can_share", false));
            }
        }
        return out;
    }

    /**
     * GET v2/usrcsrv/trip/explore/area (location "lat,lng", area_id): the area is a city (area_id, as the products' answer
     * names it; else the city nearest the location): its name, time zone, the rate of its country's currency to the
     * request's, its seasons' weather (°C), the user's bookings there and the city's page.
     */
    static Object area(Backend b, Backend.Req r) {
        Store.City city = b.store.cities.get(id(r.s("area_id")));
        String[] at = r.s("location") == null ? new String[0] : r.s("location").split(",");
        if (city == null && at.length == 2) city = DiscoveryApi.nearestCity(b, Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()), 100);
        if (city == null) throw new Store.ApiError("050005", "There is no area at " + r.s("location"));
        String offset = java.time.ZonedDateTime.now(Store.zone(city.country)).getOffset().getId().replace("Z", "+00:00");
        String cur = b.currency(r), local = java.util.Currency.getInstance(new java.util.Locale("", city.country.code)).getCurrencyCode();
        List<Object> rates = new ArrayList<>();
        if (b.store.rates.containsKey(local) && !local.equals(cur)) {
            rates.add(map("to_currency_i18n", local, "exchange_rate", "1 " + cur + " = "
                    + b.store.rates.get(local).divide(b.store.rates.get(cur), 2, java.math.RoundingMode.HALF_UP).toPlainString() + " " + local));
        }
        List<Object> seasons = new ArrayList<>();
        for (int[] s : city.seasons) {
            seasons.add(map("month_from_i18n", month(s[0]), "month_to_i18n", month(s[1]), "low", s[2], "high", s[3]));
        }
        Store.User u = b.store.user(r.token);
        return map("title", city.name, "blogs", null,
                "basic_info", map("area_id", city.id, "current_time_zone", "GMT" + offset, "time_zone", offset, "exchange_rate", rates,
                        "session_weather", seasons, "session_weather_temperature", "C"),
                "booking_list", u == null ? new ArrayList<>() : bookings(b, u, city),
                "destination_card", map("city_id", city.id, "title", "More about " + city.name, "deep_link", "dravoro://city?id=" + city.id));
    }

    private static String month(int m) {
        return java.time.Month.of(m).getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH);
    }
}
