/*
 * Builds the FAQ card's rows fresh on each bind: the container is emptied, then one row is
 * inflated per entry in list order. A row's folded or unfolded state is held only in its answer
 * view, so a rebind starts every answer from the row layout's own visibility. A null or empty list
 * leaves only the title. Equality covers the list alone, so Epoxy rebinds the card only when the
 * list changes.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.FliterItem

/**
 * The vertical page's FAQ card (model_hotel_vertical_faq_list): the "FAQ" title and one row
 * (item_hotel_vertical_faq) per entry, the question ([FliterItem.name]) over its answer
 * ([FliterItem.value]); a tap on a row folds / unfolds its answer.
 */
class FaqListModel : EpoxyModel<View>() {

    private var faqList: List<FliterItem>? = null

    override fun id(key: CharSequence?): FaqListModel = apply { super.id(key) }

    fun faqList(faqList: List<FliterItem>?): FaqListModel = apply { this.faqList = faqList }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_vertical_faq_list

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.faq_title).setText(R.string.srv_faq)
        val container = view.findViewById<LinearLayout>(R.id.faq_container)
        // Without emptying the container first, a rebound or recycled card would keep the old rows
        // and append the new ones after them.
        container.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        faqList?.forEach { item ->
            val row = inflater.inflate(R.layout.item_hotel_vertical_faq, container, false)
            row.findViewById<TextView>(R.id.faq_question).text = item.name
            val answer = row.findViewById<TextView>(R.id.faq_answer)
            answer.text = item.value
            // The lambda captures this row's answer view, so each row toggles only its own answer.
            row.setOnClickListener {
                // Reading the current visibility makes every tap flip the state: a shown answer is
                // hidden and a hidden one is shown.
                answer.visibility = if (answer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            container.addView(row)
        }
    }

    override fun equals(other: Any?): Boolean = other is FaqListModel && super.equals(other) && faqList == other.faqList

    override fun hashCode(): Int = 31 * super.hashCode() + (faqList?.hashCode() ?: 0)
}
