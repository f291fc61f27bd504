/*
 * Wraps one UnreviewBean.Result so it can travel as a single parameter that compares by value.
 */
package com.dravoro.account_implementation.account.personal_center.review.model.bean

import com.dravoro.account_external.bean.UnreviewBean

data class UnReviewRatingHandlerParam(val unReviewBean: UnreviewBean.Result)
