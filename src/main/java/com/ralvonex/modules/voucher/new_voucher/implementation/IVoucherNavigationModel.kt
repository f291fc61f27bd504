package com.ralvonex.modules.voucher.new_voucher.implementation

/**
 * Implemented by models that appear as entries in the voucher navigation.
 */
interface IVoucherNavigationModel {
    //title text
    val navigationTitleText: String?

    //index in group, start from zero
    val index: Int
}
