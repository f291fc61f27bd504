package com.ralvonex.modules.snatch.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.ralvonex.net.netbeans.SnatchInitBean;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.net.netbeans.SnatchPromotionBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Entry page endpoints of a flash sale: the user's entry data for the event, the promotion state (URL from the
 * entry data) and the page content.
 */
public interface MarketingApis {

    @GET("v1/usrcsrv/snatch/user_init")
    LiveData<Resource<SnatchInitBean>> userInit(@Query("event_id") String eventId);

    @GET
    LiveData<Resource<SnatchPromotionBean>> getPromotion(@Url String url, @Query("event_id") String eventId, @Query("queue_token") String queueToken);

    @GET("v1/usrcsrv/snatch/page_data")
    LiveData<Resource<SnatchPageBean>> getSnatchPageBean(@Query("event_id") String eventId, @Query("with_recommend") boolean withRecommend);
}
