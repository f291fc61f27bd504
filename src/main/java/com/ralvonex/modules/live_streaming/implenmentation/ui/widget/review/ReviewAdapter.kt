/*
 * Turns each ReviewData of the shared list into one item_live_streaming_review row.
 * onCreateViewHolder inflates the row and ReviewHolder finds its two TextViews once.
 * onBindViewHolder then fills them from the item at the position. The count is read from the list
 * on each call, so the adapter keeps no copy of it.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.R
import com.ralvonex.modules.live_streaming.implenmentation.model.ReviewData

/**
 * The live room's chat list: one row per message, the sender's name then the text. The page owns
 * [list] and calls notifyDataSetChanged after changing it.
 */
class ReviewAdapter(
    private val context: Context,
    private val list: MutableList<ReviewData>
) : RecyclerView.Adapter<ReviewAdapter.ReviewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewHolder =
        ReviewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_streaming_review, parent, false))

    override fun onBindViewHolder(holder: ReviewHolder, position: Int) {
        val review = list[position]
        holder.nameTv.text = review.name
        // A blank name hides the name view entirely. VISIBLE is set back on other rows because a
        // recycled holder can still be GONE from an earlier row.
        holder.nameTv.visibility = if (review.name.isEmpty()) View.GONE else View.VISIBLE
        holder.contentTv.text = review.content
    }

    override fun getItemCount(): Int = list.size

    class ReviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_name)
        val contentTv: TextView = itemView.findViewById(R.id.tv_content)
    }
}
