package com.ralvonex.modules.settlement.external

import android.app.Activity
import android.content.Intent
import com.dravoro.base_platform.router.START_PARAM_KEY
import com.ralvonex.modules.settlement.external.param.SettlementPromoCodePageStartParams
import com.ralvonex.modules.settlement.implementation.view.SettlementPromoCodeActivity

/**
 * Opens the stand-alone promo code page for a result: it reads [params] as its start params and
 * answers RESULT_OK with the chosen code under the "promo_code" extra.
 */
fun startPromoCodePage(activity: Activity, requestCode: Int, params: SettlementPromoCodePageStartParams) {
    val intent = Intent(activity, SettlementPromoCodeActivity::class.java)
        .putExtra(START_PARAM_KEY, params)
    activity.startActivityForResult(intent, requestCode)
}
