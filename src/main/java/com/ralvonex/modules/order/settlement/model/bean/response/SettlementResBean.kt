/*
 * Network response bean extending BaseResponseBean with one mutable Settlement result.
 */
package com.ralvonex.modules.order.settlement.model.bean.response

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.settlement.implementation.model.bean.Settlement
data class SettlementResBean(var result: Settlement): BaseResponseBean()
