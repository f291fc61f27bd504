/*
 * Shows the search history keywords as chips in one ChipGroup. bind drops all chips and creates
 * one per keyword in list order, and each chip passes its keyword to itemClickListener. equals and
 * hashCode add historyList to Epoxy's comparison, so a changed keyword list rebinds the row and an
 * equal list does not. The listener is not compared, so changing only the listener does not count
 * as a change.
 */
package com.ralvonex.modules.fnb_module.search.model

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ralvonex.adapter.BaseEpoxyHolder

/** Adds the search history keywords of the search start page to the controller being built. */
fun EpoxyController.HistoryListModel(init: FnbSearchHistoryListModel.() -> Unit) {
    FnbSearchHistoryListModel().apply(init).addTo(this)
}

/** The user's earlier search keywords as a wrapping row of chips; a tap searches the keyword again. */
class FnbSearchHistoryListModel : EpoxyModelWithHolder<FnbSearchHistoryListModel.Holder>() {

    private var historyList: List<String> = emptyList()
    private var itemClickListener: ((String) -> Unit)? = null

    override fun id(id: CharSequence?): FnbSearchHistoryListModel {
        super.id(id)
        return this
    }

    fun historyList(historyList: List<String>): FnbSearchHistoryListModel {
        this.historyList = historyList
        return this
    }

    fun itemClickListener(listener: (String) -> Unit): FnbSearchHistoryListModel {
        this.itemClickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_history_list

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val group = holder.historyChipGroup
        // Clearing first keeps a rebind from appending chips after the earlier keywords. An empty
        // list leaves the group with no chips.
        group.removeAllViews()
        historyList.forEach { keyword ->
            group.addView(Chip(group.context).apply {
                text = keyword
                // The listener field is read when the chip is tapped, not when it is built; if it
                // is null, the tap does nothing.
                setOnClickListener { itemClickListener?.invoke(keyword) }
            })
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is FnbSearchHistoryListModel && historyList == other.historyList

    /**
     * Uses the same fields as equals, so equal models give equal hashes.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + historyList.hashCode()

    class Holder : BaseEpoxyHolder() {
        val historyChipGroup by bind<ChipGroup>(R.id.historyChipGroup)
    }
}
