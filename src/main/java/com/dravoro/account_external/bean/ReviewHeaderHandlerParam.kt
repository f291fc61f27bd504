/*
 * Holds the UnreviewBean.Result passed to a review header handler.
 */
package com.dravoro.account_external.bean

data class ReviewHeaderHandlerParam(val unReviewBean: UnreviewBean.Result)
