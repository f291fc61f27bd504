package com.ralvonex.userinfo.feedback

/**
 * What the feedback is about, as picked on the selection page and posted back to the feedback
 * form: a recently viewed activity, a booking, or "other activity".
 *
 * @param recently_act_id the activity id (0 for a booking, -1 for "other")
 * @param feedbackType "recently_viewed", "existing_booking" or "other_activity"
 * @param booking_ref_no and orderNo are set for a booking only
 */
data class FeedbackSelectActivityBean(
    val recently_act_id: Int,
    val recently_act_name: String,
    val feedbackType: String,
    val booking_ref_no: String,
    val orderNo: String
)
