/*
 * Declares a Retrofit endpoint that POSTs a reopen-notice update parameter as the JSON body and
 * returns the result as cancelable resource LiveData.
 */
package com.ralvonex.modules.activity_detail.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateParam
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivityV2Api {

    @POST("/v1/usrcsrv/reopen/notice/update")
    fun getReopenNotice(@Body param: ReopenUpdateParam) : CancelableWithResourceLiveData<ReopenUpdateResult>

}
