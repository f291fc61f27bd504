/*
 * Holds the hotel search filter for the white-label flow and turns it into supplier-specific query
 * parameters. Two static maps are filled once when the class loads. They translate the app's
 * current language symbol into a language code for supplier type 1 or 2, with a lowercase,
 * hyphenated fallback. generateQueryMap picks the city field by supplier id and then adds the
 * dates and the room, adult and children counts.
 */
package com.ralvonex.modules.hotel.white_label.model.bean;

import android.text.TextUtils;

import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteLabelFilterBean  implements Serializable {

    private static final int DEFAULT_ADULTS_COUNT = 2;
    private static final int DEFAULT_ROOMS_COUNT = 1;

    private static final String TAG = "WhiteLabelFilterBean";

    private static final Map<String, String> LANGUAGES_MAP_BOOKING = new HashMap<>();
    private static final Map<String, String> LANGUAGES_MAP_AGODA = new HashMap<>();

    static {
        // The maps are declared above this block, so they already exist when it fills them; static
        // initialization runs in source order.
        initLanguagesMap(1);
        initLanguagesMap(2);
    }

    public int cityId;
    public String cityName;
    public String checkInDate;
    public String checkOutDate;
    public List<Integer> children = new ArrayList<>();
    public int adultsCount;
    public int roomsCount;
    public boolean isBusinessTravel;

    /**
     * Starts from 2 adults and 1 room; a plain constructor leaves both counts at 0.
     */
    public static WhiteLabelFilterBean getDefaultInstance() {
        WhiteLabelFilterBean bean = new WhiteLabelFilterBean();
        bean.adultsCount = DEFAULT_ADULTS_COUNT;
        bean.roomsCount = DEFAULT_ROOMS_COUNT;
        return bean;
    }

    private static void initLanguagesMap(int type) {
        Map<String, String> languagesMap;
        String languagesString;

        switch (type) {
            case 1:
                languagesMap = LANGUAGES_MAP_BOOKING;
                languagesString = "en_BS:en-us,"
                        + "de:de,"
                        + "it:it,"
                        + "fr:fr,"
                        + "ru:ru,"
                        + "es:es-es,"
                        + "zh_TW:xt,"
                        + "zh_HK:xt,"
                        + "ko:ko,"
                        + "vi:vi,"
                        + "th:th,"
                        + "id:id,"
                        + "ja:ja,"

                        + "en_AU:en-gb,"
                        + "en_CA:en-us,"
                        + "en_HK:en-us,"
                        + "en_IN:en-gb,"
                        + "en_MY:en-gb,"
                        + "en_NZ:en-gb,"
                        + "en_PH:en-gb,"
                        + "en_SG:en-gb";

                break;
            case 2:
                languagesMap = LANGUAGES_MAP_AGODA;
                languagesString = "en_BS:en-us,"
                        + "de:de-de,"
                        + "it:it-it,"
                        + "fr:fr-fr,"
                        + "ru:ru-ru,"
                        + "es:es-es,"

                        + "ko:ko-kr,"
                        + "vi:vi-vn,"
                        + "th:th-th,"
                        + "id:id-id,"
                        + "ja:ja-jp,"

                        + "en_HK:en-us,"
                        + "en_MY:en-us,"
                        + "en_PH:en-us";
                break;
            // Any type other than 1 or 2 leaves both maps untouched.
            default:
                return;
        }

        // Splits the string into key:value pairs on commas, then splits each pair on its colon. A
        // pair without exactly two non-empty parts is skipped, and a repeated key keeps its last
        // value.
        String[] languages = languagesString.split(",");

        for (String language : languages) {
            String[] temp = language.split(":");
            if (temp.length == 2 && !TextUtils.isEmpty(temp[0]) && !TextUtils.isEmpty(temp[1])) {
                languagesMap.put(temp[0], temp[1]);
            }
        }
    }

    /**
     * Looks up the current language symbol in the map for the given type. If there is no entry, or
     * the type is neither 1 nor 2, the symbol itself is lowercased and its underscores become
     * hyphens. For type 1, en_AU gives en-gb from the map, while pt_BR, which is not in the map,
     * gives pt-br.
     */
    public static String getLanguageFor(int type) {
        String languageKey = LanguageUtils.languageService().getCurrentLanguageSymbol();
        String result = null;

        switch (type) {
            case 1:
                result = LANGUAGES_MAP_BOOKING.get(languageKey);
                break;
            case 2:
                result = LANGUAGES_MAP_AGODA.get(languageKey);
                break;
        }

        return result == null ? languageKey.toLowerCase().replace("_", "-") : result;
    }

    /**
     * Supplier 1 sends the city name, and suppliers 2 and 3 send the city id as text, with 0 sent
     * as an empty string. Any other id throws IllegalStateException before anything is added.
     * Dates are added only when non-empty, while room_num and adult_num are always sent. For
     * children [5, 8] the map gets children_num 2 and children_age 5,8. For a null or empty list
     * it gets children_num 0 and no children_age.
     */
    public Map<String, String> generateQueryMap(int supplierId) {
        Map<String, String> options = new HashMap<>();
        String cityNameTemp;
        String childrenArrString;

        switch (supplierId) {
            case 1:
                cityNameTemp = cityName;
                break;
            case 2:
            case 3:
                cityNameTemp = cityId == 0 ? "" : String.valueOf(cityId);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + supplierId);
        }
        options.put("city", cityNameTemp);

        if (!TextUtils.isEmpty(checkInDate)) {
            options.put("check_in", checkInDate);
        }
        if (!TextUtils.isEmpty(checkOutDate)) {
            options.put("check_out", checkOutDate);
        }
        options.put("room_num", String.valueOf(roomsCount));
        options.put("adult_num", String.valueOf(adultsCount));

        // set children number
        if (children != null && children.size() > 0) {
            options.put("children_num", String.valueOf(children.size()));
        } else {
            options.put("children_num", "0");
        }
        // process children array
        if (children != null && children.size() > 0) {
            childrenArrString = TextUtils.join(",", children);
            options.put("children_age", childrenArrString);
        }

        return options;
    }
}
