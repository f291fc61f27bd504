package com.ralvonex.modules.order_detail.util

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the booking detail list: a rebound row (same model, new content) is updated in
 * place instead of cross-faded, so refreshing the booking does not flash the whole card.
 */
class OrderDetailItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true
}
