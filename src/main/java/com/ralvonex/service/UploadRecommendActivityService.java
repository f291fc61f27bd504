/*
 * Reports which recommended activities were viewed. A caller starts the service with a list of
 * activity ids plus a recommendation id and type as extras. onHandleIntent copies these into a
 * PostActivityBean, buildRequestParams serializes the bean as a JSON body, and the body is posted
 * to the recommend-activity URL.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class UploadRecommendActivityService extends IntentService {
    public static final String LOG_TAG = "UploadRecommendActivityService";
    public static final String ACTIVITY_IDS = "activity_ids";
    public static final String RECOMMEND_ID = "recommend_id";
    public static final String RECOMMEND_TYPE = "recommend_type";

    public UploadRecommendActivityService() {
        super(LOG_TAG);
    }

    public final RequestParams buildRequestParams(PostActivityBean addCarBean) {
        RequestParams params = new RequestParams();
        Gson gson = new Gson();
        String json = gson.toJson(addCarBean);
        LogUtil.d(LOG_TAG, json);
        params.setJsonBody(json);
        return params;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) return;
        // A null or empty id list ends the call without sending a request.
        ArrayList array = (ArrayList) intent.getSerializableExtra(ACTIVITY_IDS);
        if (array == null || array.isEmpty()) return;
        // The comma-joined string is used only for logging; for example, [3, 7] becomes "3,7". The
        // request itself sends the list unchanged.
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < array.size(); i++) {
            builder.append(array.get(i));
            if (i < array.size() - 1) {
                builder.append(",");
            }
        }
        LogUtil.d(LOG_TAG, builder.toString());
        String recomendType = intent.getStringExtra(RECOMMEND_TYPE);
        LogUtil.d(LOG_TAG, recomendType);
        PostActivityBean recommentPost = new PostActivityBean();
        recommentPost.recommend_id = intent.getStringExtra(RECOMMEND_ID);
        recommentPost.recommend_type = recomendType;
        recommentPost.activity_viewed_list = array;
        String url = HMApi.recommendActivityUrl();
        RequestParams params = buildRequestParams(recommentPost);
        // No callback is passed here, so this service never observes whether the post succeeded.
        DravoroHttpUtils.post(url, params);
    }
}
