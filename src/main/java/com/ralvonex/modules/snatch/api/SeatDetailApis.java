package com.ralvonex.modules.snatch.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.snatch.bean.SeatDetailBean;
import com.ralvonex.modules.snatch.bean.SeatDetailEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Seat step after the queue: lock seats for the selection the user made on the activity page, or give the
 * purchase up (frees the locked seats).
 */
public interface SeatDetailApis {

    @POST("v1/usrcsrv/snatch/seat/lock")
    LiveData<Resource<SeatDetailBean>> locakSeat(@Body SeatDetailEntity entity);

    @POST("v1/usrcsrv/snatch/seat/giveup")
    LiveData<Resource<BaseResponseBean>> giveup();
}
