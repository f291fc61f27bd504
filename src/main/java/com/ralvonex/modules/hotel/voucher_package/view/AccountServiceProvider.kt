package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.service.ServiceCenter
import com.dravoro.account_external.service.AccountService

internal object AccountServiceProvider : () -> AccountService {
    override operator fun invoke(): AccountService {
        // Looks up the account service by the implementation key "AccountServiceImpl".
        val accountService = ServiceCenter.get().getService(AccountService::class.java, "AccountServiceImpl")
        return accountService
    }
}
