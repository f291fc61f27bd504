package com.ralvonex.modules.hotel.voucher_package.rpc

import com.ralvonex.modules.hotel.api.implementation.model.rpc.intOrZero
import com.ralvonex.modules.hotel.api.implementation.model.rpc.parseColorOrNull

/**
 * Turns nullable wire values of the voucher responses into the non-null values the models take.
 */
object RpcValueConverter {

    /** A missing or malformed colour string gives 0 (transparent). */
    fun parseColor(color: String?): Int = color.parseColorOrNull() ?: 0

    fun toIntOrZero(value: Int?): Int = value.intOrZero()

    fun toInt(value: Int?): Int = value.intOrZero()
}

internal fun Int?.orDefault(): Int = this ?: 0

internal fun Int?.toInt(): Int = this ?: 0
