package com.ralvonex.modules.fnb_module.search.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.ralvonex.modules.fnb_module.widget.FnbLoadIndicatorView

/** Adds the loading/failed indicator of the search start page to the controller being built. */
fun EpoxyController.LoadIndicatorModel(init: FnbSearchLoadIndicatorModel.() -> Unit) {
    FnbSearchLoadIndicatorModel().apply(init).addTo(this)
}

/**
 * The F&B load indicator as a list row: mode as FnbLoadIndicatorView.setLoadMode takes it
 * (1 loading, 2 network error, 3 hidden, 4 failed), a tap on the failure area calls reloadListener.
 */
class FnbSearchLoadIndicatorModel : EpoxyModel<FnbLoadIndicatorView>() {

    private var mode: Int = 1
    private var reloadListener: (() -> Unit)? = null

    override fun id(id: CharSequence?): FnbSearchLoadIndicatorModel {
        super.id(id)
        return this
    }

    fun mode(mode: Int): FnbSearchLoadIndicatorModel {
        this.mode = mode
        return this
    }

    fun reloadListener(listener: () -> Unit): FnbSearchLoadIndicatorModel {
        this.reloadListener = listener
        return this
    }

    /** the view type; the view itself is built in buildView */
    override fun getDefaultLayout(): Int = R.layout.view_fnb_load_indicator

    override fun buildView(parent: ViewGroup): View =
        FnbLoadIndicatorView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun bind(view: FnbLoadIndicatorView) {
        super.bind(view)
        view.reloadListener = reloadListener
        view.setLoadMode(mode)
    }

    override fun equals(other: Any?): Boolean = other is FnbSearchLoadIndicatorModel && super.equals(other) && mode == other.mode

    override fun hashCode(): Int = 31 * super.hashCode() + mode

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
