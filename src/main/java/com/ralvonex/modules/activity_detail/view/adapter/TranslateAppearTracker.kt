/*
 * Called by the translate button when it appears. It logs GoogleTranslate_Appear with the id and
 * template id of the controller's data as they stand when the button is shown.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker

internal class TranslateAppearTracker(private val initializer: TranslateButtonInitializer) : () -> Unit {
    override fun invoke() {
        GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "GoogleTranslate_Appear",
                initializer.controller.data.id.toString(), initializer.controller.data.template_id
        )
    }
}
