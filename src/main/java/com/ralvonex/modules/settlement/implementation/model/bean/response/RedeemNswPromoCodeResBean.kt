/*
 * Reply to redeeming an Nsw code, whose nullable result holds that code and dialog.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean

data class RedeemNswPromoCodeResBean(
    val result: NswPromoCode?
) : BaseResponseBean()
