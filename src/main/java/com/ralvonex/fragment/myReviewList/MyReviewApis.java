/*
 * Declares Retrofit endpoints for a user's reviews, each returning a cancelable LiveData wrapper.
 * Three GET calls page through pending, reviewed and all reviews with page and limit queries. One
 * GET fetches filter info for an activity id string and an image-only flag, and one POST adds a
 * like.
 */
package com.ralvonex.fragment.myReviewList;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.LikeViewBean;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.bean.ReviewFilterBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyReviewApis {

  @GET("/v1/usrcsrv/myreviews/unreview")//no review
  CancelableWithResourceLiveData<ReviewBaseBean> getPendingBean(@Query("page") int page , @Query("limit") int size);

  @GET("/v1/usrcsrv/myreviews/reviewed")//already review
  CancelableWithResourceLiveData<ReviewBaseBean> getReviewedBean(@Query("page") int page , @Query("limit") int size);

  @GET("/v1/usrcsrv/myreviews/all")//all reviews
  CancelableWithResourceLiveData<ReviewBaseBean> getAllReviewBean(@Query("page") int page , @Query("limit") int limit);

  @GET("/v1/usrcsrv/review/filter/info")
  CancelableWithResourceLiveData<ReviewFilterBean> reviewFilter(@Query("act_id_list") String activityId, @Query("only_image") boolean onlyImage);

  /**
   * The review id goes as a query parameter, so this POST sends no body.
   */
  @POST("/v1/usrcsrv/review/like/add")
  CancelableWithResourceLiveData<LikeViewBean> doLike(@Query("review_id") String review_id);

}
