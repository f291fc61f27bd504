/*
 * Declares one Retrofit POST that sends a SlackBean as the request body to a fixed webhook path.
 */
package com.dravoro.eventtrack.slack;

import com.dravoro.base_library.net.netbeans.BaseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SlackApi {

    @POST("services/SLACK_TEAM_ID/SLACK_CHANNEL_ID/SLACK_WEBHOOK_TOKEN")
    Call<BaseBean> postSlackBean(@Body SlackBean bean);
}
