/*
 * Retrofit endpoint that posts a parameter map as the body and returns cancelable live data of the
 * parsed SectionsBean.
 */
package com.ralvonex.modules.jrpass;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JRPassApi {
    @POST("v1/reappserv/jrpass/home/category")
    CancelableWithResourceLiveData<SectionsBean> homeCategory(@Body Map param);
}
