/*
 * Draws the title of a later result section. bind sets the text and writes marginTop into the
 * title view's top margin, which sets it apart from the section above.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model

import android.view.ViewParent
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/** Title of a later section of the search result list, set off from the section above by marginTop (px). */
class SubtitleModel : EpoxyModelWithHolder<SubtitleModel.Holder>() {

    private var title: CharSequence? = null
    private var marginTop: Int = 0

    override fun id(id: CharSequence?): SubtitleModel {
        super.id(id)
        return this
    }

    fun title(title: CharSequence?): SubtitleModel {
        this.title = title
        return this
    }

    fun marginTop(marginTop: Int): SubtitleModel {
        this.marginTop = marginTop
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_result_subtitle

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.titleTv.text = title
        (holder.titleTv.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            holder.titleTv.layoutParams = it
        }
    }

    /**
     * Takes every span, so the subtitle sits on its own line.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    class Holder : BaseEpoxyHolder() {
        val titleTv by bind<TextView>(R.id.titleTv)
    }
}
