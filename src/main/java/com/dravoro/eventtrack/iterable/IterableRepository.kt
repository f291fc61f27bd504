/*
 * Retrofit service that POSTs a prebuilt JSON body to the Iterable track endpoint and returns the
 * response as LiveData.
 */
package com.dravoro.eventtrack.iterable

import androidx.lifecycle.LiveData
import com.dravoro.network.http.bean.BaseResponseBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface IterableRepository {

    @POST("/v1/usrcsrv/iterable/event/track")
    fun trackIterableEvent(@Body event: RequestBody): LiveData<BaseResponseBean?>

}
