/*
 * Builds the query map for the search hit request, in the form taken by the QueryMap parameter of
 * ISearchApis.getSearchResult. searchMap starts from a new HashMap on each call and adds each
 * optional parameter only when it has a value. It always adds start and size, and the
 * SEARCH_BY_TYPE constants decide the types key.
 */
package com.ralvonex.search.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralvonex.search.SearchReslutActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SearchBiz {
    /**
     * Origin of a search; only CITY and COUNTRY change the request, through the types key.
     */
    public static final int SEARCH_BY_TYPE_OVERALL = 0;
    public static final int SEARCH_BY_TYPE_CITY = 1;
    public static final int SEARCH_BY_TYPE_COUNTRY = 2;
    public static final int SEARCH_BY_TYPE_COUNTRY_AVAILABLE = 3;
    public static final int SEARCH_BY_TYPE_COUNTRY_ALL_ACTIVIIES = 4;
    public static final int SEARCH_BY_TYPE_ALL_DESTINATION = 5;
    @IntDef({SEARCH_BY_TYPE_OVERALL, SEARCH_BY_TYPE_CITY, SEARCH_BY_TYPE_COUNTRY, SEARCH_BY_TYPE_COUNTRY_AVAILABLE, SEARCH_BY_TYPE_COUNTRY_ALL_ACTIVIIES,SEARCH_BY_TYPE_ALL_DESTINATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchTypeFrom { }

    /**
     * @param searchType
     *              1:城市搜索
     *              2:国家搜索
     * @param input 搜索输入内容
     * @param srcLocationId 发起的地区页（国家、城市）id
     * @param notCheckCountryPage 不做国家自动跳转
     * @return
     */
    public static final Map<String, Object>  searchMap(@SearchTypeFrom int searchType, @NonNull String input, String templateId, String tagId,
             String cityId, String countryId, String srcLocationId, int start, int size,
                                                          String sort, SearchReslutActivity.Filter filter,
                                                          String dravoroReferralId,
                                                          String searchScope,
                                                          String locationType,
                                                          boolean notCheckCountryPage,
                                                          String frontTreeId1,
                                                          String frontTreeId2) {
        Map<String, Object> map = new HashMap<>();
        // Other search types, OVERALL included, send no types key.
        switch (searchType) {
            case SEARCH_BY_TYPE_CITY:
                map.put("types", "city");
                break;
            case SEARCH_BY_TYPE_COUNTRY:
                map.put("types", "country");
                break;
        }
        // Each string parameter is sent only when TextUtils.isEmpty is false, so null and an empty
        // string both leave the key out. An empty input therefore sends no query, even though the
        // parameter is marked NonNull.
        if (!TextUtils.isEmpty(srcLocationId)) {
            map.put("src_location_id", srcLocationId);
        }

        if (!TextUtils.isEmpty(input)) {
            map.put("query", input);
        }
        if (!TextUtils.isEmpty(templateId)) {
            map.put("template_id", templateId);
        }
        if (!TextUtils.isEmpty(tagId)) {
            map.put("tag_id", tagId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("city_id", cityId);
        }
        if (!TextUtils.isEmpty(countryId)) {
            map.put("country_id", countryId);
        }
        // Joins the two front tree ids: "12" and "34" give "12,34", and one present gives that
        // one. When neither is present, frontTreeId1 is used as it stands, and the emptiness check
        // below then drops it.
        String frontTreeIdList = "";
        if(!TextUtils.isEmpty(frontTreeId2) && !TextUtils.isEmpty(frontTreeId1)){
            frontTreeIdList = frontTreeId1+","+frontTreeId2;
        }else{
            frontTreeIdList = frontTreeId1;
            if(!TextUtils.isEmpty(frontTreeId2) && TextUtils.isEmpty(frontTreeId1)){
                frontTreeIdList = frontTreeId2;
            }
        }

        if(!TextUtils.isEmpty(frontTreeIdList)){
            map.put("frontend_id_list", frontTreeIdList);
        }

        if(!TextUtils.isEmpty(sort)){
            map.put("sort", sort);
        }
        if(!TextUtils.isEmpty(searchScope)){
            map.put("search_scope", searchScope);
        }

        if(!TextUtils.isEmpty(locationType)){
            map.put("location_type", locationType);
        }

        // A null filter adds nothing. Price and date bounds go in as strings, and instant goes in
        // as "1" only when turned on. The two option statuses go in as int values only when
        // non-zero, so the map holds Object values.
        if (filter != null) {
            if (!TextUtils.isEmpty(filter.price_from)) {
                map.put("price_from", filter.price_from);
            }
            if (!TextUtils.isEmpty(filter.price_to)) {
                map.put("price_to", filter.price_to);
            }
            if (filter.turnOnInstant) {
                map.put("instant", "1");
            }
            if (!TextUtils.isEmpty(filter.time)) {
                map.put("start_date", filter.time);
            }
            if (filter.srv_option_status != 0) {
                map.put("srv_option_status", filter.srv_option_status);
            }
            if (filter.nsw_option_status != 0) {
                map.put("nsw_option_status", filter.nsw_option_status);
            }
        }
        if (!TextUtils.isEmpty(dravoroReferralId)) {
            map.put("dravoro_referral_id", dravoroReferralId);
        }
        // The flag is sent only when true, as "1"; false sends nothing rather than "0".
        if (notCheckCountryPage) {
            map.put("not_check_country_page", "1");
        }

        // Paging is always sent as decimal strings, even when zero; start 0 with size 20 gives "0"
        // and "20".
        map.put("start", String.valueOf(start));
        map.put("size", String.valueOf(size));

        return map;
    }
}
