/*
 * Login-success callback that opens the account wishlist page through the internal router, using
 * the given view's context, and ignores the flag.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.view.View
import com.dravoro.base.business.account.OnLoginSuccess
import com.dravoro.router.Cable

internal class WishlistLoginCallback(private val view: View) : OnLoginSuccess {

    override fun onLoginSuccess(flag: Boolean) {
        Cable.get().openInternal(
            view.context,
            "dravoro-native://account/wishlist"
        )
    }
}
