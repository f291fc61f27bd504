/*
 * Function object taking an activity and a reservation intent bean; invoking it starts the
 * activity detail page through ActivityDetailRouter with the bean attached via fnb().
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import androidx.fragment.app.FragmentActivity
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean

internal object ReservationDetailStarter : (FragmentActivity, FnbReservationIntentBean) -> Unit {
    override fun invoke(activity: FragmentActivity, fnb: FnbReservationIntentBean) {
        ActivityDetailRouter.with(activity, "")
                .fnb(fnb)
                .start()
    }
}
