package com.ralvonex.grayscale.abtest;

import retrofit2.Call;
import retrofit2.x.f_2;

public interface ExperimentService {

    /**
     * Leading slash makes the path absolute against the base URL host, unlike the grayscale path.
     */
    @f_2("/v1/usrcsrv/app/experiments")
    Call<ExperimentBean> getExperimentsInfo();
}
