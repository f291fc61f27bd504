package com.dravoro.translator.external.widget

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy row holding a [TranslateButton]: either the controller's own button (kept across model
 * builds, so its state survives) or a new one per row, handed to [onButtonBind] on every bind.
 */
open class TranslateButtonModel @JvmOverloads constructor(
    private val button: TranslateButton? = null
) : EpoxyModel<TranslateButton>() {

    private var onButtonBind: ((TranslateButton) -> Unit)? = null

    open fun onButtonBind(onButtonBind: (TranslateButton) -> Unit): TranslateButtonModel {
        this.onButtonBind = onButtonBind
        return this
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View {
        val view = button ?: return TranslateButton(parent.context)
        // The one button may still sit in the row of an earlier build.
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun bind(view: TranslateButton) {
        super.bind(view)
        onButtonBind?.invoke(view)
    }
}
