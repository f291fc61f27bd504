/*
 * Wraps one review result so the review views can take it as a single argument.
 */
package com.dravoro.account_implementation.account.personal_center.review.model.bean

import com.dravoro.account_external.bean.SeeMyReviewBean

data class ReviewViewHandlerParam(val reviewBean : SeeMyReviewBean.Result)
