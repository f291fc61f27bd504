/*
 * Retrofit endpoint that posts the feature name list and returns each feature's switch state.
 */
package com.ralvonex.grayscale;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GrayscaleService {

    @POST("v1/usrcsrv/feature/result")
    Call<GrayscaleBean> getGrayscaleInfo(@Body GrayscalePostBean postBean);
}
