/*
 * Reply that carries a Settlement as its result. Like the order reply, result is declared
 * non-null, so it is read without a null check.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.settlement.implementation.model.bean.Settlement

data class SettlementResBean(val result: Settlement) : BaseResponseBean()
