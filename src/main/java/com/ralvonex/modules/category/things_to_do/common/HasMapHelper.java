/*
 * Builds the query map for activity search requests from paging, template, tag, city, sort, filter
 * and referral inputs. Only non-empty values are added. versionType 1 pages with page and limit,
 * and any other value pages with start and size. Only versionType 2 uses the singular template_id
 * and tag_id keys, while every other value uses the plural keys.
 */
package com.ralvonex.modules.category.things_to_do.common;

import android.text.TextUtils;

import com.ralvonex.search.SearchReslutActivity;

import java.util.HashMap;

public class HasMapHelper {

    public static HashMap SearchParams(int versionType, String template_id, String tag_id, String cityId,
                                       int start, String sort, SearchReslutActivity.Filter filter,
                                       String dravoro_referral_id, String frontendIds, String proxyhid, String srv, String nsw) {
        HashMap params = new HashMap();

        // The page size is fixed at 20 in both schemes. For example, versionType 1 with start 3
        // sends page=3 and limit=20, while versionType 2 with start 40 sends start=40 and size=20.
        if (1 == versionType) {
            params.put("page", String.valueOf(start));
            params.put("limit", "20");
        } else {
            params.put("start", String.valueOf(start));
            params.put("size", "20");
        }

        if (!TextUtils.isEmpty(template_id)) {
            if (2 == versionType) {
                params.put("template_id", template_id);
            } else {
                params.put("template_ids", template_id);
            }
        }

        if (!TextUtils.isEmpty(tag_id)) {
            if (2 == versionType) {
                params.put("tag_id", tag_id);
            } else {
                params.put("tag_ids", tag_id);
            }
        }

        // proxyhid is appended after the frontend ids with a comma, or used alone when there are
        // none. For example, "a,b" with "p" becomes "a,b,p", and an empty list with "p" becomes
        // "p".
        String frontend_id_list = frontendIds;
        if (!TextUtils.isEmpty(proxyhid) && !TextUtils.isEmpty(frontend_id_list)) {
            frontend_id_list = frontend_id_list + "," + proxyhid;
        } else if (!TextUtils.isEmpty(proxyhid) && TextUtils.isEmpty(frontend_id_list)) {
            frontend_id_list = proxyhid;
        }
        if (!TextUtils.isEmpty(frontend_id_list)) {
            params.put("frontend_id_list", frontend_id_list);
        }

        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }

        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }

        if (filter != null) {
            if (!TextUtils.isEmpty(filter.price_from)) {
                params.put("price_from", filter.price_from);
            }
            if (!TextUtils.isEmpty(filter.price_to)) {
                params.put("price_to", filter.price_to);
            }
            if (filter.turnOnInstant) {
                params.put("instant", "1");
            }
            if (!TextUtils.isEmpty(filter.time)) {
                params.put("start_date", filter.time);
            }
            // Nonzero statuses are stored as boxed numbers rather than strings, which the raw map
            // allows.
            if (filter.srv_option_status != 0) {
                params.put("srv_option_status", filter.srv_option_status);
            }
            if (filter.nsw_option_status != 0) {
                params.put("nsw_option_status", filter.nsw_option_status);
            }
        }
        if (!TextUtils.isEmpty(dravoro_referral_id)) {
            params.put("dravoro_referral_id", dravoro_referral_id);
        }

        // Non-null srv and nsw arguments are applied after the filter, so they overwrite the
        // filter's srv_option_status and nsw_option_status values, even when the arguments are
        // empty strings.
        if (srv != null) {
            params.put("srv_option_status",srv);
        }
        if (nsw != null) {
            params.put("nsw_option_status",nsw);
        }
        return params;
    }

}
