package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.databinding.ViewActivityDetailSectionTitleBinding

/**
 * Section heading of the things-to-do detail page (view_activity_detail_section_title): the title
 * text; the section icon is not used by the page and stays hidden. The page's navigation bar makes
 * one tab per heading (sectionTitle).
 */
class TitleModel : EpoxyModelWithHolder<TitleModel.Holder>() {

    private var title: CharSequence? = null

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): TitleModel = apply { super.id(key, *otherKeys) }

    fun title(title: CharSequence?): TitleModel = apply { this.title = title }

    /** The heading text, as the page's section navigation tabs label it. */
    val sectionTitle: String?
        get() = title?.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleModel || !super.equals(other)) return false
        return title == other.title
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (title?.hashCode() ?: 0)

    override fun getDefaultLayout(): Int = R.layout.view_activity_detail_section_title

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.sectionIcon.visibility = View.GONE
        holder.binding.sectionTitle.text = title
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: ViewActivityDetailSectionTitleBinding

        override fun bindView(itemView: View) {
            binding = ViewActivityDetailSectionTitleBinding.bind(itemView)
        }
    }
}
