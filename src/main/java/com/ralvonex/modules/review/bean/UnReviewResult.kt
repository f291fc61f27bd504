package com.ralvonex.modules.review.bean

import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.account_external.bean.UnreviewBean

/**
 * The review form data of a booking not reviewed yet (activity, rules, whether it may be reviewed).
 */
data class UnReviewResult(val result: UnreviewBean.Result?) : BaseResponseBean()
