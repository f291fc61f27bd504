package com.dravoro.account_external.service

/**
 * Older name of [IAccountService], still used by callers that look the account service up with
 * `getService(AccountService::class.java, "AccountServiceImpl")`. It adds nothing: the service
 * registered under [IAccountService.SERVICE_KEY] implements both.
 */
interface AccountService : IAccountService
