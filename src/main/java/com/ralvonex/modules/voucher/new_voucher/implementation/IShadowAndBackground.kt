package com.ralvonex.modules.voucher.new_voucher.implementation

import android.view.View

//shadow view and background view
interface IShadowAndBackground {
    /**
     * May return null when the view has no such shadow or background.
     */
    fun getShadowAndBackgroundView(): View?
}
