/*
 * Parcelable start parameter with two nullable ids; isFromWriteReview is false when omitted.
 */
package com.dravoro.account_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckReviewStartParams(val ticketsId: String?, val bookingRefId: String?, val isFromWriteReview: Boolean = false) :
        Parcelable
