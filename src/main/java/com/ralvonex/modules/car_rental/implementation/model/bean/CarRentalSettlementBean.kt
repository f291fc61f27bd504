/*
 * Wraps the settlement payload in a BaseResponseBean subclass, with result reassignable.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class CarRentalSettlementBean(var result: CarRentalSettlement) : BaseResponseBean()
