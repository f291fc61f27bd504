package com.ralvonex.modules.snatch.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.netbeans.SnatchQueueBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Queue endpoints of a flash sale. Both URLs come from the event's entry data (SnatchInitBean.UserInit
 * queue_api / confirm_api, made absolute by SnatchBiz.getFullApi); the queue token identifies the user's place.
 */
public interface LineUpApis {

    @GET
    LiveData<Resource<SnatchQueueBean>> getQueueInfo(@Url String url, @Query("event_id") String eventId, @Query("queue_token") String queueToken);

    @FormUrlEncoded
    @POST
    LiveData<Resource<BaseResponseBean>> confirm(@Url String url, @Field("event_id") String eventId, @Field("queue_token") String queueToken);
}
