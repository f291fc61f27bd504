package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.live_streaming.implenmentation.model.VoteOption

/**
 * One option of the live room's vote dialog: its name, marked when it is the user's pick. [voteType]
 * is the room message that opened the dialog: "on_vote" (voting open) or "show_vote_result", where
 * each option also shows its share of the votes. A tap hands the option to [selectListener].
 */
class VoteOptionEpoxyModel : EpoxyModelWithHolder<VoteOptionEpoxyModel.ViewHolder>() {

    private var option: VoteOption? = null
    private var voteType: String = ""
    private var isSelected = false
    private var selectListener: ((option: VoteOption) -> Unit)? = null

    fun option(option: VoteOption) = apply { this.option = option }
    fun voteType(voteType: String) = apply { this.voteType = voteType }
    fun isSelected(selected: Boolean) = apply { this.isSelected = selected }
    fun selectListener(listener: (option: VoteOption) -> Unit) = apply { this.selectListener = listener }

    override fun getDefaultLayout() = R.layout.model_live_streaming_vote_option

    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val option = option ?: return
        holder.nameTv.text = option.optionName
        holder.itemView.isSelected = isSelected
        holder.rateTv.text = option.rate
        holder.rateTv.visibility = if (voteType == VOTE_RESULT && option.rate.isNotEmpty()) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { selectListener?.invoke(option) }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.itemView.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoteOptionEpoxyModel || !super.equals(other)) return false
        return option == other.option && voteType == other.voteType && isSelected == other.isSelected
    }

    override fun hashCode(): Int = listOf(super.hashCode(), option, voteType, isSelected).hashCode()

    class ViewHolder : BaseEpoxyHolder() {
        val nameTv: TextView by bind(R.id.tv_name)
        val rateTv: TextView by bind(R.id.tv_content)
    }

    companion object {
        private const val VOTE_RESULT = "show_vote_result"
    }
}
