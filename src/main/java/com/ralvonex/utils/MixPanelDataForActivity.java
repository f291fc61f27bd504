/*
 * Keeps a process-wide cache, keyed by activity ID, of each activity's template ID, type, city and
 * country used for tracking, and fills it from the activity stats endpoint. Callers pass IDs, and
 * one request carries the IDs not yet cached as repeated "ids" query parameters; each returned
 * entry is then stored. The floodlight variants also notify a callback with the full ID list,
 * either at once when everything is cached or after a successful response. Lookups return null for
 * IDs not yet loaded.
 */
package com.ralvonex.utils;

import androidx.annotation.Nullable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.bean.ActivityStatsBean;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.dravoro.base_library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MixPanelDataForActivity {

    /**
     * Tracking attributes for one activity; -1 in the numeric fields marks a value that is absent
     * or could not be parsed.
     */
    public static class MixpanelTrackingActivityData {
        public int template_id = -1;
        public String activity_type;
        public int city_id = -1;
        public int country_id = -1;

        public MixpanelTrackingActivityData(int template_id, String activity_type, int city_id, int country_id) {
            this.template_id = template_id;
            this.activity_type = activity_type;
            this.city_id = city_id;
            this.country_id = country_id;
        }
    }

    /**
     * Shared by all callers for the life of the process; entries are added or replaced through
     * saveTrackingData, and no code here removes them.
     */
    private static HashMap<String, MixpanelTrackingActivityData> mTrackData = new HashMap<>();

    /**
     * get activity's tracking data (like activity type, template id)
     */
    @Nullable
    public static MixpanelTrackingActivityData getTrackingData(String activity_id) {
        return mTrackData.get(activity_id);
    }

    public static void saveTrackingData(String activity_id, MixpanelTrackingActivityData data) {
        mTrackData.put(activity_id, data);
    }

    /**
     * fetch the tracking data if haven't been fetch.
     */
    public static void getActivitiesStatsFromNet(List<String> activity_id) {
        // Null or empty input sends nothing, and IDs already cached are filtered out, so for [a,
        // b] with a cached only ids=b is requested.
        if (activity_id == null || activity_id.isEmpty())
            return;

        List<String> list = new ArrayList<>();
        for (String id : activity_id) {
            if (!mTrackData.containsKey(id)) {
                list.add(id);
            }
        }
        if (list.isEmpty())
            return;

        RequestParams params = new RequestParams();
        for (String id : list) {
            params.addQueryStringParameter("ids", id);
        }

        DravoroHttpUtils.get(HMApi.paymentActivitiesStats(), params, new DravoroResponse<ActivityStatsBean>(ActivityStatsBean.class, null) {
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected void onSuccess(ActivityStatsBean dataBean) {
                // A response with a null result saves nothing; city and country arrive as strings
                // and fall back to -1 when they do not convert to an int.
                if (dataBean != null && dataBean.result != null) {
                    for (ActivityStatsBean.ActivityStatsInfo p : dataBean.result) {
                        saveTrackingData(p.id, new MixpanelTrackingActivityData(p.template_id, p.activity_type, StringUtils.convertToInt(p.city_id, -1), StringUtils.convertToInt(p.country_id, -1)));
                    }
                }
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected void onFailed(HttpException error, String msg) {

            }
        });
    }

    /**
     * Convenience for a single ID, wrapped in a one-element list.
     */
    public static void doFloodlightTracking(String activity_id, FloodlightTrackingDataItf itf) {
        List<String> list = new ArrayList<>();
        list.add(activity_id);
        doFloodlightTracking(list, itf);
    }

    /**
     * fetch the tracking data if haven't been fetch. Once tracking data been ready, do floodlight tracking
     */
    public static void doFloodlightTracking(final List<String> activity_ids, final FloodlightTrackingDataItf itf) {
        if (activity_ids == null || activity_ids.isEmpty())
            return;

        List<String> list = new ArrayList<>();
        for (String id : activity_ids) {
            if (!mTrackData.containsKey(id)) {
                list.add(id);
            }
        }
        // With a callback and nothing missing, it fires synchronously with the original list and
        // no request is made; otherwise the missing IDs are requested.
        if (itf != null && list.isEmpty()) {
            itf.getDataSuccess(activity_ids);
            return;
        }
        RequestParams params = new RequestParams();
        for (String id : list) {
            params.addQueryStringParameter("ids", id);
        }

        DravoroHttpUtils.get(HMApi.paymentActivitiesStats(), params, new DravoroResponse<ActivityStatsBean>(ActivityStatsBean.class, null) {
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected void onSuccess(ActivityStatsBean dataBean) {
                if (dataBean != null && dataBean.result != null) {
                    for (ActivityStatsBean.ActivityStatsInfo p : dataBean.result) {
                        saveTrackingData(p.id, new MixpanelTrackingActivityData(p.template_id, p.activity_type, StringUtils.convertToInt(p.city_id, -1), StringUtils.convertToInt(p.country_id, -1)));
                    }
                    // The callback gets the full requested list, not just the newly fetched IDs,
                    // and only after a non-null result; the error and failure hooks never reach
                    // it.
                    if (itf != null) {
                        itf.getDataSuccess(activity_ids);
                    }
                }
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected void onFailed(HttpException error, String msg) {

            }
        });
    }
}
