package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.view.View
import com.dravoro.base.business.account.OnLoginSuccess as IOnCheckLoginListener
import com.dravoro.router.Cable as PageRouter

internal class WishlistLoginCallback(private val view: View) : IOnCheckLoginListener {

    /**
     * The flag is ignored; the wishlist page opens on any successful login.
     */
    override fun onLoginSuccess(flag: Boolean) {
        PageRouter.get().openInternal(
            view.context,
            "dravoro-native://account/wishlist"
        )
    }
}
