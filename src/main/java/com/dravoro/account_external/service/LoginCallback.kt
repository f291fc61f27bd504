package com.dravoro.account_external.service

/**
 * Older name of [LoginActionCallback], passed by callers of
 * [IAccountService.jumpLoginForResultNew]: onSuccess after a login, onCancel when it is given up.
 */
interface LoginCallback : LoginActionCallback
