/*
 * Wraps the UnreviewBean.Result that rating view handlers receive.
 */
package com.dravoro.account_external.bean

data class UnReviewRatingHandlerParam(val unReviewBean: UnreviewBean.Result)
