/*
 * Draws the title of the first result section as a full-width row; bind only copies title onto
 * titleTv, and a null title leaves it empty.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model

import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/** Title of the first section of the search result list (local F&B results). */
class TitleModel : EpoxyModelWithHolder<TitleModel.Holder>() {

    private var title: CharSequence? = null

    override fun id(id: CharSequence?): TitleModel {
        super.id(id)
        return this
    }

    fun title(title: CharSequence?): TitleModel {
        this.title = title
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_result_title

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.titleTv.text = title
    }

    /**
     * Takes every span of the grid, so the title sits on its own line above the results.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    class Holder : BaseEpoxyHolder() {
        val titleTv by bind<TextView>(R.id.titleTv)
    }
}
