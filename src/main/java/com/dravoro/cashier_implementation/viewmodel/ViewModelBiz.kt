/*
 * Extension helpers that read a nullable AssetVoucherInfoBean and report which vouchers or voucher
 * types are selected or available. The helpers on AssetVoucherInfoBean use safe calls throughout,
 * so a null receiver or null nested list gives null or false. Type strings and method names are
 * compared against AssetVoucher type constants. isZx and isCulture are the shared classifiers the
 * other helpers build on.
 */
package com.dravoro.cashier_implementation.viewmodel

import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean

/**
 * 是否命中专享-head
 */
internal fun CheckoutResultBean.AssetVoucherInfoBean?.getSelectedZX(): String? = this?.selectedTypes?.firstOrNull { it.isZx() }

/**
 * Only the first selected common voucher counts: if several are selected, the rest are ignored,
 * and null means none is selected.
 */
internal fun CheckoutResultBean.AssetVoucherInfoBean?.getAssetVoucherCode(): String? = this?.list?.commonVoucher?.firstOrNull { it.selected }?.code

/**
 * Unlike getAssetVoucherCode, this keeps every selected common voucher whose methodName is a
 * culture-money type, so the list may hold several codes, some of them null.
 */
internal fun CheckoutResultBean.AssetVoucherInfoBean?.getAssetVoucherCodeList(): List<String?>? = this?.list?.commonVoucher?.filter { it.selected && isCulture(it.methodName) }?.map { it.code }

/**
 * 是否命中超值
 */
internal fun CheckoutResultBean.AssetVoucherInfoBean?.getAssetListPaymentCoupon(): CheckoutResultBean.AssetVoucherObjectItem? {
    // The selectedTypes check gates the lookup: a payment coupon in the list is returned only
    // while its type is selected, otherwise null.
    return if (this?.selectedTypes?.any { it == AssetVoucher.PAYMENT_COUPON.type } == true) list?.paymentCoupon?.firstOrNull { it.methodName == AssetVoucher.PAYMENT_COUPON.type } else null
}

/**
 * 文化币
 */
internal fun isCulture(name: String?): Boolean = name == AssetVoucher.TW_CULTURE_MONEY.type || name == AssetVoucher.DRAVORO_CULTURE_MONEY.type

/**
 * This is the exclusive group of three type strings that getSelectedZX matches against.
 */
internal fun String?.isZx(): Boolean = this == AssetVoucher.TW_YIFUN.type || this == AssetVoucher.TW_GUOLV.type || this == AssetVoucher.DRAVORO_GUOLV.type

internal fun CheckoutResultBean.AssetVoucherInfoBean?.isOnlyOneTwGuolv(): Boolean {
    // A null receiver or null availableTypes makes this false.
    val hasTwGuolv = this?.availableTypes?.any { it.name == AssetVoucher.TW_GUOLV.type } ?: false
    // none() on an empty list is true, but a null availableTypes gives false through the elvis.
    val noOtherZx = this?.availableTypes?.none { it.name == AssetVoucher.TW_YIFUN.type || it.name == AssetVoucher.DRAVORO_GUOLV.type } ?: false
    return if (hasTwGuolv && noOtherZx) {
        // Both remaining conditions hold, so the result depends on the list: a null list or null
        // commonVoucher gives false, and only an existing empty list gives true.
        this?.list?.commonVoucher?.isEmpty() == true
    } else false
}
