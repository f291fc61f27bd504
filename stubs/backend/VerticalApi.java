// Part of the replacement for the app's backend (not the real API): the travel verticals' native pages' further calls, computed from the request
// and the Store, in the envelope Backend writes.
package backend;

import static backend.Backend.map;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VerticalApi {

    private VerticalApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            // food and dining: the search page (FnbSearchActivity), its result page (FnbSearchResultActivity), the voucher's
            // store picker (FnbVoucherSelectStoreActivity) and the restaurants map (AbsFnbMapActivity), IFnbRpcService / IFnbMapRpcService
            case "v1/fnbapisrv/search/recommend/start": return fnbSearchStart(b, r);
            case "v1/fnbapisrv/search/recommend/input": return fnbSearchInput(b, r);
            case "v1/fnbapisrv/search/by_input": return fnbSearchResult(b, r);
            case "v1/fnbapisrv/branch/query": return fnbBranches(b, r);
            case "v1/fnbapisrv/vertical/map/label": return fnbMapLabels(b, r);
            case "v1/fnbapisrv/vertical/map/cards": return fnbMapCards(b, r);
            // the filter and sort bar of the F&B lists and its cuisine and location pages (FnbFilterPresenter: FnbActivityCardListApi)
            case "v1/fnbapisrv/vertical/option": return fnbOption(b, r);
            // restaurant table reservation (FnbReservationFragment2, FnbReservationSuccessfulActivity: FnbReservationApi)
            case "v1/fnbapisrv/reservation/information": return reservationInfo(b, r);
            case "v1/fnbapisrv/reservation/times": return reservationTimes(b, r);
            case "v1/fnbapisrv/reservation/submit": return reservationSubmit(b, r);
            case "v1/fnbapisrv/reservation/success": {
                Store.TableReservation t = b.store.tableReservations.get(String.valueOf(r.s("ticket_guid")));
                return reservationResult(t != null && t.user == b.store.requireUser(r.token) ? t : null, r.s("ticket_guid"));
            }
            // hotels: the places near a hotel (the nearby map page, HotelNearByMapPageActivity: IHotelRpcService.queryHotelNearByList)
            case "v1/hotelapiserv/hotel/nearby": return hotelNearBy(b.store, b.store.requireHotel(r.s("hotel_id")));
            // the hotel's photo album (HotelAtlasPageActivity: IHotelRpcService.queryHotelPictureList)
            case "v1/hotelapiserv/hotel/pictures": return hotelPictures(b, r, b.store.requireHotel(r.s("hotel_id")));
            // Wi-Fi and SIM rental (WifiPageFragment: IWIfiApis)
            case "v1/usrcsrv/wifi/filter_options": return wifiFilterOptions(b, r);
            case "v1/usrcsrv/wifi/search": return wifiSearch(b, r);
            // rail passes (JRPassFragment, JRPassSearchFragment, JRPassMapFragment: HMApi.jrpassHome / jrpassCompanies / jrpassSearch / jrpassSuggest)
            case "v1/usrcsrv/jrpass/home": return railPassPage(b, r, new ArrayList<>(b.store.railPasses.values()));
            case "v1/usrcsrv/jrpass": return railPassPage(b, r, passesOfCompany(b.store, r.s("company_id")));
            case "v1/usrcsrv/jrpass/search": return railPassPage(b, r, searchPasses(b.store, r));
            case "v1/usrcsrv/jrpass/suggest": return railPassSuggest(b.store, r.s("word"));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ food and dining

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static int intOr(String s, int or) {
        return s == null || !s.trim().matches("-?\\d+") ? or : Integer.parseInt(s.trim());
    }

    /** The restaurants of a city (all when cityId is null), catalogue order. */
    private static List<Store.Restaurant> restaurants(Store store, String cityId) {
        List<Store.Restaurant> out = new ArrayList<>();
        for (Store.Restaurant x : store.restaurants.values()) if (cityId == null || String.valueOf(x.activity.city.id).equals(cityId)) out.add(x);
        return out;
    }

    /** A city as it stands in the site's F&B links: "11-tokyo". */
    private static String citySlug(Store.City c) {
        return c.id + "-" + c.name.toLowerCase(Locale.ROOT).replace(' ', '-');
    }

    /** A link to the city's F&B vertical showing one page type (FnbHttpsNodeRegisterCallback: /fnb/{city}/{type}?query=). */
    private static String fnbLink(Store.City c, String pageType, String query) {
        return "https://www.dravoro.com/fnb/" + citySlug(c) + "/" + pageType + "?query=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The city's cuisines as themes (FnbVerticalPageBean.Result.Themes), most restaurants first; each links to its search result. */
    private static List<Object> cuisineThemes(Store store, Store.City c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Restaurant x : restaurants(store, String.valueOf(c.id))) for (String cuisine : x.cuisines) counts.merge(cuisine, 1, Integer::sum);
        List<String> names = new ArrayList<>(counts.keySet());
        names.sort(Comparator.comparing((String n) -> counts.get(n)).reversed().thenComparing(n -> n));
        List<Object> out = new ArrayList<>();
        for (String n : names) {
            out.add(map("image", "", "title", n, "english_title", n, "type", "cuisine", "value", counts.get(n), "theme_id", out.size() + 1,
                    "deeplink", fnbLink(c, "search_result", n), "hubpage_id", null));
        }
        return out;
    }

    /** The areas of the city that have restaurants (LocationsBean), most restaurants first. */
    private static List<Object> areas(Store store, Store.City c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Restaurant x : restaurants(store, String.valueOf(c.id))) counts.merge(x.area, 1, Integer::sum);
        List<String> names = new ArrayList<>(counts.keySet());
        names.sort(Comparator.comparing((String n) -> counts.get(n)).reversed().thenComparing(n -> n));
        List<Object> out = new ArrayList<>();
        for (String n : names) {
            out.add(map("image", "", "name", n, "count", counts.get(n), "location_id", out.size() + 1,
                    "statistics", map("title", counts.get(n) + " restaurants", "level", 1), "deeplink", fnbLink(c, "location", n), "hubpage_id", null));
        }
        return out;
    }

    /** Great-circle distance in km. */
    private static double km(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The package of an activity that sells cheapest. */
    private static Store.Pkg cheapestPackage(Store.Activity a) {
        Store.Pkg best = null;
        for (Store.Pkg p : a.packages) if (best == null || p.fromPrice().compareTo(best.fromPrice()) < 0) best = p;
        return best;
    }

    /** An activity as FnbActivityCardListBean.Result.ActivityCard; restaurants add cuisines, area and position (and distance from "lat,lng"). */
    static Map<String, Object> activityCard(Store store, Store.Activity a, String cur, String from) {
        Store.Pkg p = cheapestPackage(a);
        boolean inStock = false;
        for (Store.Arrangement arr : store.arrangements.values()) inStock |= arr.pkg == p && arr.stock > 0;
        Store.Unit unit = null;
        if (p != null) for (Store.Unit u : p.units) if (unit == null || u.price.compareTo(unit.price) < 0) unit = u;
        Map<String, Object> pkg = p == null ? null : map("package_id", (int) p.id, "package_name", p.name, "name", p.name,
                "sell_price", store.money(unit.price, cur), "market_price", store.money(unit.marketPrice, cur),
                "sell_price_format", cur + " " + store.money(unit.price, cur), "market_price_format", cur + " " + store.money(unit.marketPrice, cur),
                "discount", Backend.discount(p), "sold_out", !inStock, "has_package", true);
        Map<String, Object> card = map("activity_id", a.id, "title", a.title, "sub_title", a.subtitle, "city_id", a.city.id,
                "city_name", a.city.name, "score", a.score, "review_total", a.reviews.size(), "participate", (int) a.participants,
                "currency", cur, "image_url_host", "", "url_seo", "", "instance", 1, "package_info", pkg);
        Store.Restaurant x = store.restaurants.get(a.id);
        if (x != null) {
            card.put("cuisines", x.cuisines);
            card.put("location", x.area);
            card.put("latlng", x.latitude + "," + x.longitude);
            card.put("average_price", unit == null ? null : new BigDecimal(store.money(unit.price, cur)).setScale(0, RoundingMode.HALF_UP).intValue());
            double[] user = latLng(from);
            if (user != null) {
                card.put("distance", String.format(Locale.ROOT, "%.1f km",
                        km(user[0], user[1], Double.parseDouble(x.latitude), Double.parseDouble(x.longitude))));
            }
        }
        return card;
    }

    /** GET v1/fnbapisrv/search/recommend/start: the city's cuisines, its newest restaurants and its areas. */
    static Object fnbSearchStart(Backend b, Backend.Req r) {
        Store.City c = b.store.cities.get(intOr(r.s("city_id"), 0));
        if (c == null) throw new Store.ApiError("050002", "City " + r.s("city_id") + " has no food and dining");
        String cur = b.currency(r);
        List<Store.Restaurant> newest = restaurants(b.store, String.valueOf(c.id));
        newest.sort(Comparator.comparing((Store.Restaurant x) -> x.activity.id).reversed());
        List<Object> cards = new ArrayList<>();
        for (int i = 0; i < Math.min(5, newest.size()); i++) cards.add(activityCard(b.store, newest.get(i).activity, cur, null));
        return map("theme_vo_list", cuisineThemes(b.store, c), "new_on_dravoro_card_list", cards, "location_list", areas(b.store, c));
    }

    /** The activities matching the keywords (Store.relevance), F&B or not, in the city or not; best match, then best rated, first. */
    private static List<Store.Activity> matching(Store store, String keywords, boolean fnb, Boolean inCity, String cityId) {
        List<Store.Activity> out = new ArrayList<>();
        for (Store.Activity a : store.activities.values()) {
            if (Store.relevance(a, keywords) == 0 || (a.templateId == Store.FNB_TEMPLATE) != fnb) continue;
            if (inCity != null && String.valueOf(a.city.id).equals(cityId) != inCity) continue;
            out.add(a);
        }
        out.sort(Comparator.comparing((Store.Activity a) -> Store.relevance(a, keywords)).reversed()
                .thenComparing(Comparator.comparing((Store.Activity a) -> a.score).reversed()));
        return out;
    }

    /** GET v1/fnbapisrv/search/recommend/input: up to five restaurants (the city's first) and five other activities matching the keywords. */
    static Object fnbSearchInput(Backend b, Backend.Req r) {
        String keywords = blankToNull(r.s("keywords"));
        if (keywords == null) throw new Store.ApiError("400", "Enter what you are looking for");
        String cityId = r.s("city_id"), cur = b.currency(r);
        List<Store.Activity> fnb = matching(b.store, keywords, true, true, cityId);
        fnb.addAll(matching(b.store, keywords, true, false, cityId));
        List<Object> restaurants = new ArrayList<>(), others = new ArrayList<>();
        for (int i = 0; i < Math.min(5, fnb.size()); i++) restaurants.add(activityCard(b.store, fnb.get(i), cur, null));
        List<Store.Activity> rest = matching(b.store, keywords, false, null, cityId);
        for (int i = 0; i < Math.min(5, rest.size()); i++) others.add(activityCard(b.store, rest.get(i), cur, null));
        return map("might_be_looking_for_list", restaurants, "relative_list", others);
    }

    /**
     * GET v1/fnbapisrv/search/by_input: one page (page_no from 1, page_size) of one search_type's matches: curcity_fnb /
     * not_curcity_fnb (restaurants in / outside the city), curcity_not_fnb / not_curcity_not_fnb (other activities); with the
     * city's cuisines as themes. The bean reads the type back under "serach_type".
     */
    static Object fnbSearchResult(Backend b, Backend.Req r) {
        String type = r.s("search_type") == null ? "" : r.s("search_type");
        boolean inCity = type.startsWith("curcity"), fnb = !type.endsWith("not_fnb");
        String cityId = r.s("city_id"), cur = b.currency(r);
        int pageNo = Math.max(1, intOr(r.s("page_no"), 1)), pageSize = Math.max(1, intOr(r.s("page_size"), 10));
        List<Store.Activity> hits = matching(b.store, blankToNull(r.s("keywords")), fnb, inCity, cityId);
        List<Object> cards = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(hits.size(), pageNo * pageSize); i++) cards.add(activityCard(b.store, hits.get(i), cur, null));
        Store.City c = b.store.cities.get(intOr(cityId, 0));
        return map("serach_type", type, "total", hits.size(), "page_no", pageNo, "page_size", pageSize, "card_info_list", cards,
                "theme_list", c == null ? new ArrayList<>() : cuisineThemes(b.store, c));
    }

    /** GET v1/fnbapisrv/branch/query: one page (page_no from 1, limit) of the restaurant's branches whose name or address holds search_param. */
    static Object fnbBranches(Backend b, Backend.Req r) {
        Store.Restaurant x = b.store.restaurants.get(intOr(r.s("activity_id"), 0));
        if (x == null) throw new Store.ApiError("050001", "Restaurant " + r.s("activity_id") + " does not exist");
        String q = blankToNull(r.s("search_param"));
        int pageNo = Math.max(1, intOr(r.s("page_no"), 1)), limit = Math.max(1, intOr(r.s("limit"), 20));
        List<Store.Branch> hits = new ArrayList<>();
        for (Store.Branch br : x.branches) {
            if (q == null || (br.name + " " + br.address).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) hits.add(br);
        }
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * limit; i < Math.min(hits.size(), pageNo * limit); i++) {
            Store.Branch br = hits.get(i);
            page.add(map("branch_name", br.name, "activity_id", x.activity.id, "branch_address", br.address, "id", br.id));
        }
        // the branch list's version: changes whenever its branches change
        StringBuilder all = new StringBuilder();
        for (Store.Branch br : x.branches) all.append(br.id).append(br.name).append(br.address);
        return map("count", hits.size(), "version", Integer.toHexString(all.toString().hashCode()), "branches", page);
    }

    /**
     * The restaurants the map shows: the city's (city_id), within radius metres of the map centre latlng when one is given,
     * of the cuisines named in themes (comma separated) when given.
     */
    private static List<Store.Restaurant> onMap(Store store, Backend.Req r) {
        double[] centre = latLng(r.s("latlng"));
        if (centre != null && centre[0] == 0 && centre[1] == 0) centre = null;
        double radiusKm = intOr(r.s("radius"), 2000) / 1000.0;
        String themes = blankToNull(r.s("themes"));
        List<Store.Restaurant> out = new ArrayList<>();
        for (Store.Restaurant x : restaurants(store, blankToNull(r.s("city_id")))) {
            if (centre != null && km(centre[0], centre[1], Double.parseDouble(x.latitude), Double.parseDouble(x.longitude)) > radiusKm) continue;
            if (themes != null) {
                boolean any = false;
                for (String t : themes.split(",")) for (String cuisine : x.cuisines) any |= cuisine.equalsIgnoreCase(t.trim());
                if (!any) continue;
            }
            out.add(x);
        }
        return out;
    }

    /** GET v1/fnbapisrv/vertical/map/label: the map's markers, one per position with the restaurants there (LocalityList). */
    static Object fnbMapLabels(Backend b, Backend.Req r) {
        Map<String, List<Integer>> at = new LinkedHashMap<>();
        for (Store.Restaurant x : onMap(b.store, r)) at.computeIfAbsent(x.latitude + "," + x.longitude, k -> new ArrayList<>()).add(x.activity.id);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : at.entrySet()) out.add(map("activity_id_list", e.getValue(), "latlng", e.getKey()));
        return out;
    }

    /** GET v1/fnbapisrv/vertical/map/cards: one page (page_no from 1, limit) of the map's restaurants, or of those in activity_ids; nearest to the user first. */
    static Object fnbMapCards(Backend b, Backend.Req r) {
        List<Store.Restaurant> shown = onMap(b.store, r);
        String ids = blankToNull(r.s("activity_ids"));
        if (ids != null) {
            List<String> wanted = java.util.Arrays.asList(ids.replace(" ", "").split(","));
            shown = restaurants(b.store, null);
            shown.removeIf(x -> !wanted.contains(String.valueOf(x.activity.id)));
        }
        double[] user = latLng(r.s("user_latlng"));
        if (user != null) {
            shown.sort(Comparator.comparing((Store.Restaurant x) -> km(user[0], user[1], Double.parseDouble(x.latitude), Double.parseDouble(x.longitude))));
        }
        int pageNo = Math.max(1, intOr(r.s("page_no"), 1)), limit = Math.max(1, intOr(r.s("limit"), 20));
        String cur = b.currency(r);
        List<Object> out = new ArrayList<>();
        for (int i = (pageNo - 1) * limit; i < Math.min(shown.size(), pageNo * limit); i++) {
            out.add(activityCard(b.store, shown.get(i).activity, cur, r.s("user_latlng")));
        }
        return out;
    }

    /** Every cuisine (or area) of the store's restaurants, in name order: a filter option's id is its place here, from 1. */
    private static List<String> optionNames(Store store, boolean cuisines) {
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        for (Store.Restaurant x : store.restaurants.values()) {
            if (cuisines) out.addAll(x.cuisines);
            else out.add(x.area);
        }
        return new ArrayList<>(out);
    }

    /** The names that a comma list of option ids picks; null (no filter) when it names none, as "0" does. */
    private static java.util.Set<String> picked(List<String> names, String ids) {
        java.util.Set<String> out = new java.util.HashSet<>();
        if (ids != null) for (String id : ids.split(",")) {
            int i = intOr(id, 0);
            if (i >= 1 && i <= names.size()) out.add(names.get(i - 1));
        }
        return out.isEmpty() ? null : out;
    }

    /**
     * GET v1/fnbapisrv/vertical/option: the filters of a city's F&B list (city_id): its restaurants' cuisines (category_vo_list) and
     * areas (location "area"), each with how many restaurants it leaves beside the other filter, how many the request's filters
     * leave (count; category_ids: cuisine ids, location_area: area ids, comma lists) and those filters as condition, with the
     * restaurants' time zone.
     */
    static Object fnbOption(Backend b, Backend.Req r) {
        List<String> cuisines = optionNames(b.store, true), areas = optionNames(b.store, false);
        java.util.Set<String> pickedCuisines = picked(cuisines, r.s("category_ids")), pickedAreas = picked(areas, r.s("location_area"));
        Map<String, Integer> byCuisine = new java.util.TreeMap<>(), byArea = new java.util.TreeMap<>();
        int count = 0;
        String utc = null;
        for (Store.Restaurant x : restaurants(b.store, blankToNull(r.s("city_id")))) {
            boolean cuisineOk = pickedCuisines == null || x.cuisines.stream().anyMatch(pickedCuisines::contains);
            boolean areaOk = pickedAreas == null || pickedAreas.contains(x.area);
            for (String c : x.cuisines) byCuisine.merge(c, areaOk ? 1 : 0, Integer::sum);
            byArea.merge(x.area, cuisineOk ? 1 : 0, Integer::sum);
            if (cuisineOk && areaOk) count++;
            utc = x.timezone;
        }
        List<Object> categories = new ArrayList<>(), areaList = new ArrayList<>();
        byCuisine.forEach((n, c) -> categories.add(map("category_id", cuisines.indexOf(n) + 1, "level", 1, "name", n, "short_name", n,
                "default_name", n, "default_short_name", n, "restaurant_count", c)));
        byArea.forEach((n, c) -> areaList.add(map("id", areas.indexOf(n) + 1, "level", 1, "name", n, "default_name", n, "restaurant_count", c)));
        Map<String, Object> condition = map("city_id", intOr(r.s("city_id"), 0), "category_ids", r.s("category_ids"),
                "location_area", r.s("location_area"), "sort_type", r.s("sort_type"), "reservation_utc", utc);
        return map("condition", condition, "category_vo_list", categories,
                "location", areaList.isEmpty() ? map() : map("area", map("deep", 1, "name", "Area", "list", areaList)),
                "count", count, "page_no", 1);
    }

    // ------------------------------------------------------------------ hotels: places near a hotel

    /** Places within this distance of a hotel count as near it. */
    private static final double HOTEL_NEARBY_KM = 3;

    private static Map<String, Object> position(String latitude, String longitude) {
        return map("longitude", longitude, "latitude", latitude);
    }

    /** The restaurants and the other hotels within HOTEL_NEARBY_KM of the hotel, nearest first, as HotelNearByDetailInfo by kind. */
    private static Map<String, List<Object>> placesNear(Store store, Store.Hotel h) {
        double lat = Double.parseDouble(h.latitude), lng = Double.parseDouble(h.longitude);
        List<Store.Restaurant> food = new ArrayList<>(store.restaurants.values());
        food.removeIf(x -> km(lat, lng, Double.parseDouble(x.latitude), Double.parseDouble(x.longitude)) > HOTEL_NEARBY_KM);
        food.sort(Comparator.comparing((Store.Restaurant x) -> km(lat, lng, Double.parseDouble(x.latitude), Double.parseDouble(x.longitude))));
        Map<String, List<Object>> out = new LinkedHashMap<>();
        for (Store.Restaurant x : food) out.computeIfAbsent("Restaurants", k -> new ArrayList<>()).add(map("name", x.activity.title, "position", position(x.latitude, x.longitude)));
        for (Store.Hotel o : store.hotelsNear(lat, lng, HOTEL_NEARBY_KM)) {
            if (o != h) out.computeIfAbsent("Hotels", k -> new ArrayList<>()).add(map("name", o.name, "position", position(o.latitude, o.longitude)));
        }
        return out;
    }

    /** GET v1/hotelapiserv/hotel/nearby: the places near the hotel, one entry per kind (display_name, near_by_list). */
    static Object hotelNearBy(Store store, Store.Hotel h) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : placesNear(store, h).entrySet()) out.add(map("display_name", e.getKey(), "near_by_list", e.getValue()));
        return out;
    }

    /** The hotel detail's "near_by" section (HotelNearByPart): the hotel's position and the places near it, nearest of each kind first; null when none. */
    static Map<String, Object> hotelNearByPart(Store store, Store.Hotel h) {
        List<Object> all = new ArrayList<>();
        for (List<Object> kind : placesNear(store, h).values()) all.addAll(kind);
        return all.isEmpty() ? null : map("position", position(h.latitude, h.longitude), "nearByList", all);
    }

    /** A picture path of the store as a URL on the host the app called (the backend's own). */
    private static String pictureUrl(Backend b, Backend.Req r, String path) {
        String host = r.headers == null ? null : r.headers.getFirst("Host");
        return (host == null ? b.baseUrl() : "http://" + host + "/") + path;
    }

    /** GET v1/hotelapiserv/hotel/pictures: the hotel's album, one entry per category (type_name, pic_url_list). */
    static Object hotelPictures(Backend b, Backend.Req r, Store.Hotel h) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : h.pictures.entrySet()) {
            List<String> urls = new ArrayList<>();
            for (String path : e.getValue()) urls.add(pictureUrl(b, r, path));
            out.add(map("type_name", e.getKey(), "pic_url_list", urls));
        }
        return out;
    }

    /** The hotel detail's banner (HotelBannerPics): every picture of the album, and how many there are. */
    static Map<String, Object> hotelBanner(Backend b, Backend.Req r, Store.Hotel h) {
        List<String> urls = new ArrayList<>();
        for (List<String> paths : h.pictures.values()) for (String path : paths) urls.add(pictureUrl(b, r, path));
        return map("count", urls.size(), "picUrlList", urls);
    }

    // ------------------------------------------------------------------ Wi-Fi and SIM rental

    /** Ids of a comma-separated list, skipping what is no number. */
    private static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (p.trim().matches("\\d+")) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    /** The destination countries a rental call names: dest_ids, else the country of dest_city_id, else dest_country_id (none = all). */
    private static List<Integer> destinations(Store store, Backend.Req r) {
        List<Integer> dest = ids(r.s("dest_ids"));
        Store.City c = store.cities.get(intOr(r.s("dest_city_id"), 0));
        if (dest.isEmpty() && c != null) dest.add(c.country.id);
        if (dest.isEmpty()) dest.addAll(ids(r.s("dest_country_id")));
        return dest;
    }

    /** The rentals that work in one of the destinations (all when none is named). */
    private static List<Store.Rental> rentalsFor(Store store, List<Integer> dest) {
        List<Store.Rental> out = new ArrayList<>();
        for (Store.Rental x : store.rentals.values()) {
            boolean works = dest.isEmpty();
            for (int d : dest) works |= x.countries.contains(d);
            if (works) out.add(x);
        }
        return out;
    }

    /** The pick-up countries of the rentals, each with its cities; inDestination picks those among the destinations or the others. */
    private static List<Object> pickupCountries(Store store, List<Store.Rental> rentals, List<Integer> dest, boolean inDestination) {
        Map<Store.Country, List<Object>> byCountry = new LinkedHashMap<>();
        List<Integer> seen = new ArrayList<>();
        for (Store.Rental x : rentals) {
            for (int cityId : x.pickupCities) {
                Store.City c = store.cities.get(cityId);
                if (seen.contains(cityId) || dest.contains(c.country.id) != inDestination) continue;
                seen.add(cityId);
                byCountry.computeIfAbsent(c.country, k -> new ArrayList<>()).add(map("id", c.id, "name", c.name, "enable", true));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Store.Country, List<Object>> e : byCountry.entrySet()) out.add(map("id", e.getKey().id, "name", e.getKey().name, "citys", e.getValue()));
        return out;
    }

    /**
     * GET v1/usrcsrv/wifi/filter_options: the destinations by region (countries some rental works in), the default destination
     * (the country of dest_city_id / dest_country_id), the rental kinds and hand-over ways (enabled when a rental for the chosen
     * destinations offers them) and the pick-up cities of those rentals, in and outside the destinations.
     */
    static Object wifiFilterOptions(Backend b, Backend.Req r) {
        Store store = b.store;
        Map<String, List<Object>> byRegion = new LinkedHashMap<>();
        List<Integer> served = new ArrayList<>();
        for (Store.Rental x : store.rentals.values()) for (int c : x.countries) if (!served.contains(c)) served.add(c);
        for (Store.Country c : store.countries.values()) {
            if (served.contains(c.id)) byRegion.computeIfAbsent(store.regions.get(c.id), k -> new ArrayList<>()).add(map("id", c.id, "name", c.name));
        }
        List<Object> areas = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byRegion.entrySet()) areas.add(map("id", areas.size() + 1, "name", e.getKey(), "destination", e.getValue()));
        List<Integer> dest = destinations(store, r);
        List<Store.Rental> offered = rentalsFor(store, dest);
        List<Object> kinds = new ArrayList<>(), ways = new ArrayList<>(), pickupCities = new ArrayList<>();
        for (int k : new java.util.TreeSet<>(Store.RENTAL_KINDS.keySet())) {
            boolean any = false;
            for (Store.Rental x : offered) any |= x.kind == k;
            kinds.add(map("id", k, "text", Store.RENTAL_KINDS.get(k), "enable", any));
        }
        for (int w : new java.util.TreeSet<>(Store.HANDOVER_WAYS.keySet())) {
            boolean any = false;
            for (Store.Rental x : offered) any |= x.handover.contains(w);
            ways.add(map("id", w, "text", Store.HANDOVER_WAYS.get(w), "enable", any));
        }
        List<Integer> seen = new ArrayList<>();
        for (Store.Rental x : offered) {
            for (int cityId : x.pickupCities) {
                Store.City c = store.cities.get(cityId);
                if (seen.contains(cityId)) continue;
                seen.add(cityId);
                pickupCities.add(map("country_id", c.country.id, "country_name", c.country.name, "id", c.id, "name", c.name));
            }
        }
        Store.City city = store.cities.get(intOr(r.s("dest_city_id"), 0));
        int defaultDest = city != null ? city.country.id : intOr(r.s("dest_country_id"), 0);
        return map("pickup_cities", pickupCities, "area", areas, "default_dest_id", served.contains(defaultDest) ? defaultDest : 0,
                "default_pickup_city_id", city != null && seen.contains(city.id) ? city.id : 0, "act_type", kinds, "pickup_type", ways,
                "in_dest_pickup_countries", pickupCountries(store, offered, dest, true),
                "other_location_pickup_countries", pickupCountries(store, offered, dest, false));
    }

    /**
     * GET v1/usrcsrv/wifi/search: one page (page from 1, limit) of the rentals for the destinations, of the kinds in act_type,
     * handed over the ways in pickup_type and picked up in the cities of pickup_location (each filter only when given); most booked first.
     */
    static Object wifiSearch(Backend b, Backend.Req r) {
        List<Integer> kinds = ids(r.s("act_type")), ways = ids(r.s("pickup_type")), at = ids(r.s("pickup_location"));
        List<Store.Rental> hits = new ArrayList<>();
        for (Store.Rental x : rentalsFor(b.store, destinations(b.store, r))) {
            if (!kinds.isEmpty() && !kinds.contains(x.kind)) continue;
            if (!ways.isEmpty() && java.util.Collections.disjoint(ways, x.handover)) continue;
            if (!at.isEmpty() && java.util.Collections.disjoint(at, x.pickupCities)) continue;
            hits.add(x);
        }
        hits.sort(Comparator.comparing((Store.Rental x) -> x.activity.participants).reversed());
        int page = Math.max(1, intOr(r.s("page"), 1)), limit = Math.max(1, intOr(r.s("limit"), 10));
        String cur = b.currency(r);
        Store.User u = b.store.user(r.token);
        List<Object> cards = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) {
            Store.Rental x = hits.get(i);
            Map<String, Object> card = b.card(x.activity, cur, u);
            List<Object> pickups = new ArrayList<>();
            for (int cityId : x.pickupCities) pickups.add(b.store.cities.get(cityId).name);
            card.put("pickup_cities", pickups);
            card.put("min_trip", x.activity.packages.get(0).minPax);
            cards.add(card);
        }
        return map("current_page", page, "total", hits.size(), "limit", limit, "activities", cards, "extend_activities", null);
    }

    // ------------------------------------------------------------------ rail passes

    private static List<Object> named(Map<Integer, String> names, List<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) out.add(map("id", id, "name", names.get(id), "description", ""));
        return out;
    }

    /** The passes that run on the company (company_id). */
    static List<Store.RailPass> passesOfCompany(Store store, String companyId) {
        List<Store.RailPass> out = new ArrayList<>();
        for (Store.RailPass p : store.railPasses.values()) if (p.companies.contains(intOr(companyId, -1))) out.add(p);
        return out;
    }

    /** The words and ids of a JSON array field of the body. */
    private static List<String> strings(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) for (com.google.gson.JsonElement e : body.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    /**
     * POST v1/usrcsrv/jrpass/search (JRPassSearchEntity: cities, keywords): the passes that reach one of the cities (any
     * when none) and whose name, companies or cities hold each keyword.
     */
    private static List<Store.RailPass> searchPasses(Store store, Backend.Req r) {
        List<String> cities = strings(r.json, "cities"), words = strings(r.json, "keywords");
        List<Store.RailPass> out = new ArrayList<>();
        for (Store.RailPass p : store.railPasses.values()) {
            boolean reaches = cities.isEmpty();
            for (String c : cities) reaches |= p.cities.contains(intOr(c, -1));
            StringBuilder hay = new StringBuilder(p.activity.title);
            for (int c : p.companies) hay.append(' ').append(store.railCompanies.get(c));
            for (int c : p.cities) hay.append(' ').append(store.cities.get(c).name);
            boolean all = true;
            for (String w : words) all &= hay.toString().toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT));
            if (reaches && all) out.add(p);
        }
        return out;
    }

    /**
     * A rail-pass page (JRPassBean.ResultBean): the pass city, the passes as cards (with their days, pick-up places and
     * price), the days, pick-up places, regions and companies the passes offer.
     */
    static Object railPassPage(Backend b, Backend.Req r, List<Store.RailPass> passes) {
        Store store = b.store;
        Store.City c = store.cities.get(Store.RAIL_PASS_CITY);
        String cur = b.currency(r);
        Store.User u = store.user(r.token);
        List<Object> cards = new ArrayList<>();
        java.util.TreeSet<Integer> days = new java.util.TreeSet<>(), pickups = new java.util.TreeSet<>(), companies = new java.util.TreeSet<>();
        for (Store.RailPass p : passes) {
            Map<String, Object> card = b.card(p.activity, cur, u);
            card.put("consecutive_day", p.days);
            card.put("pickup_locations", named(store.passPickups, p.pickups));
            card.put("map_image_url", ""); // the pass's coverage map, which the map page loads for each card
            cards.add(card);
            days.add(p.days);
            pickups.addAll(p.pickups);
            companies.addAll(p.companies);
        }
        List<Object> regions = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : store.passRegions.entrySet()) {
            List<Object> cities = new ArrayList<>();
            for (int id : e.getValue()) cities.add(map("id", id, "name", store.cities.get(id).name));
            regions.add(map("name", e.getKey(), "cities", cities));
        }
        return map("city", map("image", "", "banner", "", "country_id", c.country.id, "id", c.id, "city_name", c.name,
                        "country_code", c.country.code.toLowerCase(Locale.ROOT), "country_name", c.country.name, "seo", "", "latlng", ""),
                "banners", new ArrayList<>(), "content_items", new ArrayList<>(), "jr_pass_cards", cards, "consecutive_days", new ArrayList<>(days),
                "pickup_locations", named(store.passPickups, new ArrayList<>(pickups)), "regions", regions,
                "companies", named(store.railCompanies, new ArrayList<>(companies)));
    }

    /** GET v1/usrcsrv/jrpass/suggest (word): the pass cities, passes and company names that hold the word. */
    static Object railPassSuggest(Store store, String word) {
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        List<Object> cities = new ArrayList<>(), passes = new ArrayList<>(), keywords = new ArrayList<>();
        if (!w.isEmpty()) {
            for (List<Integer> ids : store.passRegions.values()) {
                for (int id : ids) if (store.cities.get(id).name.toLowerCase(Locale.ROOT).contains(w)) cities.add(map("id", id, "name", store.cities.get(id).name));
            }
            for (Store.RailPass p : store.railPasses.values()) {
                if (p.activity.title.toLowerCase(Locale.ROOT).contains(w)) passes.add(map("name", p.activity.title, "activity_id", String.valueOf(p.activity.id)));
            }
            for (String company : store.railCompanies.values()) if (company.toLowerCase(Locale.ROOT).contains(w)) keywords.add(company);
        }
        return map("cities", cities, "jr_passes", passes, "keywords", keywords);
    }

    // ------------------------------------------------------------------ restaurant table reservation

    /** The restaurant package a reservation call names (package_id). */
    private static Store.Pkg reservablePackage(Store store, String packageId) {
        Store.Pkg p = packageId == null || !packageId.trim().matches("\\d+") ? null : store.packages.get(Long.parseLong(packageId.trim()));
        if (store.restaurantOf(p) == null) throw new Store.ApiError("040019", "Choose a restaurant package to reserve");
        return p;
    }

    /** The most seats free at any one time of the date's arrangement. */
    private static int mostFreeSeats(Store store, Store.Arrangement arr) {
        int most = 0;
        for (String time : store.restaurantOf(arr.pkg).times) most = Math.max(most, store.freeSeats(arr, time));
        return most;
    }

    /**
     * GET v1/fnbapisrv/reservation/information: the package's dates (each with the most seats free at one time), its party
     * size range, the restaurant's terms and time zone, and the form filled from the signed-in account.
     */
    static Object reservationInfo(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        Store.Pkg p = reservablePackage(b.store, r.s("package_id"));
        Store.Restaurant x = b.store.restaurantOf(p);
        List<Object> dates = new ArrayList<>();
        for (Store.Arrangement arr : b.store.arrangements.values()) {
            if (arr.pkg == p) dates.add(map("reservation_date", arr.date.toString(), "inventory", mostFreeSeats(b.store, arr)));
        }
        List<String> terms = List.of(
                "Reservations at " + x.activity.title + " are for " + p.minPax + " to " + p.maxPax + " people.",
                "Tables are held for 15 minutes after the reserved time.",
                "Show your reservation number at " + (x.branches.isEmpty() ? x.activity.title : x.branches.get(0).name) + ".");
        Map<String, Object> form = map("additional", "", "traveller_country", u.residence, "peoples", Math.max(p.minPax, Math.min(2, p.maxPax)),
                "mobile", u.phone, "traveller_email", u.email, "title", "", "first_name", u.firstName, "family_name", u.familyName,
                "package_id", String.valueOf(p.id), "activity_id", String.valueOf(p.activity.id), "reservation_date", "",
                "reservation_time", "", "arrangement_id", "");
        return map("terms", terms, "date_infos", dates,
                "reservation_info", map("reservation_limit_min", p.minPax, "reservation_limit_max", p.maxPax, "timezone", x.timezone),
                "people", form.get("peoples"), "reserve_information", form);
    }

    /** GET v1/fnbapisrv/reservation/times: the restaurant's times on that date with the seats free at each and the package's discount. */
    static Object reservationTimes(Backend b, Backend.Req r) {
        Store.Pkg p = reservablePackage(b.store, r.s("package_id"));
        Store.Arrangement day = null;
        for (Store.Arrangement arr : b.store.arrangements.values()) if (arr.pkg == p && arr.date.toString().equals(r.s("reservation_date"))) day = arr;
        List<Object> slots = new ArrayList<>();
        if (day != null) {
            for (String time : b.store.restaurantOf(p).times) {
                slots.add(map("timeslot_point", time, "arrangement_id", String.valueOf(day.id), "discount", String.valueOf(Backend.discount(p)),
                        "inventory", b.store.freeSeats(day, time), "reservation_id", day.id + "-" + time.replace(":", "")));
            }
        }
        return map("time_slots", slots);
    }

    /** POST v1/fnbapisrv/reservation/submit (ReserveInformation): reserves the table for the signed-in account (no payment). */
    static Object reservationSubmit(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        JsonObject f = r.json;
        Store.TableReservation t = b.store.reserveTable(u, reservablePackage(b.store, Backend.field(f, "package_id")),
                Backend.field(f, "arrangement_id"), Backend.field(f, "reservation_date"), Backend.field(f, "reservation_time"),
                intOr(Backend.field(f, "peoples"), 0), Backend.field(f, "first_name"), Backend.field(f, "family_name"),
                Backend.field(f, "traveller_email"), Backend.field(f, "mobile"), Backend.field(f, "additional"));
        return reservationResult(t, t.ticketGuid);
    }

    /** FnbReservationSuccessBean.Result of a reservation (GET v1/fnbapisrv/reservation/success by ticket_guid). */
    static Object reservationResult(Store.TableReservation t, String ticketGuid) {
        if (t == null) throw new Store.ApiError("040001", "Reservation " + ticketGuid + " was not found");
        return map("ticket_guid", t.ticketGuid, "order_guid", t.orderGuid,
                "display_info", map("activity_id", String.valueOf(t.pkg.activity.id), "title", t.pkg.activity.title,
                        "package_info_list", List.of(map("package_name", t.pkg.name, "package_id", String.valueOf(t.pkg.id)))),
                "reservation_info", map("reservation_time", t.time, "reservation_date", t.arrangement.date.toString(),
                        "peoples", String.valueOf(t.people), "full_name", t.guestName, "additional", t.additional, "reservation_no", t.no));
    }
}
