/*
 * Cookie "user_id" whose value is the account service's globalId, fetched at each construction.
 */
package com.ralvonex.biz

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter

internal class UserId : Cookie(
    "user_id",
    KRouter.get()
        .getService(IAccountService::class.java, "AccountServiceImpl").globalId
)
