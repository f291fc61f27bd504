/*
 * Called by the translate button on a translate tap. It logs GoogleTranslate_Click with the id and
 * template id of the controller's data as they are at that moment.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker

internal class TranslateClickTracker(private val initializer: TranslateButtonInitializer) : () -> Unit {
    override fun invoke() {
        GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "GoogleTranslate_Click",
                initializer.controller.data.id.toString(), initializer.controller.data.template_id
        )
    }
}
