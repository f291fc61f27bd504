/*
 * Called by the translate button when the user switches back from the translated text. It logs
 * SwitchBackToEnglish_Click with the controller data read at call time, so any translated data
 * already stored is what gets reported.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker

internal class SwitchBackClickTracker(private val initializer: TranslateButtonInitializer) : () -> Unit {
    override fun invoke() {
        GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "SwitchBackToEnglish_Click",
                initializer.controller.data.id.toString(), initializer.controller.data.template_id
        )
    }
}
