package com.ralvonex.modules.order.settlement.view.fragment

import android.view.View
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.modules.order_detail.view.InsuranceView

/**
 * Click on the terms link of the insurance upgrade explanation: opens the flex claim introduction
 * page in the web view.
 */
object UpgradesMeanSectionAction : View.OnClickListener {
    override fun onClick(v: View) {
        Cable.get().openInternal(RouterRequest.create(v.context, "dravoro-h5://webview") {
            extraParams(mutableMapOf("url" to InsuranceView.getFlexClaimIntroduceUrl()))
        })
    }
}
