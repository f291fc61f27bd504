/*
 * Process-wide holder for the current order's identifiers and payment state, shared by whichever
 * code reads or writes it. originBusiness changes only through applyOriginBusiness, which returns
 * the previous value and owner so that restoreOriginBusiness can undo the change.
 */
package com.dravoro.cashier_implementation.common.biz

import kotlin.jvm.JvmStatic

object CashierDataCache {
    @JvmStatic
    var orderNo : String? = null
    var merchantId: String? = null
    var token: String? = null
    @JvmStatic
    var timestamp: String? = null
    @JvmStatic
    var isWechatPaying : Boolean ?= false
    @JvmStatic
    var paymentAssetNo : String ?= null   //paymentAssetNo全局复用
    @JvmStatic
    var requestId : String ?= null   //requestId全局复用
    @JvmStatic
    var originBusiness : String ?= null
        private set
    private var originBusinessOwner: Any? = null

    class OriginBusinessSnapshot(
        internal val value: String?,
        internal val owner: Any?
    )

    @JvmStatic
    fun applyOriginBusiness(owner: Any, value: String): OriginBusinessSnapshot {
        val previous = OriginBusinessSnapshot(originBusiness, originBusinessOwner)
        originBusiness = value
        originBusinessOwner = owner
        return previous
    }

    @JvmStatic
    fun restoreOriginBusiness(owner: Any, prev: OriginBusinessSnapshot) {
        // If another owner has applied a value since, this does nothing, so nested callers must
        // restore in reverse order to unwind fully.
        if (originBusinessOwner !== owner) return
        originBusiness = prev.value
        originBusinessOwner = prev.owner
    }

}
