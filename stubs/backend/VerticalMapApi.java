// Part of the replacement for the app's backend (not the real API): the verticals' map pages (the hotel list's map and the
// rail passes' coverage map), computed from the request and the Store, in the envelope Backend writes.
package backend;

import static backend.Backend.map;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VerticalMapApi {

    private VerticalMapApi() {
    }

    /** Hotels on one page of the list map. */
    static final int MAP_PAGE = 10;

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            // the hotel list's map (HotelVerticalMapActivity: IHotelRpcService.queryHotelVerticalMapList)
            case "v1/hotelapiserv/hotel/map_list": return hotelMapList(b, r);
            // a company tab of the rail passes' coverage map (JRPassNewMapFragment: JRPassApi.homeCategory)
            case "v1/reappserv/jrpass/home/category": return railPassCategory(b, r);
            default: return null;
        }
    }

    /**
     * GET v1/hotelapiserv/hotel/map_list (VerticalMapDefine): the destination's hotels (as the list: city_id, star filters),
     * only those inside range_coordinates ("neLat,neLng;swLat,swLng") when the map names it, sorted as the list sorts
     * (price_low / price_high by the cheapest room for the party, else best rated first), page page_no, each priced for the
     * stay; the centre city is the destination, or with a range the city of the hotel nearest the range's centre.
     */
    static Object hotelMapList(Backend b, Backend.Req r) {
        Backend.Stay stay = new Backend.Stay(b.store, r);
        String cur = b.currency(r);
        List<Store.Hotel> hotels = b.destinationHotels(r);
        Store.City centre = b.store.cities.get(Integer.parseInt(r.s("city_id") == null || r.s("city_id").isBlank() ? "0" : r.s("city_id").trim()));
        String range = r.s("range_coordinates");
        if (range != null && range.contains(";")) {
            String[] ne = range.split(";")[0].split(","), sw = range.split(";")[1].split(",");
            double n = Double.parseDouble(ne[0]), e = Double.parseDouble(ne[1]), s = Double.parseDouble(sw[0]), w = Double.parseDouble(sw[1]);
            hotels.removeIf(h -> Double.parseDouble(h.latitude) > n || Double.parseDouble(h.latitude) < s
                    || Double.parseDouble(h.longitude) > e || Double.parseDouble(h.longitude) < w);
            List<Store.Hotel> near = b.store.hotelsNear((n + s) / 2, (e + w) / 2, Double.MAX_VALUE);
            centre = near.isEmpty() ? centre : near.get(0).city;
        }
        String sort = r.s("sort") == null ? "" : r.s("sort");
        Backend.sortHotels(hotels, stay, sort);
        int page = r.s("page_no") == null || r.s("page_no").isBlank() ? 1 : Integer.parseInt(r.s("page_no").trim());
        List<Object> cards = new ArrayList<>();
        for (int i = (page - 1) * MAP_PAGE; i < Math.min(hotels.size(), page * MAP_PAGE); i++) {
            Store.Hotel h = hotels.get(i);
            Store.Rate best = Store.cheapest(h, stay.roomNum, stay.adultNum);
            String price = best == null ? "" : b.store.money(best.nightly, cur);
            Map<String, Object> info = map("imageList", new ArrayList<>(), "localName", h.name, "star", h.star,
                    "avgScore", String.valueOf(h.score), "maxScore", "10", "scoreDesc", "", "reviewNumDesc", h.reviewCount + " reviews",
                    "location", null, "hotelId", h.id, "name", h.name, "longitude", h.longitude, "latitude", h.latitude,
                    "desc", h.star + "-star " + h.category.toLowerCase(Locale.ROOT), "starIconUrl", "", "cmsDescPlaceholder", "");
            Map<String, Object> pricing = map("taxDesc", "", "price", price, "currencySymbol", cur, "formatPrice", price,
                    "originalPriceDesc", best == null || best.marketNightly == null ? "" : b.store.money(best.marketNightly, cur),
                    "hasStock", Store.freeRooms(h, stay.roomNum, stay.adultNum) > 0, "discountType", "None", "postFormatTaxPrice", price);
            cards.add(map("type", "hotel_card", "data", map("promotionTags", new ArrayList<>(), "bookTag", null, "hotelInfo", info,
                    "pricing", pricing, "deepLink", "dravoro://hotels/detail/" + h.id)));
        }
        return map("searchId", "map-" + r.s("city_id") + "-" + stay.checkIn + "-" + stay.checkOut + "-" + sort,
                "totalCount", hotels.size(), "currentPage", page, "content", cards,
                "centerCityInfo", centre == null ? null : map("cityId", centre.id, "cityName", centre.name));
    }

    /**
     * POST v1/reappserv/jrpass/home/category (category_id = a railway company): the passes that run on the company, each a
     * "jrpass_activity_card" section (SectionsBean) with its companies, price, days, pick-up places and detail page.
     */
    static Object railPassCategory(Backend b, Backend.Req r) {
        String id = r.s("category_id");
        String company = id == null || !id.trim().matches("\\d+") ? null : b.store.railCompanies.get(Integer.parseInt(id.trim()));
        if (company == null) throw new Store.ApiError("060001", "No such railway company: " + id);
        String cur = b.currency(r);
        List<Object> sections = new ArrayList<>();
        for (Store.RailPass p : VerticalApi.passesOfCompany(b.store, id)) {
            Store.Activity a = p.activity;
            List<String> companies = new ArrayList<>();
            for (int c : p.companies) companies.add(b.store.railCompanies.get(c));
            List<Object> pickups = new ArrayList<>();
            for (int c : p.pickups) pickups.add(map("id", c, "name", b.store.passPickups.get(c), "description", ""));
            BigDecimal from = a.fromPrice();
            Map<String, Object> body = map("activity_id", a.id, "display_img_url", "", "display_activity_title", a.title,
                    "display_activity_score", String.valueOf(a.score), "display_activity_review_total", String.valueOf(a.reviews.size()),
                    "price", b.store.money(from, cur), "currency", cur, "display_price", cur + " " + b.store.money(from, cur),
                    "display_jr_company_name", String.join(", ", companies), "display_activity_highlight", a.subtitle,
                    "dispaly_activity_map_url", "", "display_activity_participants_format", a.participants + " booked",
                    "display_activity_pickup_locations", List.of(map("type", "pick_up", "pickup_location", pickups)),
                    "display_activity_consecutive_days", List.of(p.days), "display_activity_support_infos", "",
                    "display_collect_name", pickups.size() + " pick-up places", "display_support_collect", !pickups.isEmpty(),
                    "display_order", sections.size());
            sections.add(map("view_type", "jrpass_activity_card", "body", body,
                    "action", map("type", "deep_link", "path", "dravoro://activity?id=" + a.id, "extra", "")));
        }
        return map("section", sections);
    }
}
