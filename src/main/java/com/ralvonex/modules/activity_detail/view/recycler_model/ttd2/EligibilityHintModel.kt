/*
 * Draws an eligibility hint from a server bean and switches between showing one markdown block and
 * all of them. The expanded state and the visibility of the expand control come from chained
 * setters. bind rebuilds the markdown views from scratch each time. The click callback only
 * reports the state it was bound with, so the view changes only when the caller rebuilds the model
 * with a new value.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.databinding.ViewTtdEligibilityHintBinding
import com.ralvonex.net.netbeans.SpecifcActivityBean2

/**
 * Eligibility hint block of the things-to-do detail page (view_ttd_eligibility_hint): icon, title in its
 * colour on its background colour, and the hint's markdown blocks; collapsed, only the first block
 * shows. The expand control (shown when expandTvVisible) reports the current expanded state to
 * expandClickListener, which decides the new state and rebuilds (as SrvInfoModel).
 */
class EligibilityHintModel(
    private val context: Context,
    private val hint: SpecifcActivityBean2.ResultBean.EligibilityHint
) : EpoxyModelWithHolder<EligibilityHintModel.Holder>() {

    /**
     * Defaults to collapsed, so only the first markdown block shows until the caller sets true.
     */
    private var expanded: Boolean = false
    private var expandTvVisible: Boolean = false
    private var expandClickListener: ((Boolean) -> Unit)? = null

    override fun id(key: CharSequence?): EligibilityHintModel = apply { super.id(key) }

    fun expanded(expanded: Boolean): EligibilityHintModel = apply { this.expanded = expanded }

    fun expandTvVisible(visible: Boolean): EligibilityHintModel = apply { this.expandTvVisible = visible }

    fun expandClickListener(listener: (Boolean) -> Unit): EligibilityHintModel = apply { this.expandClickListener = listener }

    override fun getDefaultLayout(): Int = R.layout.view_ttd_eligibility_hint

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.eligibilityTitleTv.text = hint.title
        // parseColor gives null for a missing or unparseable colour, so the setter is skipped and
        // the layout's colour stays.
        parseColor(hint.title_color)?.let { binding.eligibilityTitleTv.setTextColor(it) }
        parseColor(hint.background_color)?.let { binding.eligibilityBg.setBackgroundColor(it) }
        if (hint.icon.isNullOrEmpty()) {
            binding.eligibilityInfoIv.visibility = View.GONE
        } else {
            binding.eligibilityInfoIv.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(hint.icon, binding.eligibilityInfoIv)
        }

        // A recycled view still holds the previous bind's markdown views, so the container is
        // cleared first.
        binding.contentMarkdownLl.removeAllViews()
        // A null list gives no blocks.
        val blocks = hint.content_render_markdown_obj.orEmpty()
        // With 4 blocks, collapsed shows 1 and expanded shows 4. An empty list shows none either
        // way.
        val shown = if (expanded) blocks else blocks.take(1)
        shown.forEach { markdownBean ->
            val markdownView = DravoroMarkdownView(context)
            markdownView.bindDataOnView(markdownBean)
            binding.contentMarkdownLl.addView(markdownView)
        }

        if (expandTvVisible) {
            binding.expandControlTv.visibility = View.VISIBLE
            // The label follows the bound state: "show less" when expanded, "show more" when
            // collapsed.
            binding.expandControlTv.setText(if (expanded) R.string.main_destination_show_less else R.string.main_destination_show_more)
            // Passes the bound value, not a flipped one. A tap while collapsed reports false.
            binding.expandControlTv.setOnClickListener { expandClickListener?.invoke(expanded) }
        } else {
            binding.expandControlTv.visibility = View.GONE
            // The listener is removed along with the hidden control, so a recycled view cannot
            // report a stale state.
            binding.expandControlTv.setOnClickListener(null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EligibilityHintModel || !super.equals(other)) return false
        // Beyond the base equality, only expanded is compared; hint and expandTvVisible are not.
        return expanded == other.expanded
    }

    /**
     * Built from the same expanded flag that equals compares.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + expanded.hashCode()

    /** A missing or malformed colour leaves the layout's own colour. */
    private fun parseColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else runCatching { Color.parseColor(color) }.getOrNull()

    class Holder : EpoxyHolder() {
        lateinit var binding: ViewTtdEligibilityHintBinding

        override fun bindView(itemView: View) {
            // Runs once for each created view, before any bind reads the binding.
            binding = ViewTtdEligibilityHintBinding.bind(itemView)
        }
    }
}
