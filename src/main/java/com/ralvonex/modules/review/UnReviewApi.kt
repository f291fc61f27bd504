package com.ralvonex.modules.review

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.review.bean.UnReviewResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UnReviewApi {

    /**
     * Review form data of a ticket; the booking reference narrows it to one booking when given.
     */
    @GET("v2/usrcsrv/ticket/unreview/{ticket_id}")
    fun getUnReview(
        @Path("ticket_id") ticketId: String,
        @Query("booking_ref_no") bookingRefNo: String?
    ): ApiCall<UnReviewResult>
}
