/*
 * Retrofit declarations for the review lists, split into all, reviewed and not-yet-reviewed pages
 * with page and limit query values, plus one lookup of a single review by booking reference and
 * ticket id; every call comes back as an ApiCall for the caller to run.
 */
package com.dravoro.account_implementation.account.personal_center.review.api;

import com.dravoro.account_external.bean.ReviewBaseBean;
import com.dravoro.account_external.bean.SeeMyReviewBean;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.call.ApiCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface  MyReviewApis {
    /**
     * Because these paths start with a slash, Retrofit resolves them from the host root and drops
     * any path part of the base URL, unlike the relative paths in the login and register
     * interfaces.
     */
    @PageMainApi
    @GET("/v2/usrcsrv/myreviews/all")
    ApiCall<ReviewBaseBean> getAllReviewBean(@Query("page") int page, @Query("limit") int limit);

    @GET("/v2/usrcsrv/myreviews/reviewed")
    ApiCall<ReviewBaseBean> getReviewedBean(@Query("page") int page, @Query("limit") int limit);

    @GET("/v2/usrcsrv/myreviews/unreview")
    ApiCall<ReviewBaseBean> getPendingBean(@Query("page") int page, @Query("limit") int limit);

    @GET("/v3/usrcsrv/ticket/review")
    ApiCall<SeeMyReviewBean> getReviewData(@Query("booking_ref_no") String booking_ref_no, @Query("ticket_id") String ticket_id);
}
