/*
 * The block's data is fixed at construction, and the builder setters only carry view state from
 * the owner. bind sets the icon and title, then rebuilds the content from the markdown list, one
 * ItemActivitySrvInfoBinding row per shown block. Last, it either wires the expand control or
 * clears it. The control passes the state it was bound with, so the owner flips that state and
 * builds a new model. Besides the base model's checks, equality looks only at expanded, so a
 * change in expanded makes Epoxy rebind the row.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.databinding.ItemActivitySrvInfoBinding
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.databinding.ViewTtdSrvInfoBinding
import com.ralvonex.net.netbeans.SpecifcActivityBean2

/**
 * Service info block of a detail page (view_ttd_srv_info): icon, title and the service's markdown
 * blocks. Collapsed, only the first block shows; the expand control (shown when expandTvVisible)
 * reports the current expanded state to expandClickListener, which decides the new state and
 * rebuilds.
 */
class SrvInfoModel(
    private val context: Context,
    private val srvInfo: SpecifcActivityBean2.ResultBean.SrvInfo
) : EpoxyModelWithHolder<SrvInfoModel.Holder>() {

    private var expanded: Boolean = false
    /**
     * The model shows the control only when the owner sets this, whatever the number of blocks.
     */
    private var expandTvVisible: Boolean = false
    private var expandClickListener: ((Boolean) -> Unit)? = null

    override fun id(key: CharSequence?): SrvInfoModel = apply { super.id(key) }

    fun expanded(expanded: Boolean): SrvInfoModel = apply { this.expanded = expanded }

    fun expandTvVisible(visible: Boolean): SrvInfoModel = apply { this.expandTvVisible = visible }

    fun expandClickListener(listener: (Boolean) -> Unit): SrvInfoModel = apply { this.expandClickListener = listener }

    override fun getDefaultLayout(): Int = R.layout.view_ttd_srv_info

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.srvTitleTv.text = srvInfo.srv_title
        // A null or empty icon hides the image view, leaving the title and content in place.
        if (srvInfo.srv_icon.isNullOrEmpty()) {
            binding.srvInfoIv.visibility = View.GONE
        } else {
            binding.srvInfoIv.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(srvInfo.srv_icon, binding.srvInfoIv)
        }

        binding.srcInfoContentLl.removeAllViews()
        val blocks = srvInfo.srv_content_render_markdown_obj.orEmpty()
        // Collapsed shows at most one block: 3 blocks give 1 row, and 0 blocks give none.
        val shown = if (expanded) blocks else blocks.take(1)
        val inflater = LayoutInflater.from(context)
        shown.forEach { markdownBean ->
            val item = ItemActivitySrvInfoBinding.inflate(inflater, binding.srcInfoContentLl, false)
            item.markDownView.bindDataOnView(markdownBean)
            binding.srcInfoContentLl.addView(item.root)
        }

        if (expandTvVisible) {
            binding.expandControlTv.visibility = View.VISIBLE
            binding.expandControlTv.setText(if (expanded) R.string.main_destination_show_less else R.string.main_destination_show_more)
            // Passes the current state, not the wanted one: true means the block is expanded now.
            binding.expandControlTv.setOnClickListener { expandClickListener?.invoke(expanded) }
        } else {
            binding.expandControlTv.visibility = View.GONE
            // Cleared so that a reused view without the control keeps no click handler from an
            // earlier bind.
            binding.expandControlTv.setOnClickListener(null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SrvInfoModel || !super.equals(other)) return false
        return expanded == other.expanded
    }

    override fun hashCode(): Int = 31 * super.hashCode() + expanded.hashCode()

    class Holder : EpoxyHolder() {
        lateinit var binding: ViewTtdSrvInfoBinding

        override fun bindView(itemView: View) {
            binding = ViewTtdSrvInfoBinding.bind(itemView)
        }
    }
}
