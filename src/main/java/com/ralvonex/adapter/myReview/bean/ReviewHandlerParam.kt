/*
 * Holds one review-list item together with a shared RecyclerView view pool.
 */
package com.ralvonex.adapter.myReview.bean

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.account_external.bean.ReviewBaseBean

data class ReviewHandlerParam(
        val reviewItem: ReviewBaseBean.TicketReviewListBean,
        val recyclerViewPool: RecyclerView.RecycledViewPool
)
