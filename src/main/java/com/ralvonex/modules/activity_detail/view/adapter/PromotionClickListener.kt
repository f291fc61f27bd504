/*
 * Handles a tap on the promotion entry by opening a bottom sheet that lists the given promotions,
 * then logging a click event. Both steps read the controller: its activity supplies the fragment
 * manager and its data supplies the activity id and template id.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import android.view.View
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPromotion
import com.ralvonex.modules.activity_detail.view.PromotionBottomSheetDialogFragment
import com.ralvonex.net.netbeans.SpecifcActivityBean2

internal class PromotionClickListener(
        private val promotions: List<ActivityDetailPromotion>,
        private val controller: TTDActivityDetailController) : View.OnClickListener {
    override fun onClick(v: View?) {
        PromotionBottomSheetDialogFragment(promotions).show(controller.activity.supportFragmentManager, "")
        // The id is turned into a string for the tracker label, while template_id is passed as it
        // is.
        GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "PromotionEntry_Click",
                controller.data.id.toString(), controller.data.template_id
        )
    }
}
