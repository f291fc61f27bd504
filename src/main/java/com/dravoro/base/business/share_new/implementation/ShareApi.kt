/*
 * Retrofit endpoint that posts a ShareShortUrlRequest body and returns the short-url result as a
 * cancelable resource LiveData.
 */
package com.dravoro.base.business.share_new.implementation

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ShareApi {
    @POST("/v1/platformbffsrv/kit/short_url_service/create_share_short_url")
    fun fetchShorUrls(
        @Body request: ShareShortUrlRequest
    ): CancelableWithResourceLiveData<ShareShortUrlBean>
}
