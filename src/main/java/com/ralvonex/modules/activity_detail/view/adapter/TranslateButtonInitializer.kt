/*
 * Sets up a translate button when one is handed over. It stores the button on the controller,
 * attaches three event trackers and a result callback, then binds the current data. The trackers
 * and the callback all reach the controller through this object.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.dravoro.translator.external.widget.TranslateButton

internal class TranslateButtonInitializer(
        val controller: TTDActivityDetailController
) : (TranslateButton) -> Unit {
    override fun invoke(view: TranslateButton) {
        controller.translateButton = view
        view.trackOnButtonAppear = TranslateAppearTracker(this)
        view.trackOnTranslateClick = TranslateClickTracker(this)
        view.trackOnSwitchBackClick = SwitchBackClickTracker(this)
        // Called before bind, so the tips settings are in place when the button first gets data.
        view.setupTips(88, false)
        view.bind(controller.data, TranslateResultCallback(this))
    }
}
