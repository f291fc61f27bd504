/*
 * Declares an account contract that opens a login page from a Context, with optional login
 * callbacks and a token-expired flag.
 */
package com.dravoro.base.business.account

import android.content.Context

interface IBaseAccountService {
    fun goLoginPage(
        context: Context,
        isTokenExpired: Boolean = false,
        onLoginSuccess: OnLoginSuccess? = null,
        onLoginFailed: OnLoginFailed? = null
    )

    companion object {
        const val SERVICE_KEY = "AccountServiceImpl"
    }
}
