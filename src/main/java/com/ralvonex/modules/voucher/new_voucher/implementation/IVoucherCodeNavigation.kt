package com.ralvonex.modules.voucher.new_voucher.implementation

//card can navigate when click it
interface IVoucherCodeNavigation {
    /**
     * False means a click on the card does nothing.
     */
    fun canNavigate(): Boolean
}
