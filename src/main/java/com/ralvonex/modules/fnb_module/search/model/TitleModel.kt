/*
 * Builds the section titles of the search start page. The DSL function applies init to a new model
 * and adds it to the controller during its build. bind sets the title and shows the action text
 * only when actionTitle has text. It attaches actionTextClickListener to that action text alone,
 * not to the whole row.
 */
package com.ralvonex.modules.fnb_module.search.model

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/** Adds a section title of the search start page to the controller being built. */
fun EpoxyController.TitleModel(init: FnbSearchTitleModel.() -> Unit) {
    FnbSearchTitleModel().apply(init).addTo(this)
}

/** Section title of the search start page with an optional action text at its end (clear, explore all). */
class FnbSearchTitleModel : EpoxyModelWithHolder<FnbSearchTitleModel.Holder>() {

    private var title: CharSequence? = null
    private var actionTitle: CharSequence? = null
    private var actionTextClickListener: ((View) -> Unit)? = null

    override fun id(id: CharSequence?): FnbSearchTitleModel {
        super.id(id)
        return this
    }

    fun title(title: CharSequence?): FnbSearchTitleModel {
        this.title = title
        return this
    }

    /** no action text when null */
    fun actionTitle(actionTitle: CharSequence?): FnbSearchTitleModel {
        this.actionTitle = actionTitle
        return this
    }

    fun actionTextClickListener(listener: (View) -> Unit): FnbSearchTitleModel {
        this.actionTextClickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_title

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.titleTv.text = title
        // An empty string hides the action text just as null does.
        holder.actionTv.visibility = if (actionTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.actionTv.text = actionTitle
        val listener = actionTextClickListener
        // Set on every bind, null included, so a reused view never keeps the action handler of the
        // model it showed before.
        holder.actionTv.setOnClickListener(if (listener == null) null else View.OnClickListener { listener(it) })
    }

    /**
     * Takes every span, so the title spans the list width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    class Holder : BaseEpoxyHolder() {
        val titleTv by bind<TextView>(R.id.titleTv)
        val actionTv by bind<TextView>(R.id.actionTv)
    }
}
