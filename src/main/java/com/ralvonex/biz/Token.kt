/*
 * Cookie named _pt valued with the given token or, when that is null, the token from the account
 * service found through KRouter. @JvmOverloads gives Java a no-argument constructor too.
 */
package com.ralvonex.biz

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter

class Token @JvmOverloads constructor(
        val token: String? = null
) : Cookie(NAME, token ?: KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").token) {
    companion object {
        private const val NAME = "_pt"
    }
}
