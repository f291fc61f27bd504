// Part of the replacement for the app's backend (not the real API): the discovery pages' further calls, computed from the request
// and the Store, in the envelope Backend writes.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DiscoveryApi {

    /** The native activity detail page's call (ActivityDetailModelImpl.requestActivityDetail). */
    private static final Pattern ACTIVITY_DETAIL = Pattern.compile("v1/usrcsrv/activity/(\\d+)/detail");

    private DiscoveryApi() {
    }

    /**
     * The activity categories, by template id (ActivityTemplateIdConstants): the name the pages show and the entrance
     * type the app draws each with (VerticalEntranceConstant).
     */
    static final Map<Integer, String[]> CATEGORIES = new LinkedHashMap<>();
    static {
        CATEGORIES.put(1, new String[] {"Attractions & shows", "things_to_do_attractions"});
        CATEGORIES.put(2, new String[] {"Tours & sightseeing", "things_to_do_Tours"});
        CATEGORIES.put(3, new String[] {"Activities & experiences", "things_to_do_activities_experiences"});
        CATEGORIES.put(4, new String[] {"Food & dining", "things_to_do_best_food_must_eats"});
    }

    /** The continent each country lies in (the destination guide's ranges), by country code. */
    static final Map<String, String> RANGES = Map.of("JP", "Asia", "SG", "Asia", "HK", "Asia", "FR", "Europe");

    /** A place (point of interest): where it is, in which city, and the activities that take place there. */
    static final class Poi {
        final int id; final String name; final int cityId; final String latlng; final List<Integer> activityIds;
        Poi(int id, String name, int cityId, String latlng, Integer... activityIds) {
            this.id = id; this.name = name; this.cityId = cityId; this.latlng = latlng; this.activityIds = Arrays.asList(activityIds);
        }
    }

    static final List<Poi> POIS = List.of(
            new Poi(801, "Tokyo Disney Resort", 11, "35.6329,139.8804", 1001),
            new Poi(802, "Marina Bay", 21, "1.2834,103.8607", 2001),
            new Poi(803, "Victoria Harbour", 31, "22.2930,114.1694", 3002),
            new Poi(804, "Universal City", 12, "34.6654,135.4323", 1003));

    /** A live-stream sale: on air (live) or over, with its recording (replay); the activities it sells. */
    static final class Room {
        final long id; final String title; final String host; final boolean live; final long watchers;
        final List<Integer> activityIds; final List<String> videoUrls;
        Room(long id, String title, String host, boolean live, long watchers, List<Integer> activityIds, List<String> videoUrls) {
            this.id = id; this.title = title; this.host = host; this.live = live; this.watchers = watchers;
            this.activityIds = activityIds; this.videoUrls = videoUrls;
        }
    }

    static final List<Room> ROOMS = List.of(
            new Room(601, "Tokyo theme park tickets", "Aiko", true, 1280, List.of(1001, 1003), List.of()),
            new Room(603, "Hong Kong by night", "Mei", true, 730, List.of(3001, 3002), List.of()),
            new Room(602, "Singapore gardens and zoo", "Ben", false, 5400, List.of(2001, 2002),
                    List.of("https://video.example/live/602/part1.m3u8", "https://video.example/live/602/part2.m3u8")));

    private static final Pattern GENERIC_TYPES = Pattern.compile("v1/usrcsrv/generic/types/(\\d+)");
    private static final Pattern THEME_PAGE = Pattern.compile("v2/activity/paging/list/([^/]+)/([^/]+)");
    private static final Pattern IMAGES_SHOW = Pattern.compile("v1/usrcsrv/activities/(\\d+)/images/show");

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        Matcher detail = ACTIVITY_DETAIL.matcher(r.path);
        if (detail.matches()) return activityDetail(b, b.activity(detail.group(1)), r);
        switch (r.path) {
            case "v2/usrcsrv/search/start": return searchStart(b, r);
            case "v1/usrcsrv/destination/guide": return destinationGuide(b, r);
            // the things-to-do list of all places (ttd_list): the search over the whole catalogue
            case "v2/usrcsrv/search/all_activities": return b.search(r);
            case "v2/platformbffsrv/vertical/menu": return map("menus", menus(b, r.s("city_id"), r.s("country_id")));
            case "v2/platformbffsrv/vertical/all_category": return allCategories(b, r);
            case "v1/usrcsrv/get/poi/review/info/list": return poiReviews(b, r);
            case "v1/liveapisrv/room/im_token": return imToken(b, r);
            case "v1/liveapisrv/video/video_info": return videoInfo(b, r);
            // the replay page tells when a viewer comes and goes (its answer only says the room exists)
            case "v1/liveapisrv/room/enter_replay":
            case "v1/liveapisrv/room/leave_replay":
                room(r);
                return Backend.NONE;
            case "v1/usrcsrv/plan/explore/products": return exploreProducts(b, r);
            // the experience map's place search and a found place (ExperienceMapService.autocomplete, getPlaceDetail)
            case "v1/experiencesrv/search/poi_service/autocomplete": return placeSearch(b, r);
            case "v1/experiencesrv/search/poi_service/get_place_detail": return placeDetail(b, r);
            default:
        }
        Matcher m;
        if ((m = GENERIC_TYPES.matcher(r.path)).matches()) return cityThemes(b, r, Integer.parseInt(m.group(1)));
        if ((m = THEME_PAGE.matcher(r.path)).matches()) return themePage(b, r, m.group(1), m.group(2));
        if ((m = IMAGES_SHOW.matcher(r.path)).matches()) {
            int count = 0;
            for (Store.Review v : b.activity(m.group(1)).reviews) count += v.images.size();
            return map("should_show", count > 0, "count", count);
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        return Backend.map(kv);
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("0") ? null : s.trim();
    }

    /** The activities of a city, else of a country, else all; the most booked first. */
    static List<Store.Activity> inScope(Backend b, String cityId, String countryId) {
        String city = blankToNull(cityId), country = blankToNull(countryId);
        List<Store.Activity> out = new ArrayList<>();
        for (Store.Activity a : b.store.activities.values()) {
            if (city != null && !city.equals(String.valueOf(a.city.id))) continue;
            if (country != null && !country.equals(String.valueOf(a.city.country.id))) continue;
            out.add(a);
        }
        out.sort(Comparator.comparing((Store.Activity a) -> a.participants).reversed());
        return out;
    }

    /** The place's list of one category, as the app's deep links name it (DeepLinkManager: city-category, country-category, search). */
    static String categoryLink(String cityId, String countryId, String templateIds) {
        if (blankToNull(cityId) != null) return "dravoro://city-category?city=" + cityId.trim() + "&template_ids=" + templateIds;
        if (blankToNull(countryId) != null) return "dravoro://country-category?country=" + countryId.trim() + "&template_id=" + templateIds;
        return "dravoro://search?template_ids=" + templateIds;
    }

    /** The categories the place's activities fall in (VerticalEntranceBean), then hotels when the place has some. */
    static List<Object> categories(Backend b, String cityId, String countryId) {
        List<Store.Activity> acts = inScope(b, cityId, countryId);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String[]> c : CATEGORIES.entrySet()) {
            int n = 0;
            for (Store.Activity a : acts) if (a.templateId == c.getKey()) n++;
            if (n > 0) out.add(map("id", c.getKey(), "content", c.getValue()[0], "type", c.getValue()[1],
                    "deep_link", categoryLink(cityId, countryId, String.valueOf(c.getKey())), "position", out.size()));
        }
        String city = blankToNull(cityId), country = blankToNull(countryId);
        for (Store.Hotel h : b.store.hotels.values()) {
            if ((city == null || city.equals(String.valueOf(h.city.id))) && (country == null || country.equals(String.valueOf(h.city.country.id)))) {
                out.add(map("id", 16, "content", "Hotels", "type", "hotel_vertical", "deep_link", "dravoro://hotel_vertical", "position", out.size()));
                break;
            }
        }
        return out;
    }

    /**
     * GET v2/platformbffsrv/vertical/menu: the place's verticals (MergeTabView's tabs): things to do (its categories as
     * children) when it has activities, food and dining when some are F&B (template 4).
     */
    static List<Object> menus(Backend b, String cityId, String countryId) {
        List<Store.Activity> acts = inScope(b, cityId, countryId);
        List<Object> out = new ArrayList<>();
        if (acts.isEmpty()) return out;
        List<Object> children = categories(b, cityId, countryId);
        children.removeIf(c -> "hotel_vertical".equals(((Map<?, ?>) c).get("type")));
        out.add(map("id", 0, "content", "Things to do", "type", "things_to_do", "children", children, "position", 0,
                "deep_link", categoryLink(cityId, countryId, "")));
        for (Store.Activity a : acts) {
            if (a.templateId == 4) {
                out.add(map("id", 4, "content", CATEGORIES.get(4)[0], "type", "fnb", "position", 1,
                        "deep_link", categoryLink(cityId, countryId, "4")));
                break;
            }
        }
        return out;
    }

    /** GET v2/platformbffsrv/vertical/all_category: "Things to do" with the place's categories, then its hotels (MenuItemBean). */
    static Object allCategories(Backend b, Backend.Req r) {
        List<Object> subs = new ArrayList<>(), out = new ArrayList<>();
        Object hotels = null;
        for (Object o : categories(b, r.s("city_id"), r.s("country_id"))) {
            Map<?, ?> c = (Map<?, ?>) o;
            Map<String, Object> item = map("title", c.get("content"), "deep_link", c.get("deep_link"), "business_name", c.get("type"),
                    "type", c.get("type"), "icon_src", "", "deep_link_title", "");
            if ("hotel_vertical".equals(c.get("type"))) hotels = item;
            else subs.add(item);
        }
        if (!subs.isEmpty()) {
            out.add(map("title", "Things to do", "type", "things_to_do", "business_name", "things_to_do", "icon_src", "",
                    "deep_link", categoryLink(r.s("city_id"), r.s("country_id"), ""),
                    "deep_link_title", "", "sub_menu_list", subs));
        }
        if (hotels != null) out.add(hotels);
        return map("category_list", out);
    }

    /**
     * GET v2/usrcsrv/search/start: the search home of a city (city_id), a country (country_id) or everywhere: the words
     * the place's activities are most found by, its most booked cities and activities, and its categories.
     */
    static Object searchStart(Backend b, Backend.Req r) {
        String cityId = r.s("city_id"), countryId = r.s("country_id");
        List<Store.Activity> acts = inScope(b, cityId, countryId);
        Map<String, Long> words = new LinkedHashMap<>();
        for (Store.Activity a : acts) for (String w : a.keywords.split("\\s+")) words.merge(w, a.participants, Long::sum);
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(words.entrySet());
        ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Object> hot = new ArrayList<>();
        for (int i = 0; i < Math.min(6, ranked.size()); i++) hot.add(map("type", "hotword", "name", ranked.get(i).getKey(), "id", 0));
        // a city's search home lists the cities of its country
        Store.City city = blankToNull(cityId) == null ? null : b.store.cities.get(Integer.parseInt(cityId.trim()));
        List<Store.Activity> placeActs = city == null ? acts : inScope(b, null, String.valueOf(city.country.id));
        Map<Store.City, Long> booked = new LinkedHashMap<>();
        for (Store.Activity a : placeActs) booked.merge(a.city, a.participants, Long::sum);
        List<Store.City> cities = new ArrayList<>(booked.keySet());
        cities.sort((x, y) -> Long.compare(booked.get(y), booked.get(x)));
        List<Object> cityValues = new ArrayList<>(), actValues = new ArrayList<>();
        for (Store.City c : cities) cityValues.add(map("type", "city", "name", c.name, "id", c.id));
        for (int i = 0; i < Math.min(5, acts.size()); i++) actValues.add(map("type", "activity", "name", acts.get(i).title, "id", acts.get(i).id));
        List<Object> items = new ArrayList<>();
        items.add(map("type", "hotword", "name", "Popular searches", "values", hot));
        items.add(map("type", "city", "name", "Popular destinations", "values", cityValues));
        items.add(map("type", "activity", "name", "Popular activities", "values", actValues));
        return map("items", items, "vertical_menus", categories(b, cityId, countryId));
    }

    /**
     * GET v1/usrcsrv/destination/guide: the continents (ranges) with their countries and cities, the cities most booked
     * first, and the city the user is in (within 50 km of lat/lng, when given).
     */
    static Object destinationGuide(Backend b, Backend.Req r) {
        Map<Store.City, Long> booked = new LinkedHashMap<>();
        for (Store.City c : b.store.cities.values()) booked.put(c, 0L);
        for (Store.Activity a : b.store.activities.values()) booked.merge(a.city, a.participants, Long::sum);
        List<Store.City> popular = new ArrayList<>(booked.keySet());
        popular.sort((x, y) -> Long.compare(booked.get(y), booked.get(x)));
        Map<String, List<Store.Country>> byRange = new LinkedHashMap<>();
        for (Store.Country c : b.store.countries.values()) byRange.computeIfAbsent(RANGES.getOrDefault(c.code, "Other"), k -> new ArrayList<>()).add(c);
        List<Object> ranges = new ArrayList<>(), menus = new ArrayList<>(), all = new ArrayList<>();
        for (Map.Entry<String, List<Store.Country>> e : byRange.entrySet()) {
            List<Object> countries = new ArrayList<>(), rangeCities = new ArrayList<>(), names = new ArrayList<>();
            for (Store.Country co : e.getValue()) {
                List<Object> cs = new ArrayList<>();
                for (Store.City c : popular) if (c.country == co) cs.add(guideCity(c));
                countries.add(map("country_id", co.id, "country_name", co.name, "cities", cs));
            }
            for (Store.City c : popular) {
                if (!e.getValue().contains(c.country)) continue;
                rangeCities.add(guideCity(c));
                names.add(c.name);
            }
            ranges.add(map("range_name", e.getKey(), "countries", countries, "popular_cities", rangeCities, "popular_city_name", names));
            menus.add(map("menu_name", e.getKey(), "popular_area_name_list", names));
        }
        for (Store.City c : popular) all.add(guideCity(c));
        Object current = null;
        String lat = r.s("lat"), lng = r.s("lng");
        if (lat != null && lng != null && !lat.isBlank() && !lng.isBlank()) {
            Store.City near = nearestCity(b, Double.parseDouble(lat), Double.parseDouble(lng), 50);
            if (near != null) current = map("city_id", near.id, "city_name", near.name, "dravoro_area_url", "dravoro://city?id=" + near.id);
        }
        return map("destination_guide_menu_list", menus, "ranges", ranges, "cities", all, "current_city", current,
                "operating_destination_list", new ArrayList<>());
    }

    private static Map<String, Object> guideCity(Store.City c) {
        return map("city_id", c.id, "city_name", c.name, "city_seo", c.name.toLowerCase(Locale.ROOT).replace(' ', '-'),
                "image_url", "", "image_url_host", "");
    }

    static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        try {
            return p.length == 2 ? new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double dLa = Math.toRadians(b[0] - a[0]), dLo = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The city whose centre is nearest the point, within maxKm, or null. */
    static Store.City nearestCity(Backend b, double lat, double lng, double maxKm) {
        Store.City best = null;
        double bestKm = maxKm;
        for (Store.City c : b.store.cities.values()) {
            double[] at = latLng(c.latlng);
            if (at == null) continue;
            double d = km(at, new double[] {lat, lng});
            if (d <= bestKm) {
                best = c;
                bestKm = d;
            }
        }
        return best;
    }

    // ------------------------------------------------------------------ theme lists (a theme is a category: its template id)

    private static Map<String, Object> cityInfo(Store.City c) {
        return map("id", c.id, "city_name", c.name, "country_id", c.country.id, "country_name", c.country.name,
                "country_code", c.country.code, "latlng", c.latlng, "seo", c.name.toLowerCase(Locale.ROOT).replace(' ', '-'),
                "image", "", "banner", "");
    }

    /**
     * GET v1/usrcsrv/generic/types/{region}?type_id={city}: the city's themes (EventListBean.SubTheme): one per category its
     * activities fall in (generic_id = the template id), each with those activities.
     */
    static Object cityThemes(Backend b, Backend.Req r, int region) {
        String cityId = blankToNull(r.s("type_id"));
        Store.City city = cityId == null || !cityId.matches("\\d+") ? null : b.store.cities.get(Integer.parseInt(cityId));
        if (city == null) throw new Store.ApiError("050002", "City " + r.s("type_id") + " does not exist");
        String cur = b.currency(r);
        Store.User u = b.store.user(r.token);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String[]> c : CATEGORIES.entrySet()) {
            List<Object> cards = new ArrayList<>(), ids = new ArrayList<>();
            for (Store.Activity a : inScope(b, String.valueOf(city.id), null)) {
                if (a.templateId != c.getKey()) continue;
                cards.add(b.card(a, cur, u));
                ids.add(a.id);
            }
            if (cards.isEmpty()) continue;
            out.add(map("generic_id", c.getKey(), "type_key", c.getValue()[1], "type", c.getKey(), "type_id", city.id,
                    "city_info", cityInfo(city), "region", region, "platform", r.s("platform") == null ? 0 : Integer.parseInt(r.s("platform")),
                    "priority", out.size(), "language", List.of(),
                    "content", map("theme_title", c.getValue()[0], "activitys", cards, "activity_ids", ids,
                            "template_icon", "", "photo_web", "", "photo_mobile", "", "photo_app", "")));
        }
        return out;
    }

    /**
     * GET v2/activity/paging/list/{theme}/{nameType}: one page (page from 1, limit) of the theme's activities, in the
     * city cityid when given; sorttype 2 = best rated, 3 = cheapest first, 4 = dearest first, else the most booked first.
     */
    static Object themePage(Backend b, Backend.Req r, String themeId, String nameType) {
        String[] theme = themeId.matches("\\d+") ? CATEGORIES.get(Integer.parseInt(themeId)) : null;
        if (theme == null) throw new Store.ApiError("050003", "Theme " + themeId + " does not exist");
        int template = Integer.parseInt(themeId);
        List<Store.Activity> acts = inScope(b, r.s("cityid"), null);
        acts.removeIf(a -> a.templateId != template);
        String sort = r.s("sorttype") == null ? "" : r.s("sorttype");
        if (sort.equals("2")) acts.sort(Comparator.comparing((Store.Activity a) -> a.score).reversed());
        if (sort.equals("3")) acts.sort(Comparator.comparing(Store.Activity::fromPrice));
        if (sort.equals("4")) acts.sort(Comparator.comparing(Store.Activity::fromPrice).reversed());
        int limit = r.s("limit") == null ? 10 : Integer.parseInt(r.s("limit"));
        int page = r.s("page") == null ? 1 : Integer.parseInt(r.s("page"));
        String cur = b.currency(r);
        Store.User u = b.store.user(r.token);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(acts.size(), page * limit); i++) items.add(b.card(acts.get(i), cur, u));
        return map("id", themeId, "activities_total_count", acts.size(), "activities_total_page", (acts.size() + limit - 1) / limit,
                "activities_current_page", page, "page_number", page, "sort_type", sort, "selected_time", r.s("selectedtime"),
                "name", map("type", nameType, "selected", themeId,
                        "items", List.of(map("name", theme[0], "type", nameType, "theme_id", themeId, "count", acts.size()))),
                "items", items, "theme", map("id", themeId, "title", theme[0], "image_url", "", "icon_url", ""));
    }

    // ------------------------------------------------------------------ places' reviews

    /**
     * GET v1/experiencesrv/search/poi_service/autocomplete (input): the places whose name, city or country holds every typed
     * word (any case), each with its id and "city, country".
     */
    static Object placeSearch(Backend b, Backend.Req r) {
        String[] words = (r.s("input") == null ? "" : r.s("input")).trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Object> found = new ArrayList<>();
        for (Poi p : POIS) {
            Store.City c = b.store.cities.get(p.cityId);
            String text = (p.name + " " + c.name + " " + c.country.name).toLowerCase(Locale.ROOT);
            if (Arrays.stream(words).allMatch(text::contains)) {
                found.add(map("place_id", String.valueOf(p.id), "title", p.name, "sub_title", c.name + ", " + c.country.name));
            }
        }
        return map("suggestions", found);
    }

    /**
     * GET v1/experiencesrv/search/poi_service/get_place_detail (place_id, package_id): the place as a map point (its position,
     * name and "city, country"), offered (data_type 1) unless the named package is an activity's in another city (3).
     */
    static Object placeDetail(Backend b, Backend.Req r) {
        Poi poi = null;
        for (Poi p : POIS) if (String.valueOf(p.id).equals(r.s("place_id"))) poi = p;
        if (poi == null) throw new Store.ApiError("050004", "Place " + r.s("place_id") + " does not exist");
        Store.City c = b.store.cities.get(poi.cityId);
        String pkgId = blankToNull(r.s("package_id"));
        Store.Pkg pkg = pkgId == null ? null : b.store.packages.get(Long.valueOf(pkgId));
        return map("id", poi.id, "pick_up_type", 1, "location", poi.latlng, "location_name", poi.name,
                "address_desc", c.name + ", " + c.country.name, "google_place_id", String.valueOf(poi.id),
                "data_type", pkg == null || pkg.activity.city.id == poi.cityId ? 1 : 3);
    }

    /** GET v1/usrcsrv/get/poi/review/info/list?poi_id&page&limit: the reviews of the activities at the place, newest first. */
    static Object poiReviews(Backend b, Backend.Req r) {
        Poi poi = null;
        for (Poi p : POIS) if (String.valueOf(p.id).equals(r.s("poi_id"))) poi = p;
        if (poi == null) throw new Store.ApiError("050004", "Place " + r.s("poi_id") + " does not exist");
        List<Object[]> hits = new ArrayList<>();
        for (int id : poi.activityIds) {
            Store.Activity a = b.store.activities.get(id);
            for (Store.Review v : a.reviews) hits.add(new Object[] {a, v});
        }
        hits.sort((x, y) -> ((Store.Review) y[1]).date.compareTo(((Store.Review) x[1]).date));
        int limit = r.s("limit") == null ? 10 : Integer.parseInt(r.s("limit")), page = r.s("page") == null ? 1 : Integer.parseInt(r.s("page"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) {
            Store.Activity a = (Store.Activity) hits.get(i)[0];
            Store.Review v = (Store.Review) hits.get(i)[1];
            List<Object> images = new ArrayList<>();
            for (String url : v.images) images.add(map("img_url", url, "img_resize_url", url));
            items.add(map("id", String.valueOf(v.id), "activity_id", String.valueOf(a.id), "activity_title", a.title, "author", v.author,
                    "package_name", a.packages.get(0).name, "avatar", "", "date", v.date, "content", v.content, "translate_content", v.content,
                    "translate_language", v.language, "rating", v.rating * 20, "language", v.language, "like_count", 0, "has_liked", false, "has_reply", false, "reply", null,
                    "need_translate_button", false, "review_image", images));
        }
        return map("total", hits.size(), "limit", limit, "current_page", page, "is_translate", false, "item", items);
    }

    // ------------------------------------------------------------------ live-stream sales

    static Room room(Backend.Req r) {
        for (Room room : ROOMS) if (String.valueOf(room.id).equals(r.s("room_id"))) return room;
        throw new Store.ApiError("10001", "Live room " + r.s("room_id") + " does not exist");
    }

    /**
     * GET v1/liveapisrv/room/im_token?room_id: the signed-in account's chat sign-in for a room on air (im_account, sig, a
     * day's validity), which the IM sign-in stand-in (LiveImLogin) takes; 10009 when the room's stream has ended.
     */
    static Object imToken(Backend b, Backend.Req r) {
        Store.User u = b.store.requireUser(r.token);
        Room room = room(r);
        if (!room.live) throw new Store.ApiError("10009", "This live stream has ended");
        // the IM account is the account's global id (its id, as the sign-in answers give it), the one the app signs in as
        return map("im_account", u.id, "sig", LiveImLogin.userSig(u.id, room.id), "expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
    }

    /**
     * GET v1/liveapisrv/video/video_info?room_id: a room's recording (video_url: none while it is still on air), its host,
     * how many watched it, and the activities it sells (product_list, type 0) priced in the request's currency.
     */
    static Object videoInfo(Backend b, Backend.Req r) {
        Room room = room(r);
        String cur = b.currency(r);
        List<Object> products = new ArrayList<>();
        for (int id : room.activityIds) {
            Store.Activity a = b.store.activities.get(id);
            BigDecimal market = BigDecimal.ZERO;
            for (Store.Pkg p : a.packages) for (Store.Unit unit : p.units) if (unit.price.compareTo(a.fromPrice()) == 0) market = market.max(unit.marketPrice);
            products.add(map("type", 0, "activity", map("activity_id", a.id, "sold_out", b.store.firstBookableDay(a) == null,
                    "market_price", b.store.money(market, cur), "sell_price", b.store.money(a.fromPrice(), cur), "image_url_host", "",
                    "activity_title", a.title, "template_name", CATEGORIES.containsKey(a.templateId) ? CATEGORIES.get(a.templateId)[0] : "",
                    "city_name", a.city.name, "tips", "", "show_txt", 0), "page", null));
        }
        return map("room_id", room.id, "title", room.title, "host_name", room.host, "cover_image", "",
                "show_watched_num", String.valueOf(room.watchers), "video_url", room.live ? List.of() : room.videoUrls,
                "deep_link_video", room.live ? "" : "dravoro://live-replay?room_id=" + room.id,
                "coupon_info", null, "product_info", map("product_list", products), "notice", null);
    }

    // ------------------------------------------------------------------ the wish map and the trip-plan map

    private static Map<String, Object> product(Backend b, Store.Activity a, String cur, Store.User u) {
        return map("title", a.title, "image_url", "", "icon_url", "", "location", a.latlng,
                "price", map("market_price", "", "market_price_no_strike", false, "selling_price", b.store.money(a.fromPrice(), cur),
                        "selling_price_format", cur + " " + b.store.money(a.fromPrice(), cur)),
                "review", map("booked", a.participants + " booked", "dot", "·", "number", String.valueOf(a.reviews.size()),
                        "star", String.valueOf(a.score)),
                "vertical_id", a.id, "vertical_type", a.templateId, "deep_link", "dravoro://activity?id=" + a.id,
                "marker_type", "activity", "marker_text", a.title, "favorite", u != null && u.wishlist.contains(a.id),
                "general_tag", List.of(map("text", a.city.name, "text_color", "#212121", "bg_color", "#F5F5F5")));
    }

    /**
     * GET v1/usrcsrv/plan/explore/products: the activities inside the map's window (top_left, bottom_right "lat,lng"), or
     * at a place (type poi, poi_id: its activities, then its city's nearest first), narrowed to the categories
     * leaf_category_ids names; the category tabs of what is there; the city nearest the window's centre
     * (current_location, area = the city); and the account's wishlist (the wish map's own cards; favorites_id 0 = all).
     */
    static Object exploreProducts(Backend b, Backend.Req r) {
        Store.User u = b.store.user(r.token);
        String cur = b.currency(r);
        List<Store.Activity> found = new ArrayList<>();
        double[] centre = latLng(r.s("central_location"));
        if ("poi".equals(r.s("type"))) {
            Poi poi = null;
            for (Poi p : POIS) if (String.valueOf(p.id).equals(r.s("poi_id"))) poi = p;
            if (poi == null) throw new Store.ApiError("050004", "Place " + r.s("poi_id") + " does not exist");
            double[] at = latLng(poi.latlng);
            for (int id : poi.activityIds) found.add(b.store.activities.get(id));
            List<Store.Activity> near = inScope(b, String.valueOf(poi.cityId), null);
            near.removeAll(found);
            near.removeIf(a -> latLng(a.latlng) == null);
            near.sort(Comparator.comparing((Store.Activity a) -> km(at, latLng(a.latlng))));
            found.addAll(near);
            centre = at;
        } else {
            double[] tl = latLng(r.s("top_left")), br = latLng(r.s("bottom_right"));
            if (tl != null && br != null) {
                if (centre == null) centre = new double[] {(tl[0] + br[0]) / 2, (tl[1] + br[1]) / 2};
                for (Store.Activity a : b.store.activities.values()) {
                    double[] at = latLng(a.latlng);
                    if (at != null && at[0] <= tl[0] && at[0] >= br[0] && at[1] >= tl[1] && at[1] <= br[1]) found.add(a);
                }
            }
        }
        List<Object> tabs = new ArrayList<>();
        for (Map.Entry<Integer, String[]> c : CATEGORIES.entrySet()) {
            for (Store.Activity a : found) {
                if (a.templateId != c.getKey()) continue;
                tabs.add(map("title", c.getValue()[0], "icon_url", "", "frontend_id", c.getKey(), "ids", List.of(c.getKey())));
                break;
            }
        }
        String leaf = r.s("leaf_category_ids");
        if (leaf != null && !leaf.isBlank()) found.removeIf(a -> !Arrays.asList(leaf.split(",")).contains(String.valueOf(a.templateId)));
        List<Object> products = new ArrayList<>(), wishlist = new ArrayList<>();
        for (Store.Activity a : found) products.add(product(b, a, cur, u));
        if (u != null && blankToNull(r.s("favorites_id")) == null) for (int id : u.wishlist) wishlist.add(product(b, b.store.activities.get(id), cur, u));
        Store.City city = centre == null ? null : nearestCity(b, centre[0], centre[1], 100);
        return map("current_location", city == null ? null : map("city_id", city.id, "area_id", city.id),
                "products", products, "wishlist", wishlist, "tabs", tabs);
    }

    /** Where an activity is, in words, as its detail and its vouchers' map rows give it: its city and country. */
    static String addressDesc(Store.Activity a) {
        return a.city.name + ", " + a.city.country.name;
    }

    /**
     * GET v1/usrcsrv/activity/{id}/detail: the activity as the detail page's ResultBean (SpecifcActivityBean2): what it is,
     * where (its position "lat,lng" as address, which the map row shows), its template (which picks the page's layout), whether
     * the signed-in user wished it, and its packages with their prices in the request's currency and their first day with stock,
     * each as an option of the page's one spec.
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
                "address", a.latlng, "address_desc", addressDesc(a),
                "published", true, "favorite", u != null && u.wishlist.contains(a.id), "score", a.score,
                "participate", a.participants, "review_count", a.reviews.size(), "currency", cur,
                "selling_price", b.store.money(a.fromPrice(), cur), "images", new ArrayList<>(), "packages", packages,
                "spec", spec);
    }
}
