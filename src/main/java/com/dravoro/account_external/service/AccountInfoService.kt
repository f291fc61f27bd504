package com.dravoro.account_external.service

/**
 * Older name of [IAccountInfoService], still used by callers that look the user-info service up
 * with `getService(AccountInfoService::class.java, "AccountInfoServiceImpl")`. It adds nothing:
 * the service registered under [IAccountInfoService.SERVICE_KEY] implements both.
 */
interface AccountInfoService : IAccountInfoService
