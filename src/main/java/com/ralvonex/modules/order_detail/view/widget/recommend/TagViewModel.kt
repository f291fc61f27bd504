/*
 * Epoxy model for one selectable tag. bind copies the TagItem's text and selection onto both the
 * label and the root view, and passes clicks to clickEvent only for unselected tags.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class TagViewModel : EpoxyModelWithHolder<TagViewModel.ViewHolder>() {

    class ViewHolder : BaseEpoxyHolder() {
        val tagView: TextView by bind(R.id.sub_level_select_tv_lable)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_recommend_tag
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.tagView.text = tagItem.content
        holder.tagView.isSelected = tagItem.selected
        holder.itemView.isSelected = tagItem.selected
        // The listener reads tagItem at click time, so it reports the item bound then; a null
        // clickEvent makes the click do nothing.
        holder.itemView.setOnClickListener {
            // Only report clicks on tags that are not already selected
            if (!tagItem.selected) {
                clickEvent?.invoke(tagItem)
            }
        }
    }

    override fun shouldSaveViewState(): Boolean {
        return true
    }

    var clickEvent: ((TagItem) -> Unit)? = null

    @EpoxyAttribute
    lateinit var tagItem: TagItem

}
