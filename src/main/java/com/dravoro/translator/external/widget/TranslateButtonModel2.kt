package com.dravoro.translator.external.widget

/**
 * [TranslateButtonModel] with a new button per row, whose setters return this type so they chain
 * (`TranslateButtonModel2().id(..).onButtonBind { .. }.addTo(controller)`).
 */
class TranslateButtonModel2 : TranslateButtonModel() {

    override fun id(id: CharSequence?): TranslateButtonModel2 {
        super.id(id)
        return this
    }

    override fun onButtonBind(onButtonBind: (TranslateButton) -> Unit): TranslateButtonModel2 {
        super.onButtonBind(onButtonBind)
        return this
    }
}
