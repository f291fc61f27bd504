package com.ralvonex.fragment.myReviewList;

import com.dravoro.network.f.b;
import com.ralvonex.bean.LikeViewBean;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.bean.ReviewFilterBean;

import retrofit2.x.f_2;
import retrofit2.x.n_2;
import retrofit2.x.s;

/**
 * Page and limit are sent as query parameters; getPendingBean and getReviewedBean call the second
 * one size, but it is still sent as "limit".
 */
public interface MyReviewApis {

  @f_2("/v1/usrcsrv/myreviews/unreview")//no review
  b<ReviewBaseBean> getPendingBean(@s("page") int page , @s("limit") int size);

  @f_2("/v1/usrcsrv/myreviews/reviewed")//already review
  b<ReviewBaseBean> getReviewedBean(@s("page") int page , @s("limit") int size);

  @f_2("/v1/usrcsrv/myreviews/all")//all reviews
  b<ReviewBaseBean> getAllReviewBean(@s("page") int page , @s("limit") int limit);

  @f_2("/v1/usrcsrv/review/filter/info")
  b<ReviewFilterBean> reviewFilter(@s("act_id_list") String activityId, @s("only_image") boolean onlyImage);

  /**
   * This call uses the other request annotation while review_id is still sent as a query
   * parameter, not in a body.
   */
  @n_2("/v1/usrcsrv/review/like/add")
  b<LikeViewBean> doLike(@s("review_id") String review_id);

}
