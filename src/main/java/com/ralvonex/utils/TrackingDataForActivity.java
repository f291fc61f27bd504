/*
 * Caches per-activity tracking attributes (template, type, city and country) in a static map and
 * loads missing ones from the activity stats API for floodlight tracking. doFloodlightTracking
 * checks the cache and requests only uncached IDs. It stores each returned entry through
 * saveTrackingData, then tells the callback that data for the whole ID list is ready, after which
 * callers read it with getTrackingData. The map lasts for the life of the process, and no shown
 * method removes entries.
 */
package com.ralvonex.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.bean.ActivityStatsBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrackingDataForActivity {

    /**
     * Keyed by activity ID; a later save for the same ID replaces the earlier entry.
     */
    private static HashMap<String, TrackingActivityData> mTrackData = new HashMap<>();

    /**
     * Plain holder of one activity's attributes. city_id and country_id are -1 when the API value
     * could not be converted to an int.
     */
    public static class TrackingActivityData {
        public TrackingActivityData(int template_id, String activity_type, int city_id, int country_id) {
            this.template_id = template_id;
            this.activity_type = activity_type;
            this.city_id = city_id;
            this.country_id = country_id;
        }

        public int template_id;

        public String activity_type;

        public int city_id;

        public int country_id;
    }

    public static void saveTrackingData(String activityId, TrackingActivityData data) {
        mTrackData.put(activityId, data);
    }

    @Nullable
    public static TrackingActivityData getTrackingData(String activityId) {
        // Returns null for an ID that was never saved, including while its request is still
        // running.
        return mTrackData.get(activityId);
    }

    /**
     * do floodlight tracking for one activity
     * @param activityId
     * @param floodlightTrackingDataItf
     */
    public static void doFloodlightTracking(String activityId,
                                            FloodlightTrackingDataItf floodlightTrackingDataItf){
        List<String> activityIds = new ArrayList<>();
        // Wraps the single ID in a list so both entry points share the cache check and the
        // request.
        activityIds.add(activityId);
        doFloodlightTracking(activityIds, floodlightTrackingDataItf);
    }

    /**
     * Loads the tracking data of the given activities, requesting only those not cached yet,
     * and notifies the callback once the data is available.
     *
     * @param activityIds
     * @param floodlightTrackingDataItf
     */
    public static void doFloodlightTracking(List<String> activityIds,
                                            final FloodlightTrackingDataItf floodlightTrackingDataItf) {

            // A null or empty list does nothing and never calls the callback.
            if (activityIds != null && !activityIds.isEmpty()) {
                // check if we have cached data. if we have, don't need to call pull data api.
                // otherwise,we need pull data from api
                List<String> needRequestIds = new ArrayList<>();
                for (String activityId : activityIds) {
                    if (!mTrackData.containsKey(activityId)) {
                        needRequestIds.add(activityId);
                    }
                }

                // if we have cached all data in the destination activities. client should call success.
                if (floodlightTrackingDataItf != null && needRequestIds.isEmpty()) {
                    // The callback receives the full list it was given, not just the cached
                    // subset.
                    floodlightTrackingDataItf.getDataSuccess(activityIds);
                    return;
                }
                // if do not have cached all data, request api
                RequestParams params = new RequestParams();
                for (String activityId : needRequestIds) {
                    // Each uncached ID is added under the same "ids" query parameter name.
                    params.addQueryStringParameter("ids", activityId);
                }
                DravoroHttpUtils.get(HMApi.paymentActivitiesStats(), params, new DravoroResponse<ActivityStatsBean>(ActivityStatsBean.class, null) {
                    @Override
                    public void onSuccess(ActivityStatsBean response) {
                        if (response != null && response.result != null) {
                            for (ActivityStatsBean.ActivityStatsInfo activityStatsInfo : response.result) {
                                // The string city and country IDs are converted with a fallback of
                                // -1.
                                saveTrackingData(activityStatsInfo.id, new TrackingActivityData(activityStatsInfo.template_id, activityStatsInfo.activity_type,
                                        com.dravoro.base_library.utils.StringUtils.convertToInt(activityStatsInfo.city_id, -1), com.dravoro.base_library.utils.StringUtils.convertToInt(activityStatsInfo.country_id, -1)));
                            }
                            if (floodlightTrackingDataItf != null) {
                                // Success is reported for the whole original list even if the
                                // response omitted some IDs, so getTrackingData may still return
                                // null for those.
                                floodlightTrackingDataItf.getDataSuccess(activityIds);
                            }
                        }
                    }

                    // The callback is never called on HTTP failure, or when the response or its
                    // result is null.
                    @Override
                    public void onFailed(HttpException e, @NonNull String errorMsg) {

                    }


                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        // The no-login and other-error handlers return true without notifying the
                        // callback.
                        return true;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        return true;
                    }
                });
            }

    }


}
