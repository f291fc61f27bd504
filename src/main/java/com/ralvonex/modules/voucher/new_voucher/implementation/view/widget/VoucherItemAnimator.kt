package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the voucher list: items added when a container expands fade in, removed ones
 * fade out; a rebound item (same model, new content) is not cross-faded, so expanding does not
 * flash the container header.
 */
class VoucherItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true
}
