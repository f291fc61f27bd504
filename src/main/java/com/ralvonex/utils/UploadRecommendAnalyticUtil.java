/*
 * Starts UploadRecommendActivityService with the activity views, recommend ID and recommend type
 * packed into a Bundle under "activity_ids", "recommend_id" and "recommend_type".
 */
package com.ralvonex.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.service.UploadRecommendActivityService;

import java.util.ArrayList;

public class UploadRecommendAnalyticUtil {
    public static final int UPLOAD_EXCEED_SIZE = 30;
    public static void pushActivity(Context context, ArrayList<PostActivityBean.ActivityViewBean> activityIds, String recommendType, String recommendId) {
        Intent intent = new Intent(context, UploadRecommendActivityService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_ids", activityIds);
        bundle.putString("recommend_id", recommendId);
        bundle.putString("recommend_type", recommendType);
        intent.putExtras(bundle);
        try {
            // If the service cannot be started, the exception is only printed, so the upload is
            // dropped without telling the caller.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
