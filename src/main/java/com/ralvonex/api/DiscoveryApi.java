/*
 * Declares the Retrofit endpoints behind the home screen: home data, the notification bar text,
 * closing that bar, and theme park entrance info. Retrofit builds the implementation from these
 * annotations. The GET calls turn their arguments into query parameters, and the close call sends
 * its entity as the request body. Results come back as LiveData, which callers observe instead of
 * receiving a direct value.
 */
package com.ralvonex.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.ClickNotificationEntity;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.net.netbeans.HomeNotificationBean;
import com.ralvonex.net.netbeans.ThemeParkEntranceInfoBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DiscoveryApi {
    /**
     * 获取首页数据
     * @param lng 经纬度
     * @param lat 经纬度
     */
    @PageMainApi
    @GET("v1/usrcsrv/app/home")
    CancelableWithResourceLiveData<HomeBean> getHomeData(
            @Query("lng") String lng, 
            @Query("lat") String lat, 
            @Query("utm_campaign") String utm_campaign,
            @Query("need_flutter") boolean need_flutter
    );

    /**
     * 首页文案通知栏
     *
     * @param lng       经度
     * @param lat       纬度
     */
    @GET("v1/usrcsrv/home/notification/get")
    CancelableWithResourceLiveData<HomeNotificationBean> getNotification(@Query("lng") String lng, @Query("lat") String lat);

    /**
     * 关闭通知栏
     */
    @POST("/v1/usrcsrv/home/notification/close")
    CancelableWithResourceLiveData<BaseResponseBean> clickNotification(@Body ClickNotificationEntity clickNotificationEntity);

    /**
     * Returns LiveData of Resource rather than the cancelable type used above, so the configured
     * call adapter has to produce both shapes.
     */
    @GET("v1/usrcsrv/themepark/entrance")
    LiveData<Resource<ThemeParkEntranceInfoBean>> getThemeParkEntranceInfo(@Query("lng") String lng, @Query("lat") String lat);
}
