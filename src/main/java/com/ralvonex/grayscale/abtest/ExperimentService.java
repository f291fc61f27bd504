/*
 * Retrofit GET endpoint that returns the app's experiment list with hit groups.
 */
package com.ralvonex.grayscale.abtest;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ExperimentService {

    @GET("/v1/usrcsrv/app/experiments")
    Call<ExperimentBean> getExperimentsInfo();
}
