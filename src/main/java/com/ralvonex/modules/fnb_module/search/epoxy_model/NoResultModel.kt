/*
 * Draws the no-result notice as one full-width row. The caller sets the text, the button label and
 * the click listener through the chained setters, and bind copies them onto the holder's two
 * views. unbind clears the button's listener, so a recycled view does not keep calling the
 * listener of a model it no longer shows.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model

import android.view.ViewParent
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/** Notice shown when the current city has no F&B result, with a button back to the search input. */
class NoResultModel : EpoxyModelWithHolder<NoResultModel.Holder>() {

    private var contentText: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var listener: View.OnClickListener? = null

    override fun id(id: CharSequence?): NoResultModel {
        super.id(id)
        return this
    }

    fun contentText(contentText: CharSequence?): NoResultModel {
        this.contentText = contentText
        return this
    }

    fun buttonText(buttonText: CharSequence?): NoResultModel {
        this.buttonText = buttonText
        return this
    }

    fun listener(listener: View.OnClickListener?): NoResultModel {
        this.listener = listener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_result_no_result

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    /**
     * Null texts leave the views empty, and a null listener leaves the button with no click
     * handler.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.contentTv.text = contentText
        holder.button.text = buttonText
        holder.button.setOnClickListener(listener)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.button.setOnClickListener(null)
    }

    /**
     * Takes every span, so the notice fills the full width of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    class Holder : BaseEpoxyHolder() {
        val contentTv by bind<TextView>(R.id.contentTv)
        val button by bind<TextView>(R.id.btn)
    }
}
