package com.ralvonex.grayscale;

import retrofit2.Call;
import retrofit2.x.a;
import retrofit2.x.n_2;

public interface GrayscaleService {

    /**
     * The body is this bean serialized, so its one field is the whole request.
     */
    @n_2("v1/usrcsrv/feature/result")
    Call<GrayscaleBean> getGrayscaleInfo(@a GrayscalePostBean postBean);
}
