/*
 * A function object that looks up the account service from the router by its registered name on
 * every call, with no caching.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.router.KRouter
import com.dravoro.account_external.service.IAccountService

internal object AccountServiceProvider : () -> IAccountService {
    override operator fun invoke(): IAccountService {
        val accountService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
        return accountService
    }
}
